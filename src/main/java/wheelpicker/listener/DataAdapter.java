package wheelpicker.listener;

import androidx.annotation.o0_2;

import com.github.gzuliyujiang.wheelpicker.entity.i_2;

import java.util.List;

/**
 * 数据重置与更新
 */
public interface DataAdapter {
    /**
     * 重置数据
     */
    void reset();

    /**
     * 更新数据
     */
    void update(@o0_2 List<i_2> result);
}
