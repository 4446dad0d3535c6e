package wheelpicker.listener;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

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
    @MainThread
    void onDataLoaded(@NonNull List<ProvinceEntity> result);
}
