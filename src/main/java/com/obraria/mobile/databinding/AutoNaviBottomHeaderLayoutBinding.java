/*
 * View binding for auto_navi_bottom_header_layout. inflate creates the view tree, and bind looks
 * up the four required children by id, failing with a message that names the first one missing.
 * The root ConstraintLayout is stored twice, as rootView for getRoot and as the public
 * constraintLayout field. No state changes after construction.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obraria.ainex.R;

public final class AutoNaviBottomHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RadioGroup layoutSportsMode;

  @NonNull
  public final AppCompatTextView navExit;

  @NonNull
  public final AppCompatTextView naviRemain;

  @NonNull
  public final AppCompatTextView naviSearch;

  private AutoNaviBottomHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RadioGroup layoutSportsMode,
      @NonNull AppCompatTextView navExit, @NonNull AppCompatTextView naviRemain,
      @NonNull AppCompatTextView naviSearch) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.layoutSportsMode = layoutSportsMode;
    this.navExit = navExit;
    this.naviRemain = naviRemain;
    this.naviSearch = naviSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoNaviBottomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoNaviBottomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from it;
    // attaching is then done explicitly, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.auto_navi_bottom_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoNaviBottomHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Each step sets id before searching, so after a break id names the view that was missing.
      // Example: if nav_exit is absent, id is R.id.nav_exit and the layout_sports_mode check has
      // already passed.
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

      id = R.id.navi_search;
      AppCompatTextView naviSearch = ViewBindings.findChildViewById(rootView, id);
      if (naviSearch == null) {
        break missingId;
      }

      return new AutoNaviBottomHeaderLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          layoutSportsMode, navExit, naviRemain, naviSearch);
    }
    // getResourceName gives the package, type and entry name, so the message reads like
    // ":id/nav_exit" at its end rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
