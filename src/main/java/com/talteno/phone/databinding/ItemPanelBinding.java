/*
 * View-binding class for an item panel laid out in a ConstraintLayout, holding typed references to
 * its button, image, three rows and three text views. inflate expands the layout, adds it to the
 * parent if asked, then calls bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all eight are found. The first lookup that returns null ends the search, and
 * the method throws with that id's resource name.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ItemPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat firstRow,
      @NonNull LinearLayoutCompat secondRow, @NonNull LinearLayoutCompat thirdRow,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.imageView = imageView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout params and
    // addView below does the attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.itemPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a full set of views
    // reaches the return.
    missingId: {
      id = com.talteno.phone.AppResources.ViewIds.submitButton;
      AppCompatButton submitButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.imageView;
      AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.firstRow;
      LinearLayoutCompat firstRow = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.secondRow;
      LinearLayoutCompat secondRow = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.thirdRow;
      LinearLayoutCompat thirdRow = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.titleText;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.valueText;
      AppCompatTextView valueText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemPanelBinding((ConstraintLayout) rootView, submitButton, imageView, firstRow,
          secondRow, thirdRow, titleText, subtitleText, valueText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
