/*
 * Gives typed access to the views of the fragment_ble_sports layout, including five included
 * sub-layouts, each wrapped in its own binding class. inflate inflates the layout, optionally
 * attaches it to a parent, and then calls bind. bind resolves twenty children by ID in field order
 * and takes rootLayout from the root itself, then passes everything to the private constructor.
 * The instance's fields never change, and getRoot returns the root ConstraintLayout. A missing
 * view stops construction with a NullPointerException that names the first absent ID.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.obraria.ainex.R;
import com.talteno.base.views.LongClickProgressView;
import com.talteno.phone.databinding.ImageTextBinding;
import com.talteno.phone.databinding.RadioSettingsBinding;
import com.talteno.phone.databinding.RecyclerListBinding;
import com.talteno.phone.databinding.TextGridBinding;

public final class BleSportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * The binding of the include under bottom_content; here it is a TextGridBinding, where
   * AutoNaviBinding uses a ConstraintTextBinding for the same ID.
   */
  @NonNull
  public final TextGridBinding bottomContent;

  @NonNull
  public final ConstraintLayout bottomFloatingContainer;

  @NonNull
  public final SportsBottomHeaderLayoutBinding bottomHeader;

  @NonNull
  public final RecyclerListBinding bottomHome;

  @NonNull
  public final RadioSettingsBinding bottomNaviReady;

  @NonNull
  public final AppCompatTextView debugGps;

  @NonNull
  public final CoordinatorLayout drawerLayout;

  /**
   * In this layout go is an AppCompatImageButton, whereas AutoNaviBinding types its go as a text
   * view, so code written against one binding's go does not fit the other.
   */
  @NonNull
  public final AppCompatImageButton go;

  @NonNull
  public final View goBg;

  @NonNull
  public final AppCompatTextView gps;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final LongClickProgressView lcProgressFinish;

  @NonNull
  public final View line;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextureMapView mapView;

  /**
   * Bound from the view with ID navi_guide, so the field name and the layout ID differ; look for
   * navi_guide when editing the layout.
   */
  @NonNull
  public final ImageTextBinding navi;

  @NonNull
  public final AppCompatImageButton pause;

  @NonNull
  public final AppCompatImageButton resume;

  /**
   * The stop control is typed as a RelativeLayout container rather than a button view.
   */
  @NonNull
  public final RelativeLayout stop;

  @NonNull
  public final TextView tvCountDown;

  private BleSportsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull TextGridBinding bottomContent, @NonNull ConstraintLayout bottomFloatingContainer,
      @NonNull SportsBottomHeaderLayoutBinding bottomHeader,
      @NonNull RecyclerListBinding bottomHome, @NonNull RadioSettingsBinding bottomNaviReady,
      @NonNull AppCompatTextView debugGps, @NonNull CoordinatorLayout drawerLayout,
      @NonNull AppCompatImageButton go, @NonNull View goBg, @NonNull AppCompatTextView gps,
      @NonNull LinearLayout layoutCountDown, @NonNull LongClickProgressView lcProgressFinish,
      @NonNull View line, @NonNull ConstraintLayout rootLayout, @NonNull TextureMapView mapView,
      @NonNull ImageTextBinding navi, @NonNull AppCompatImageButton pause,
      @NonNull AppCompatImageButton resume, @NonNull RelativeLayout stop,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContent = bottomContent;
    this.bottomFloatingContainer = bottomFloatingContainer;
    this.bottomHeader = bottomHeader;
    this.bottomHome = bottomHome;
    this.bottomNaviReady = bottomNaviReady;
    this.debugGps = debugGps;
    this.drawerLayout = drawerLayout;
    this.go = go;
    this.goBg = goBg;
    this.gps = gps;
    this.layoutCountDown = layoutCountDown;
    this.lcProgressFinish = lcProgressFinish;
    this.line = line;
    this.rootLayout = rootLayout;
    this.mapView = mapView;
    this.navi = navi;
    this.pause = pause;
    this.resume = resume;
    this.stop = stop;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot is false, and any attaching happens
    // below through addView.
    View root = inflater.inflate(R.layout.fragment_ble_sports, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleSportsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed check jump past the constructor call while id still holds
    // the ID that failed.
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
      // The found view is wrapped in its own binding class before the next ID is looked up, so the
      // include's binding exists only if its container was found.
      TextGridBinding bottomContentBinding = TextGridBinding.bind(bottomContent);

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
      SportsBottomHeaderLayoutBinding bottomHeaderBinding = SportsBottomHeaderLayoutBinding.bind(bottomHeader);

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
      AppCompatImageButton go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.go_bg;
      View goBg = ViewBindings.findChildViewById(rootView, id);
      if (goBg == null) {
        break missingId;
      }

      id = R.id.gps;
      AppCompatTextView gps = ViewBindings.findChildViewById(rootView, id);
      if (gps == null) {
        break missingId;
      }

      id = R.id.layout_count_down;
      LinearLayout layoutCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountDown == null) {
        break missingId;
      }

      id = R.id.lc_progress_finish;
      LongClickProgressView lcProgressFinish = ViewBindings.findChildViewById(rootView, id);
      if (lcProgressFinish == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type ends in a
      // ClassCastException instead of the missing-ID message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // This is the only lookup whose ID differs from its field name: the view found under
      // navi_guide becomes the navi field after being wrapped in ImageTextBinding.
      id = R.id.navi_guide;
      View naviGuide = ViewBindings.findChildViewById(rootView, id);
      if (naviGuide == null) {
        break missingId;
      }
      ImageTextBinding naviBinding = ImageTextBinding.bind(naviGuide);

      id = R.id.pause;
      AppCompatImageButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.resume;
      AppCompatImageButton resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.stop;
      RelativeLayout stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The 22 constructor arguments are positional. go, pause and resume are all
      // AppCompatImageButton, debugGps and gps are both AppCompatTextView, and goBg and line are
      // both View. A swap among them would compile but bind the wrong views.
      return new BleSportsBinding((ConstraintLayout) rootView, back, bottomContentBinding,
          bottomFloatingContainer, bottomHeaderBinding, bottomHomeBinding, bottomNaviReadyBinding,
          debugGps, drawerLayout, go, goBg, gps, layoutCountDown, lcProgressFinish, line, rootLayout,
          mapView, naviBinding, pause, resume, stop, tvCountDown);
    }
    // Reached only through a break. For example, if every view up to pause exists but resume does
    // not, id is R.id.resume, and the message ends with a name of the form package:id/resume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
