/*
 * Binds the views of the fragment_ble_city_walk_result layout to final typed fields. inflate
 * inflates that layout, optionally attaches it, and then hands it to bind. bind finds eleven
 * children by ID and passes them, with the root, to the private constructor. Unlike
 * AutoNaviBinding, no child here is an included layout, so every field is a plain view.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obraria.ainex.R;

public final class BleCityWalkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ShapeableImageView ivMapView;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView ratingTitle;

  /**
   * Typed only as View, so a caller that needs a narrower type must cast it.
   */
  @NonNull
  public final View record;

  @NonNull
  public final TextView submit;

  @NonNull
  public final FlexboxLayout tag;

  private BleCityWalkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText comment, @NonNull TextView distance, @NonNull TextView duration,
      @NonNull ShapeableImageView ivMapView, @NonNull TextureMapView mapView,
      @NonNull LinearLayout rankContainer, @NonNull RatingBar rating,
      @NonNull TextView ratingTitle, @NonNull View record, @NonNull TextView submit,
      @NonNull FlexboxLayout tag) {
    this.rootView = rootView;
    this.comment = comment;
    this.distance = distance;
    this.duration = duration;
    this.ivMapView = ivMapView;
    this.mapView = mapView;
    this.rankContainer = rankContainer;
    this.rating = rating;
    this.ratingTitle = ratingTitle;
    this.record = record;
    this.submit = submit;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleCityWalkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleCityWalkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the inflater is told not to attach, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_ble_city_walk_result, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleCityWalkResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The eleven checks run in field order, from comment to tag. If, say, both rating and tag are
    // absent, the error names rating, because tag is never reached.
    missingId: {
      id = R.id.comment;
      AppCompatEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.iv_map_view;
      ShapeableImageView ivMapView = ViewBindings.findChildViewById(rootView, id);
      if (ivMapView == null) {
        break missingId;
      }

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rank_container;
      LinearLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.record;
      View record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tag;
      FlexboxLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all lookups have succeeded.
      return new BleCityWalkResultBinding((ConstraintLayout) rootView, comment, distance, duration,
          ivMapView, mapView, rankContainer, rating, ratingTitle, record, submit, tag);
    }
    // Reached only through a break, with id still set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
