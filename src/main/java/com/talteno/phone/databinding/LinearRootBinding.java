/*
 * Binds a layout whose root is a LinearLayoutCompat with no named children, so the binding holds
 * only the root.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talteno.phone.AppResources;

public final class LinearRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  private LinearRootBinding(@NonNull LinearLayoutCompat rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // This check is needed because no child lookup follows. Casting null succeeds without error
    // and would give a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LinearRootBinding((LinearLayoutCompat) rootView);
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(AppResources.LayoutIds.linearRoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
