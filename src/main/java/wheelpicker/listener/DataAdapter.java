package wheelpicker.listener;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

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
    void update(@NonNull List<ProvinceEntity> result);
}
