/*
 * View binding over a ConstraintLayout root that holds an edit field, a toolbar and two text
 * views. inflate builds layout_edit_toolbar without attaching it, adds it to the parent only on
 * request, and then calls bind. bind looks up each child by id and throws NullPointerException
 * naming the first id it cannot find. The private constructor only stores the views that bind
 * found.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * View binding for a layout with an edit field, a toolbar and two text views.
 */

public final class EditToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Text input field
   */
  @NonNull
  public final AppCompatEditText searchEdit;

  /**
   * Toolbar
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Title text
   */
  @NonNull
  public final TextView titleText;

  /**
   * Subtitle text
   */
  @NonNull
  public final TextView subtitleText;

  private EditToolbarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatEditText searchEdit,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditToolbarBinding bind(@NonNull View view) {
    // Lookups run in a fixed order: search_edit, toolbar, title_text, subtitle_text. If both
    // title_text and subtitle_text are absent, the message names title_text, because the first
    // failure throws.
    AppCompatEditText searchEdit = ViewBindings.findChildViewById(view, R.id.search_edit);
    if (searchEdit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.search_edit)));
    }

    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }

    TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title_text)));
    }

    TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitle_text)));
    }

    // The cast runs only after all four lookups succeed, so a root that is not a ConstraintLayout
    // fails here with ClassCastException rather than with a missing-id message.
    return new EditToolbarBinding((ConstraintLayout) view, searchEdit, toolbar, titleText,
        subtitleText);
  }

  @NonNull
  public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no parent to be measured
    // against, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout's own root rather than the parent.
    // Attaching is done by hand afterwards, which means attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_edit_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
