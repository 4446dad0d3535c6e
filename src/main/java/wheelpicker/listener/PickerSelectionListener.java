package wheelpicker.listener;

import com.github.gzuliyujiang.wheelpicker.entity.b_2;
import com.github.gzuliyujiang.wheelpicker.entity.d_2;
import com.github.gzuliyujiang.wheelpicker.entity.i_2;

/**
 * 选中结果的回调
 */
public interface PickerSelectionListener {
    /**
     * 选中后回调
     */
    void onPicked(i_2 primary, b_2 secondary, d_2 tertiary);
}
