/*
 * View binding for layout_relative_content, whose root is a RelativeLayout containing another
 * RelativeLayout with id content. inflate builds the layout unattached, adds it to the parent only
 * on request, and then calls bind. bind finds the content view and stores it together with the
 * root.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * View binding for a relative layout container.
 */

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Inner relative layout.
   */
  @NonNull
  public final RelativeLayout content;

  private RelativeLayoutBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View view) {
    // Null check for the essential content view
    RelativeLayout content = ViewBindings.findChildViewById(view, R.id.content);
    // A view tree without the content id fails here with a NullPointerException that names the
    // id's resource, before any binding object exists.
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content)));
    }

    // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
    // after content was found.
    return new RelativeLayoutBinding((RelativeLayout) view, content);
  }

  @NonNull
  public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_relative_content, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
}
