/*
 * Binds a ConstraintLayout-rooted list layout whose root is exposed both through getRoot and
 * through the public layout field, along with one RecyclerView. inflate builds the recyclerList
 * layout, may add it to a parent, and passes the root to bind. bind needs only one lookup, for the
 * RecyclerView, and throws with that ID's name when it is absent.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent still supplies layout params; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.recyclerList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The public layout field is the root itself. No lookup is done, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.talteno.phone.AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootLayout and once as layout.
      return new RecyclerListBinding((ConstraintLayout) rootView, layout, recyclerView);
    }
    // Only the recyclerView ID can reach this point, because it is the only lookup that breaks
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
