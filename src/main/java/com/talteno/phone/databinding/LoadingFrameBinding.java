/*
 * Binds a FrameLayout-rooted layout made of four image views and an LwkLoading view. bind looks
 * each one up below the root in order and fails fast on the first one that is absent. The root
 * itself is stored twice: as rootLayout and as the public frameLayout field. Inflating goes
 * through inflate, which always ends in bind, so an inflated layout is checked the same way as one
 * passed in.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.LwkLoading;
import com.talteno.phone.AppResources;

public final class LoadingFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final LwkLoading loadingView;

  /**
   * Same object as rootLayout. It comes from the root cast, not a child lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private LoadingFrameBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull LwkLoading loadingView, @NonNull FrameLayout frameLayout) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.loadingView = loadingView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // Each break carries id out of the block. For example, a missing third image leaves id at
    // frameImageThird and skips the fourth image and the loading view.
    missingId: {
      id = AppResources.ViewIds.frameImageFirst;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameImageSecond;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameImageThird;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameImageFourth;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loadingView;
      // The result is cast to LwkLoading on assignment, so a view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      LwkLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A non-FrameLayout root with a
      // missing child therefore reports the missing child rather than a ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new LoadingFrameBinding((FrameLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, loadingView, frameLayout);
    }
    // id here is the first absent view, turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params. addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.loadingFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
