/*
 * Binds the child views of a ConstraintLayout-rooted button bar to typed final fields, so callers
 * use them without repeated lookups. inflate builds the view tree from the buttonBar layout, may
 * add it to a parent, and always passes the root to bind. bind looks up each required child by ID
 * in a fixed order and builds the binding only when every lookup succeeds. The included text
 * layout is wrapped in its own ButtonTextBinding, so its children are reached through
 * includedBinding. Fields are final, so a binding always refers to the same views; getRoot returns
 * the root it was built from.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AnimDownloadProgressButton progressButton;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Bound from the iconView ID as a plain View, so the view with that ID is stored without a
   * subtype cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the nested binding for the included layout rather than the include's raw root view.
   */
  @NonNull
  public final ButtonTextBinding includedBinding;

  @NonNull
  public final TextView titleText;

  private ButtonBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton button,
      @NonNull LinearLayout linearLayout, @NonNull AnimDownloadProgressButton progressButton,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull View separatorView, @NonNull ConstraintLayout contentLayout,
      @NonNull ButtonTextBinding includedBinding, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.linearLayout = linearLayout;
    this.progressButton = progressButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.separatorView = separatorView;
    this.contentLayout = contentLayout;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the new root is never added to anything and has
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, so the parent can still supply
    // layout params while the root is added explicitly below; bind then receives the same root in
    // both cases.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.buttonBar, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name that view. A full pass returns from inside and
    // never reaches the throw. Because lookups run in this order, if several views are missing
    // only the first one checked is reported.
    missingId: {
      id = com.talteno.phone.AppResources.ViewIds.barButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.buttonLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.progressButton;
      AnimDownloadProgressButton progressButton = (AnimDownloadProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.primaryButton;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.secondaryButton;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.iconView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.buttonTextInclude;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The include's root is found by the include ID, and ButtonTextBinding.bind then resolves
      // its children. A child missing there fails inside that call and is not reported by this
      // block.
      ButtonTextBinding binding_includedBinding = ButtonTextBinding.bind(includedBinding);

      id = com.talteno.phone.AppResources.ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView means a root that is not a ConstraintLayout throws ClassCastException,
      // even after every child lookup has succeeded.
      return new ButtonBarBinding((ConstraintLayout) rootView, button, linearLayout, progressButton,
          primaryButton, secondaryButton, separatorView, contentLayout, binding_includedBinding,
          titleText);
    }
    // Converts the failing int ID into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
