package wheelpicker.listener;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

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
    List<ProvinceEntity> provideData(@NonNull String lastData);
}
