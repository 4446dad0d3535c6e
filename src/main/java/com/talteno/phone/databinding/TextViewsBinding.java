/*
 * View binding for layout_text_views, a ConstraintLayout root with five AppCompatTextViews. bind
 * casts the root first and then looks up the five text views by id in a fixed order, throwing
 * NullPointerException at the first one missing. inflate creates the layout unattached and
 * optionally adds it to the parent before binding. The root and container fields refer to the same
 * view.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * Container for multiple text views
 */

public final class TextViewsBinding implements ViewBinding {
  /**
   * Always the same object as container, because bind passes the cast view for both.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Root constraint layout
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * First text item
   */
  @NonNull
  public final AppCompatTextView firstText;

  /**
   * Second text item
   */
  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Third text item
   */
  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Fourth text item
   */
  @NonNull
  public final AppCompatTextView fourthText;

  /**
   * Fifth text item
   */
  @NonNull
  public final AppCompatTextView fifthText;

  private TextViewsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
      @NonNull AppCompatTextView fifthText) {
    this.root = root;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextViewsBinding bind(@NonNull View view) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked.
    ConstraintLayout container = (ConstraintLayout) view;

    // Ids are checked from first_text to fifth_text. If second_text and fourth_text are both
    // missing, the exception names second_text.
    AppCompatTextView firstText = ViewBindings.findChildViewById(view, R.id.first_text);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.first_text)));
    }

    AppCompatTextView secondText = ViewBindings.findChildViewById(view, R.id.second_text);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.second_text)));
    }

    AppCompatTextView thirdText = ViewBindings.findChildViewById(view, R.id.third_text);
    if (thirdText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.third_text)));
    }

    AppCompatTextView fourthText = ViewBindings.findChildViewById(view, R.id.fourth_text);
    if (fourthText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fourth_text)));
    }

    AppCompatTextView fifthText = ViewBindings.findChildViewById(view, R.id.fifth_text);
    if (fifthText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fifth_text)));
    }

    // The cast root is passed twice: once as the root that getRoot returns and once as the public
    // container field.
    return new TextViewsBinding(container, container, firstText, secondText, thirdText, fourthText,
        fifthText);
  }

  @NonNull
  public static TextViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the view is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned rather than the parent. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_text_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
