package wheelpicker.listener;

import androidx.annotation.n1_2;
import androidx.annotation.o0_2;

import com.github.gzuliyujiang.wheelpicker.entity.i_2;

import java.util.List;

/**
 * 指定联动数据
 */
public interface DataProvider {
    /**
     * Provides data for the given text.
     *
     * @param lastData Source text.
     * @return Returns new data.
     */
    @n1_2
    @o0_2
    List<i_2> provideData(@o0_2 String lastData);
}
