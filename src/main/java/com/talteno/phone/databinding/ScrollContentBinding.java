/*
 * Binds a ConstraintLayout-rooted scrolling screen: two buttons in a LinearLayout, a ScrollView,
 * and title, subtitle and footer text views. inflate builds the scrollContent layout, may add it
 * to a parent, and passes the root to bind. bind resolves the seven children in a fixed order and
 * builds the binding only after all are found. Otherwise it throws and names the first ID whose
 * lookup returned null.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Filled from the actionButton ID, not from an ID matching the field name.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private ScrollContentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton button, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatButton secondaryButton, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.linearLayout = linearLayout;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent can supply layout params, then attaches explicitly;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.scrollContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the failing ID, which the code after the block
    // names in the exception. Lookup order matters: with several views missing, only the first one
    // checked here is reported.
    missingId: {
      id = com.talteno.phone.AppResources.ViewIds.actionButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The buttonLayout and secondaryButton IDs are also used by ButtonBarBinding.
      // findChildViewById searches only below the given root, so each binding resolves them within
      // its own layout.
      id = com.talteno.phone.AppResources.ViewIds.buttonLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.secondaryButton;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.scrollView;
      // A view with this ID that is not a ScrollView throws ClassCastException rather than taking
      // the missing-view path.
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.scrollTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.scrollSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is the last check and runs only after all
      // seven lookups have succeeded.
      return new ScrollContentBinding((ConstraintLayout) rootView, button, linearLayout,
          secondaryButton, scrollView, titleText, subtitleText, footerText);
    }
    // Converts the failing int ID to its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
