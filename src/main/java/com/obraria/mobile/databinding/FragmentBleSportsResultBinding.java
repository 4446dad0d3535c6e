/*
 * Inflates the fragment_ble_sports_result layout, or takes an already inflated root, and returns
 * one object whose public final fields reference twenty required child views: an image view, an
 * inner LinearLayout, a map view and seventeen text views. Both inflate overloads lead into bind.
 * bind looks up each id in a fixed order and calls the private constructor only when all twenty
 * are found. The first missing id stops the lookup and surfaces as a NullPointerException naming
 * that resource. Instances hold no state beyond these view references.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obraria.ainex.R;

public final class FragmentBleSportsResultBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. It stays private and is exposed only through
   * getRoot, while the child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivMapView;

  @NonNull
  public final LinearLayout layoutSportsResult;

  /**
   * Map view from the com.baidu.mapapi library. The binding only holds the reference; nothing here
   * starts, pauses or stops the map.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView tvAverageSpeed;

  @NonNull
  public final TextView tvAverageSpeedUnit;

  @NonNull
  public final TextView tvAverageSpeedValue;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvElapsedTimeValue;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvKcalUnit;

  @NonNull
  public final TextView tvKcalValue;

  @NonNull
  public final TextView tvMaxSeaLevel;

  @NonNull
  public final TextView tvMaxSpeedUnit;

  @NonNull
  public final TextView tvMaxSpeedValue;

  @NonNull
  public final TextView tvSeaLevel;

  @NonNull
  public final TextView tvSeaLevelUnit;

  @NonNull
  public final TextView tvSeaLevelValue;

  private FragmentBleSportsResultBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivMapView, @NonNull LinearLayout layoutSportsResult,
      @NonNull TextureMapView mapView, @NonNull TextView tvAverageSpeed,
      @NonNull TextView tvAverageSpeedUnit, @NonNull TextView tvAverageSpeedValue,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDistanceValue,
      @NonNull TextView tvElapsedTime, @NonNull TextView tvElapsedTimeValue, @NonNull TextView tvKcal,
      @NonNull TextView tvKcalUnit, @NonNull TextView tvKcalValue, @NonNull TextView tvMaxSeaLevel,
      @NonNull TextView tvMaxSpeedUnit, @NonNull TextView tvMaxSpeedValue, @NonNull TextView tvSeaLevel,
      @NonNull TextView tvSeaLevelUnit, @NonNull TextView tvSeaLevelValue) {
    this.rootView = rootView;
    this.ivMapView = ivMapView;
    this.layoutSportsResult = layoutSportsResult;
    this.mapView = mapView;
    this.tvAverageSpeed = tvAverageSpeed;
    this.tvAverageSpeedUnit = tvAverageSpeedUnit;
    this.tvAverageSpeedValue = tvAverageSpeedValue;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvElapsedTime = tvElapsedTime;
    this.tvElapsedTimeValue = tvElapsedTimeValue;
    this.tvKcal = tvKcal;
    this.tvKcalUnit = tvKcalUnit;
    this.tvKcalValue = tvKcalValue;
    this.tvMaxSeaLevel = tvMaxSeaLevel;
    this.tvMaxSpeedUnit = tvMaxSpeedUnit;
    this.tvMaxSpeedValue = tvMaxSpeedValue;
    this.tvSeaLevel = tvSeaLevel;
    this.tvSeaLevelUnit = tvSeaLevelUnit;
    this.tvSeaLevelValue = tvSeaLevelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleSportsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleSportsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching is done by hand below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ble_sports_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every required id. ViewBindings.findChildViewById searches through
   * rootView's children, so an id set on rootView itself is not found.
   */
  @NonNull
  public static FragmentBleSportsResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each lookup breaks out of this labeled block on null and skips the remaining lookups. The
    // return inside is reached only if all twenty views were found; otherwise control falls
    // through to the throw with id still set to the failed lookup. Example: if tv_kcal is absent,
    // the first eleven views are found, id becomes R.id.tv_kcal, and the exception names it.
    missingId: {
      id = R.id.iv_map_view;
      ShapeableImageView ivMapView = ViewBindings.findChildViewById(rootView, id);
      if (ivMapView == null) {
        break missingId;
      }

      id = R.id.layout_sports_result;
      LinearLayout layoutSportsResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportsResult == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_average_speed;
      TextView tvAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_average_speed_unit;
      TextView tvAverageSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_average_speed_value;
      TextView tvAverageSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_time;
      TextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_time_value;
      TextView tvElapsedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_kcal_unit;
      TextView tvKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_kcal_value;
      TextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_max_sea_level;
      TextView tvMaxSeaLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSeaLevel == null) {
        break missingId;
      }

      id = R.id.tv_max_speed_unit;
      TextView tvMaxSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_max_speed_value;
      TextView tvMaxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sea_level;
      TextView tvSeaLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeaLevel == null) {
        break missingId;
      }

      id = R.id.tv_sea_level_unit;
      TextView tvSeaLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSeaLevelUnit == null) {
        break missingId;
      }

      id = R.id.tv_sea_level_value;
      TextView tvSeaLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeaLevelValue == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another class passes all
      // lookups and then throws ClassCastException instead of the missing-view error.
      return new FragmentBleSportsResultBinding((LinearLayout) rootView, ivMapView,
          layoutSportsResult, mapView, tvAverageSpeed, tvAverageSpeedUnit, tvAverageSpeedValue,
          tvDistance, tvDistanceUnit, tvDistanceValue, tvElapsedTime, tvElapsedTimeValue, tvKcal,
          tvKcalUnit, tvKcalValue, tvMaxSeaLevel, tvMaxSpeedUnit, tvMaxSpeedValue, tvSeaLevel,
          tvSeaLevelUnit, tvSeaLevelValue);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
