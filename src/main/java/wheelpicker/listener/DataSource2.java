package wheelpicker.listener;

import androidx.annotation.o0_2;

import java.util.List;

public interface DataSource2 {

    /**
     * Negative, so it can never clash with a valid zero-based list position.
     */
    int NO_POSITION = -1;

    int indexOf(Object item);

    @o0_2
    List<?> getItemsAt(int fromPosition);

    int insert(int index, Object newItem);

    int replace(int index, int motionCount, Object newItem);

    @o0_2
    List<?> getAll();

    boolean isEmpty();

    @o0_2
    List<?> getRange(int fromPosition, int count);

    boolean isCircular();
}
