/*
 * Maps this module's two data binding layouts to their generated binding classes and defers other
 * layouts to dependency mappers. A layout id is turned into a local constant through
 * LAYOUT_ID_MAP. The root view's tag is then checked against the expected string, and only after
 * that is the Impl class built. getLayoutId runs the reverse path from tag to layout id. All
 * tables are static and filled during class initialization.
 */
package com.obraria.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITY_AUTO_NAVI = 1;

  private static final int LAYOUT_ACTIVITY_BLE_CITY_WALK_RESULT = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and a 0
   * means the layout is not handled here.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(2);

  static {
    LAYOUT_ID_MAP.put(com.obraria.ainex.R.layout.activity_auto_navi, LAYOUT_ACTIVITY_AUTO_NAVI);
    LAYOUT_ID_MAP.put(com.obraria.ainex.R.layout.activity_ble_city_walk_result, LAYOUT_ACTIVITY_BLE_CITY_WALK_RESULT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talteno.phone.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_auto_navi gives 1 and takes the first case; a layout from another
    // module gives 0 and the method returns null.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_AUTO_NAVI: {
          if ("layout/activity_auto_navi_0".equals(tag)) {
            return new com.obraria.mobile.databinding.ActivityAutoNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_navi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BLE_CITY_WALK_RESULT: {
          if ("layout/activity_ble_city_walk_result_0".equals(tag)) {
            return new com.obraria.mobile.databinding.ActivityBleCityWalkResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_city_walk_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout here binds several root views, so after the tag check on the first view this
    // returns null even for known layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    if(LAYOUT_ID_MAP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is named, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * These holder classes fill their tables on first use, following Java class initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_auto_navi_0", com.obraria.ainex.R.layout.activity_auto_navi);
      sKeys.put("layout/activity_ble_city_walk_result_0", com.obraria.ainex.R.layout.activity_ble_city_walk_result);
    }
  }
}
