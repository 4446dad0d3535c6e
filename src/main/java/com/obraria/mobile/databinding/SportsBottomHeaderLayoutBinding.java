/*
 * Binds the sports_bottom_header_layout resource to a ConstraintLayout root plus eight required
 * child views: a RadioGroup, two radio buttons, four text views and a plain View. Both inflate
 * overloads end in bind. bind checks the ids one by one and builds the binding through the private
 * constructor only when all are present. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obraria.ainex.R;

public final class SportsBottomHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioGroup layoutSportsMode;

  @NonNull
  public final AppCompatTextView navExit;

  @NonNull
  public final AppCompatTextView naviRemain;

  @NonNull
  public final AppCompatTextView naviRoadbook;

  @NonNull
  public final AppCompatTextView naviSearch;

  /**
   * Typed as a plain View, so any view class carrying navi_search_bg satisfies the lookup.
   */
  @NonNull
  public final View naviSearchBg;

  @NonNull
  public final AppCompatRadioButton rbModeOnFoot;

  @NonNull
  public final AppCompatRadioButton rbModeRiding;

  private SportsBottomHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RadioGroup layoutSportsMode,
      @NonNull AppCompatTextView navExit, @NonNull AppCompatTextView naviRemain,
      @NonNull AppCompatTextView naviRoadbook, @NonNull AppCompatTextView naviSearch,
      @NonNull View naviSearchBg, @NonNull AppCompatRadioButton rbModeOnFoot,
      @NonNull AppCompatRadioButton rbModeRiding) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSportsMode = layoutSportsMode;
    this.navExit = navExit;
    this.naviRemain = naviRemain;
    this.naviRoadbook = naviRoadbook;
    this.naviSearch = naviSearch;
    this.naviSearchBg = naviSearchBg;
    this.rbModeOnFoot = rbModeOnFoot;
    this.rbModeRiding = rbModeRiding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsBottomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsBottomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the manual addView below calls
    // parent directly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.sports_bottom_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsBottomHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, with id naming the view
    // that failed. The eight lookups run in declaration order, and the first absence skips the
    // rest.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_sports_mode;
      RadioGroup layoutSportsMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportsMode == null) {
        break missingId;
      }

      id = R.id.nav_exit;
      AppCompatTextView navExit = ViewBindings.findChildViewById(rootView, id);
      if (navExit == null) {
        break missingId;
      }

      id = R.id.navi_remain;
      AppCompatTextView naviRemain = ViewBindings.findChildViewById(rootView, id);
      if (naviRemain == null) {
        break missingId;
      }

      id = R.id.navi_roadbook;
      AppCompatTextView naviRoadbook = ViewBindings.findChildViewById(rootView, id);
      if (naviRoadbook == null) {
        break missingId;
      }

      id = R.id.navi_search;
      AppCompatTextView naviSearch = ViewBindings.findChildViewById(rootView, id);
      if (naviSearch == null) {
        break missingId;
      }

      id = R.id.navi_search_bg;
      View naviSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (naviSearchBg == null) {
        break missingId;
      }

      id = R.id.rb_mode_on_foot;
      AppCompatRadioButton rbModeOnFoot = ViewBindings.findChildViewById(rootView, id);
      if (rbModeOnFoot == null) {
        break missingId;
      }

      id = R.id.rb_mode_riding;
      AppCompatRadioButton rbModeRiding = ViewBindings.findChildViewById(rootView, id);
      if (rbModeRiding == null) {
        break missingId;
      }

      return new SportsBottomHeaderLayoutBinding((ConstraintLayout) rootView, container,
          layoutSportsMode, navExit, naviRemain, naviRoadbook, naviSearch, naviSearchBg,
          rbModeOnFoot, rbModeRiding);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
