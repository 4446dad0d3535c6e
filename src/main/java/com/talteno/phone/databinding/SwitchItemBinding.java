/*
 * Binds a row layout with an image, a SwitchButton and a text label under a ConstraintLayout root.
 * bind looks the three up in that order; on the first one absent, it throws a NullPointerException
 * naming its resource. Otherwise it casts the root and builds the binding. Both inflate methods
 * inflate the row and then go through bind, so every instance has all three views non-null.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.SwitchButton;
import com.talteno.phone.AppResources;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView;

  private SwitchItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageView, @NonNull SwitchButton switchButton,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.switchButton = switchButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // Breaking out keeps id at the failed lookup. For example, a missing switch leaves id at
    // switchButton and the text lookup never runs.
    missingId: {
      id = AppResources.ViewIds.switchImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchButton;
      // SwitchButton is the app's own view type. A view of another class under this id throws
      // ClassCastException on assignment rather than counting as missing.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root throws ClassCastException only once
      // all three children exist.
      return new SwitchItemBinding((ConstraintLayout) rootView, imageView, switchButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent only for layout params. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(AppResources.LayoutIds.switchItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
