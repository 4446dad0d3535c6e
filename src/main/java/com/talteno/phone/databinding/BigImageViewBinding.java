/*
 * Wraps the big_image_view layout. Its root is itself a BigImageView, so the binding needs no
 * child lookups. Both inflate overloads inflate the layout and pass the root to bind, which casts
 * it and stores the same object as both the root and bigImage.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.piasy.biv.view.BigImageView;
import com.talteno.phone.R;

public final class BigImageViewBinding implements ViewBinding {
  @NonNull
  private final BigImageView rootView;

  @NonNull
  public final BigImageView bigImage;

  private BigImageViewBinding(@NonNull BigImageView rootView, @NonNull BigImageView bigImage) {
    this.rootView = rootView;
    this.bigImage = bigImage;
  }

  @Override
  @NonNull
  public BigImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.big_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BigImageView fails here with ClassCastException.
    BigImageView view = (BigImageView) rootView;

    return new BigImageViewBinding((BigImageView) rootView, view);
  }
}
