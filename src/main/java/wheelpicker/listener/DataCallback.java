package wheelpicker.listener;

import androidx.annotation.l0_2;
import androidx.annotation.o0_2;

import com.github.gzuliyujiang.wheelpicker.entity.i_2;

import java.util.List;

/**
 * 数据载入后回调
 */
public interface DataCallback {
    /**
     * It's called after data loaded.
     *
     * @param result New data provided.
     */
    @l0_2
    void onDataLoaded(@o0_2 List<i_2> result);
}
