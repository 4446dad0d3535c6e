// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a province/city/county picker over the app's china_address.json asset.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the division list from the asset {@code china_address.json} (provinces with code, name
 * and cityList; cities with areaList) when first shown, off the main thread. Ok reports the
 * selected province, city and (unless only provinces and cities are shown) county; all are null
 * while no data could be loaded.
 */
public class AddressPicker extends LinkagePicker {
    private static final String TAG = "AddressPicker";
    private static final String ASSET = "china_address.json";

    /** Address modes: all three levels, provinces and cities, cities and counties. */
    private static final int PROVINCE_CITY_COUNTY = 0;
    private static final int PROVINCE_CITY = 1;
    private static final int CITY_COUNTY = 2;

    private int addressMode = PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener onAddressPickedListener;
    private boolean loadStarted;

    public AddressPicker(@NonNull Activity activity) {
        super(activity);
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(@Nullable OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ProvinceEntity> provinces = loadProvinces();
            main.post(() -> getWheelLayout().setData(new AddressProvider(provinces, addressMode)));
        }, TAG).start();
    }

    @NonNull
    private List<ProvinceEntity> loadProvinces() {
        try (InputStream in = activity.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return parse(new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "no address data: " + e);
            return Collections.emptyList();
        }
    }

    private static List<ProvinceEntity> parse(JSONArray array) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject p = array.optJSONObject(i);
            if (p == null) continue;
            ProvinceEntity province = fill(new ProvinceEntity(), p);
            List<CityEntity> cities = new ArrayList<>();
            JSONArray cityArray = p.optJSONArray("cityList");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject c = cityArray.optJSONObject(j);
                if (c == null) continue;
                CityEntity city = fill(new CityEntity(), c);
                List<CountyEntity> counties = new ArrayList<>();
                JSONArray areaArray = c.optJSONArray("areaList");
                for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                    JSONObject a = areaArray.optJSONObject(k);
                    if (a != null) counties.add(fill(new CountyEntity(), a));
                }
                city.setCountyList(counties);
                cities.add(city);
            }
            province.setCityList(cities);
            provinces.add(province);
        }
        return provinces;
    }

    private static <T extends AddressEntity> T fill(T entity, JSONObject json) {
        entity.setCode(json.optString("code"));
        entity.setName(json.optString("name"));
        return entity;
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener == null) {
            return;
        }
        ProvinceEntity province = getWheelLayout().getFirstWheelView().getCurrentItem();
        CityEntity city = getWheelLayout().getSecondWheelView().getCurrentItem();
        CountyEntity county = addressMode == PROVINCE_CITY ? null : getWheelLayout().getThirdWheelView().getCurrentItem();
        onAddressPickedListener.onAddressPicked(province, city, county);
    }

    /** Provinces, their cities and the cities' counties, matched by code or name. */
    private static final class AddressProvider implements LinkageProvider {
        private final List<ProvinceEntity> provinces;
        private final int mode;

        AddressProvider(List<ProvinceEntity> provinces, int mode) {
            this.provinces = provinces;
            this.mode = mode;
        }

        @Override
        public boolean firstLevelVisible() {
            return mode != CITY_COUNTY;
        }

        @Override
        public boolean thirdLevelVisible() {
            return mode != PROVINCE_CITY;
        }

        @NonNull
        @Override
        public List<?> provideFirstData() {
            return provinces;
        }

        @NonNull
        @Override
        public List<?> linkageSecondData(int firstIndex) {
            return firstIndex >= 0 && firstIndex < provinces.size()
                    ? provinces.get(firstIndex).getCityList() : Collections.emptyList();
        }

        @NonNull
        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            List<?> cities = linkageSecondData(firstIndex);
            return secondIndex >= 0 && secondIndex < cities.size()
                    ? ((CityEntity) cities.get(secondIndex)).getCountyList() : Collections.emptyList();
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            return indexOf(provinces, firstValue);
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return indexOf(linkageSecondData(firstIndex), secondValue);
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return indexOf(linkageThirdData(firstIndex, secondIndex), thirdValue);
        }

        private static int indexOf(List<?> entities, Object value) {
            for (int i = 0; i < entities.size(); i++) {
                if (((AddressEntity) entities.get(i)).matches(value)) {
                    return i;
                }
            }
            return INDEX_NO_FOUND;
        }
    }
}
