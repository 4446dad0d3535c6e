/*
 * Binds the placeholder layout, whose root may be a view of any type. bind stores that one view as
 * both rootView and contentView, so the two fields always refer to the same object. The inflate
 * overloads create it unattached and then pass it to bind.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talteno.phone.R;

public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  private PlaceholderBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // Null is rejected here because no later step dereferences rootView, so without this check a
    // null root would yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View contentView = rootView;

    return new PlaceholderBinding(rootView, contentView);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
