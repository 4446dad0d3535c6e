/*
 * Binds a FrameLayout-rooted layout that holds a single text view. inflate builds the simpleText
 * layout, may add it to a parent, and passes the root to bind. bind makes one lookup and returns a
 * binding or throws.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView textView;

  private SimpleTextBinding(@NonNull FrameLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.simpleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block: a null result throws straight away, naming
    // this ID.
    int id = com.talteno.phone.AppResources.ViewIds.simpleText;
    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; another root type throws ClassCastException after the text
    // view was found.
    return new SimpleTextBinding((FrameLayout) rootView, textView);
  }
}
