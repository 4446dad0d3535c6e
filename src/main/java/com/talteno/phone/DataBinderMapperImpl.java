/*
 * Maps data-binding layout resource IDs to the binding classes that wrap inflated views, for 17
 * layouts. An R.layout ID is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * constant from 1 to 17. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId goes the other
 * way, from tag string to R.layout ID. collectDependencies adds the base-adapters mapper alongside
 * this one. Layouts that aren't in the tables give null or 0 rather than an error.
 */
package com.talteno.phone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talteno.phone.databinding.ConstraintFragmentBinding;
import com.talteno.phone.databinding.ConstraintFragmentBinding2;
import com.talteno.phone.databinding.ConstraintFragmentBinding3;
import com.talteno.phone.databinding.ConstraintFragmentContainerBinding;
import com.talteno.phone.databinding.ConstraintFragmentContainerBinding2;
import com.talteno.phone.databinding.ContainerBinding;
import com.talteno.phone.databinding.FragmentContainerBinding11;
import com.talteno.phone.databinding.FragmentContainerBinding2;
import com.talteno.phone.databinding.FragmentContainerBinding3;
import com.talteno.phone.databinding.FragmentContainerBinding5;
import com.talteno.phone.databinding.FragmentContainerBinding7;
import com.talteno.phone.databinding.FragmentContainerBinding9;
import com.talteno.phone.databinding.FragmentSectionsBinding;
import com.talteno.phone.databinding.LoadingIndicatorBinding;
import com.talteno.phone.databinding.ScrollFragmentsBindingImpl;
import com.talteno.phone.databinding.ToolbarBinding;
import com.talteno.phone.databinding.ToolbarRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 17 without gaps. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 means "not one of these layouts" in the > 0 checks below.
   */
  private static final int LAYOUT_ACTIVITYBLEHOMESPORTS = 1;

  private static final int LAYOUT_ACTIVITYBLEPOISEARCH = 2;

  private static final int LAYOUT_ACTIVITYBLESPECIALSPORTS = 3;

  private static final int LAYOUT_ACTIVITYBLESPORTS = 4;

  private static final int LAYOUT_ACTIVITYBLESPORTSRECORDLIST = 5;

  private static final int LAYOUT_ACTIVITYBLESPORTSRESULT = 6;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACKISSUELIST = 8;

  private static final int LAYOUT_ACTIVITYGLASSESSETTINGS = 9;

  private static final int LAYOUT_ACTIVITYISSUESUBMIT = 10;

  private static final int LAYOUT_ACTIVITYKEEPALIVESETTINGS = 11;

  private static final int LAYOUT_ACTIVITYLAUNCH = 12;

  private static final int LAYOUT_ACTIVITYNAVIGATORCHOICE = 13;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 14;

  private static final int LAYOUT_ACTIVITYUSERLOGOFF = 15;

  private static final int LAYOUT_ACTIVITYUSERMAIN = 16;

  private static final int LAYOUT_ACTIVITYUSERREALNAME = 17;

  /**
   * The initial capacity of 17 matches the number of entries put in the static block. Each key is
   * an R.layout ID and each value is one of the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Adding a layout takes four coordinated edits: a new constant, a put here, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. If the put here is missing,
    // getDataBinder returns null for that layout; if the tag entry is missing, getLayoutId returns
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_ble_home_sports, LAYOUT_ACTIVITYBLEHOMESPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_ble_poi_search, LAYOUT_ACTIVITYBLEPOISEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_ble_special_sports, LAYOUT_ACTIVITYBLESPECIALSPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_ble_sports, LAYOUT_ACTIVITYBLESPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_ble_sports_record_list, LAYOUT_ACTIVITYBLESPORTSRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_ble_sports_result, LAYOUT_ACTIVITYBLESPORTSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_feedback_issue_list, LAYOUT_ACTIVITYFEEDBACKISSUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_glasses_settings, LAYOUT_ACTIVITYGLASSESSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_issue_submit, LAYOUT_ACTIVITYISSUESUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_keep_alive_settings, LAYOUT_ACTIVITYKEEPALIVESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_navigator_choice, LAYOUT_ACTIVITYNAVIGATORCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_user_logoff, LAYOUT_ACTIVITYUSERLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_user_main, LAYOUT_ACTIVITYUSERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talteno.phone.R.layout.activity_user_realname, LAYOUT_ACTIVITYUSERREALNAME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the data-binding base adapters library is returned as a dependency of this
    // one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Whatever the parameter is called, the value is used as a key into the BR table. Only 0 is
    // registered, as "_all", and SparseArray.get returns null for any other key.
    return InnerBrLookup.sKeys.get(localizedLayoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.activity_launch maps to 12 and selects the LAYOUT_ACTIVITYLAUNCH case.
    // A layout missing from the table gives 0, skips the whole block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch. So any listed layout whose root view has no tag
      // fails here with RuntimeException, instead of the per-layout IllegalArgumentException
      // below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLEHOMESPORTS: {
          // Only the exact tag string also registered in InnerLayoutIdLookup is accepted. Any
          // other tag throws IllegalArgumentException, which names the layout and the tag
          // received.
          if ("layout/activity_ble_home_sports_0".equals(tag)) {
            // Binding class names don't follow the layout names; here activity_ble_home_sports
            // gets FragmentSectionsBinding. Each pairing is fixed by its case in this switch, not
            // derived from the name, so renaming a class or a layout means editing its case.
            return new FragmentSectionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_home_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLEPOISEARCH: {
          if ("layout/activity_ble_poi_search_0".equals(tag)) {
            return new FragmentContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_poi_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLESPECIALSPORTS: {
          if ("layout/activity_ble_special_sports_0".equals(tag)) {
            return new FragmentContainerBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_special_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLESPORTS: {
          if ("layout/activity_ble_sports_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLESPORTSRECORDLIST: {
          if ("layout/activity_ble_sports_record_list_0".equals(tag)) {
            return new FragmentContainerBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_sports_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLESPORTSRESULT: {
          if ("layout/activity_ble_sports_result_0".equals(tag)) {
            // This is the one case that constructs an ...Impl class directly. Every other case
            // uses the binding class name as it stands.
            return new ScrollFragmentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_sports_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FragmentContainerBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKISSUELIST: {
          if ("layout/activity_feedback_issue_list_0".equals(tag)) {
            return new ToolbarRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_issue_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLASSESSETTINGS: {
          if ("layout/activity_glasses_settings_0".equals(tag)) {
            return new ConstraintFragmentContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_glasses_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYISSUESUBMIT: {
          if ("layout/activity_issue_submit_0".equals(tag)) {
            return new FragmentContainerBinding9(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_issue_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEEPALIVESETTINGS: {
          if ("layout/activity_keep_alive_settings_0".equals(tag)) {
            return new FragmentContainerBinding11(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_keep_alive_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new LoadingIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATORCHOICE: {
          if ("layout/activity_navigator_choice_0".equals(tag)) {
            return new ConstraintFragmentContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigator_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGIN: {
          if ("layout/activity_user_login_0".equals(tag)) {
            return new ConstraintFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGOFF: {
          if ("layout/activity_user_logoff_0".equals(tag)) {
            return new ConstraintFragmentBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMAIN: {
          if ("layout/activity_user_main_0".equals(tag)) {
            return new ConstraintFragmentBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERREALNAME: {
          if ("layout/activity_user_realname_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_realname is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout isn't in INTERNAL_LAYOUT_ID_LOOKUP. Each of the 17 constants
    // has a case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // This overload receives several root views for one layout. A null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A listed layout whose first view has no tag throws,
      // just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the same "unknown layout" value the lookups use, so a null tag reads like an
    // unregistered one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unregistered tag, and unboxing that null would throw
    // NullPointerException. It is mapped to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map sits in a nested holder class, so it is built on first access to InnerLayoutIdLookup,
   * which is the first getLayoutId call, and not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 17 entries, keyed by the same tag strings getDataBinder checks, with R.layout IDs as
     * values. Those values are the keys of INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId(tag) gives an
     * ID that getDataBinder accepts for a view with that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_ble_home_sports_0", com.talteno.phone.R.layout.activity_ble_home_sports);
      sKeys.put("layout/activity_ble_poi_search_0", com.talteno.phone.R.layout.activity_ble_poi_search);
      sKeys.put("layout/activity_ble_special_sports_0", com.talteno.phone.R.layout.activity_ble_special_sports);
      sKeys.put("layout/activity_ble_sports_0", com.talteno.phone.R.layout.activity_ble_sports);
      sKeys.put("layout/activity_ble_sports_record_list_0", com.talteno.phone.R.layout.activity_ble_sports_record_list);
      sKeys.put("layout/activity_ble_sports_result_0", com.talteno.phone.R.layout.activity_ble_sports_result);
      sKeys.put("layout/activity_feedback_0", com.talteno.phone.R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_issue_list_0", com.talteno.phone.R.layout.activity_feedback_issue_list);
      sKeys.put("layout/activity_glasses_settings_0", com.talteno.phone.R.layout.activity_glasses_settings);
      sKeys.put("layout/activity_issue_submit_0", com.talteno.phone.R.layout.activity_issue_submit);
      sKeys.put("layout/activity_keep_alive_settings_0", com.talteno.phone.R.layout.activity_keep_alive_settings);
      sKeys.put("layout/activity_launch_0", com.talteno.phone.R.layout.activity_launch);
      sKeys.put("layout/activity_navigator_choice_0", com.talteno.phone.R.layout.activity_navigator_choice);
      sKeys.put("layout/activity_user_login_0", com.talteno.phone.R.layout.activity_user_login);
      sKeys.put("layout/activity_user_logoff_0", com.talteno.phone.R.layout.activity_user_logoff);
      sKeys.put("layout/activity_user_main_0", com.talteno.phone.R.layout.activity_user_main);
      sKeys.put("layout/activity_user_realname_0", com.talteno.phone.R.layout.activity_user_realname);
    }
  }

  /**
   * This holder follows the same pattern: its table is built on the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // BR id 0 is the only key, and it maps to the name "_all".
      sKeys.put(0, "_all");
    }
  }
}
