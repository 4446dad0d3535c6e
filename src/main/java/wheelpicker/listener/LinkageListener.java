package wheelpicker.listener;

import androidx.annotation.l0_2;
import androidx.annotation.o0_2;

/**
 * 联动更新数据
 */
public interface LinkageListener {
    /**
     * Each call hands over both the DataCallback to report results to and the DataProvider to draw
     * data from.
     */
    @l0_2
    void onLinkageChanged(@o0_2 DataCallback callback, @o0_2 DataProvider provider);
}
