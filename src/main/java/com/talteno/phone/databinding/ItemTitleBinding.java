/*
 * Binds a title item whose LinearLayoutCompat root also serves as its content layout, together
 * with an included placeholder layout and a title text view. inflate builds the itemTitle layout,
 * may add it to a parent, and passes the root to bind. bind casts the root, binds the include
 * through PlaceholderBinding, then finds the title text view, and throws with the failing ID if a
 * lookup returns null.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Holds the nested binding for the included placeholder, so its views are reached through this
   * field.
   */
  @NonNull
  public final PlaceholderBinding includedBinding;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemTitleBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat contentLayout, @NonNull PlaceholderBinding includedBinding,
      @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; when attachToParent
    // is true the parent must be non-null for the addView below.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.itemTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as contentLayout, so this step does no lookup and cannot take the
      // missing-view path. A root of another type throws ClassCastException here.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = com.talteno.phone.AppResources.ViewIds.placeholderInclude;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // PlaceholderBinding.bind resolves the include's own children. Any failure there is thrown
      // from that call and is not reported by this block.
      PlaceholderBinding binding_includedBinding = PlaceholderBinding.bind(includedBinding);

      id = com.talteno.phone.AppResources.ViewIds.itemTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootLayout and contentLayout receive the same object, so getRoot() and contentLayout refer
      // to one view.
      return new ItemTitleBinding((LinearLayoutCompat) rootView, contentLayout,
          binding_includedBinding, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
