/*
 * Holds typed references to the views of the fragment_auto_navi layout, so callers need no
 * findViewById calls. The two inflate methods inflate that layout and end in bind; a caller that
 * already has an inflated root can call bind directly. bind finds each child by its resource ID
 * and wraps the four included sub-layouts in their own binding classes. It then builds an instance
 * whose fields never change, and getRoot returns the top ConstraintLayout. If any required ID has
 * no matching view, construction stops with a NullPointerException that names that ID.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.obraria.ainex.R;
import com.talteno.phone.databinding.ConstraintTextBinding;
import com.talteno.phone.databinding.RadioSettingsBinding;
import com.talteno.phone.databinding.RecyclerListBinding;

public final class AutoNaviBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * This is the binding of the include found under bottom_content, not a plain view; the views
   * inside that include are reached through its own fields.
   */
  @NonNull
  public final ConstraintTextBinding bottomContent;

  @NonNull
  public final ConstraintLayout bottomFloatingContainer;

  @NonNull
  public final AutoNaviBottomHeaderLayoutBinding bottomHeader;

  @NonNull
  public final RecyclerListBinding bottomHome;

  @NonNull
  public final RadioSettingsBinding bottomNaviReady;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView debugGps;

  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final AppCompatTextView go;

  @NonNull
  public final View line;

  /**
   * This is the same object as rootView: bind takes it from the root itself instead of searching
   * for it, so rootLayout and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MapView mapView;

  private AutoNaviBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull ConstraintTextBinding bottomContent,
      @NonNull ConstraintLayout bottomFloatingContainer,
      @NonNull AutoNaviBottomHeaderLayoutBinding bottomHeader,
      @NonNull RecyclerListBinding bottomHome, @NonNull RadioSettingsBinding bottomNaviReady,
      @NonNull FrameLayout container, @NonNull AppCompatTextView debugGps,
      @NonNull CoordinatorLayout drawerLayout, @NonNull AppCompatTextView go,
      @NonNull View line, @NonNull ConstraintLayout rootLayout, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContent = bottomContent;
    this.bottomFloatingContainer = bottomFloatingContainer;
    this.bottomHeader = bottomHeader;
    this.bottomHome = bottomHome;
    this.bottomNaviReady = bottomNaviReady;
    this.container = container;
    this.debugGps = debugGps;
    this.drawerLayout = drawerLayout;
    this.go = go;
    this.line = line;
    this.rootLayout = rootLayout;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching
    // happens below. With attachToParent true, the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_auto_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoNaviBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed check skip the constructor call while id still holds the
    // ID that failed.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      View bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding class before the next ID is tried.
      ConstraintTextBinding bottomContentBinding = ConstraintTextBinding.bind(bottomContent);

      id = R.id.bottom_floating_container;
      ConstraintLayout bottomFloatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFloatingContainer == null) {
        break missingId;
      }

      id = R.id.bottom_header;
      View bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }
      AutoNaviBottomHeaderLayoutBinding bottomHeaderBinding = AutoNaviBottomHeaderLayoutBinding.bind(bottomHeader);

      id = R.id.bottom_home;
      View bottomHome = ViewBindings.findChildViewById(rootView, id);
      if (bottomHome == null) {
        break missingId;
      }
      RecyclerListBinding bottomHomeBinding = RecyclerListBinding.bind(bottomHome);

      id = R.id.bottom_navi_ready;
      View bottomNaviReady = ViewBindings.findChildViewById(rootView, id);
      if (bottomNaviReady == null) {
        break missingId;
      }
      RadioSettingsBinding bottomNaviReadyBinding = RadioSettingsBinding.bind(bottomNaviReady);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.debug_gps;
      AppCompatTextView debugGps = ViewBindings.findChildViewById(rootView, id);
      if (debugGps == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      CoordinatorLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.go;
      AppCompatTextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout ends in a
      // ClassCastException, not the missing-ID error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (debugGps and go are both
      // AppCompatTextView; bottomFloatingContainer and rootLayout are both ConstraintLayout).
      // Swapping them would still compile but would bind the wrong views.
      return new AutoNaviBinding((ConstraintLayout) rootView, back, bottomContentBinding,
          bottomFloatingContainer, bottomHeaderBinding, bottomHomeBinding, bottomNaviReadyBinding,
          container, debugGps, drawerLayout, go, line, rootLayout, mapView);
    }
    // Reached only through a break. For example, if back exists but bottom_content does not, id is
    // R.id.bottom_content, and getResourceName yields a name of the form
    // package:id/bottom_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
