package wheelpicker.listener;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * 选中结果的回调
 */
public interface PickerSelectionListener {
    /**
     * 选中后回调
     */
    void onPicked(ProvinceEntity primary, CityEntity secondary, CountyEntity tertiary);
}
