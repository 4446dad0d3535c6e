package wheelpicker.listener;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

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
    @WorkerThread
    @NonNull
    List<i_2> provideData(@NonNull String lastData);
}
