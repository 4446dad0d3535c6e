/*
 * Declares position-based item access for a picker (lookup, insert, replace, range reads,
 * emptiness and a circular flag), with NO_POSITION fixed at -1.
 */
package wheelpicker.listener;

import androidx.annotation.NonNull;

import java.util.List;

public interface DataSource2 {

    int NO_POSITION = -1;

    int indexOf(Object item);

    @NonNull
    List<?> getItemsAt(int fromPosition);

    int insert(int index, Object newItem);

    int replace(int index, int motionCount, Object newItem);

    @NonNull
    List<?> getAll();

    boolean isEmpty();

    @NonNull
    List<?> getRange(int fromPosition, int count);

    boolean isCircular();
}
