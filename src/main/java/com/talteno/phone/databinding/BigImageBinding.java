/*
 * Wraps the big_image layout, whose root is itself a BigImageView, so getRoot and the bigImage
 * field return the same object. The inflate overloads build the view without attaching it and then
 * hand it to bind.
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

public final class BigImageBinding implements ViewBinding {
  @NonNull
  private final BigImageView rootView;

  @NonNull
  public final BigImageView bigImage;

  private BigImageBinding(@NonNull BigImageView rootView, @NonNull BigImageView bigImage) {
    this.rootView = rootView;
    this.bigImage = bigImage;
  }

  @Override
  @NonNull
  public BigImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigImageBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    BigImageView bigImage = (BigImageView) rootView;

    return new BigImageBinding((BigImageView) rootView, bigImage);
  }

  @NonNull
  public static BigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
