/*
 * Holds typed references to the main screen's views: a ConstraintLayout root with eight inner
 * layouts, six image buttons, an image, a linear layout, a toolbar and nine text views. Callers
 * either inflate the layout, which then goes through bind, or call bind on an existing tree. bind
 * fetches all 26 children in a fixed order and either builds the binding or throws on the first
 * one that is absent. After construction every field is final and non-null, so no later lookups or
 * null checks are needed.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * firstLayout through eighthLayout are the eight ConstraintLayout children, and bind looks them
   * up first.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final ConstraintLayout sixthLayout;

  @NonNull
  public final ConstraintLayout seventhLayout;

  @NonNull
  public final ConstraintLayout eighthLayout;

  /**
   * The six image buttons come next in lookup order, after all the layouts.
   */
  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final AppCompatImageButton secondButton;

  @NonNull
  public final AppCompatImageButton thirdButton;

  @NonNull
  public final AppCompatImageButton fourthButton;

  @NonNull
  public final AppCompatImageButton fifthButton;

  @NonNull
  public final AppCompatImageButton sixthButton;

  /**
   * imageView, linearLayout and toolbar are single views fetched between the buttons and the
   * texts.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * firstText through ninthText are the last nine lookups, so a missing text view is only reported
   * when every view above it was found.
   */
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  @NonNull
  public final AppCompatTextView eighthText;

  @NonNull
  public final AppCompatTextView ninthText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null. The
   * 27 parameters are the root plus the 26 children in bind's lookup order.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout, @NonNull ConstraintLayout fourthLayout,
      @NonNull ConstraintLayout fifthLayout, @NonNull ConstraintLayout sixthLayout, @NonNull ConstraintLayout seventhLayout,
      @NonNull ConstraintLayout eighthLayout, @NonNull AppCompatImageButton firstButton,
      @NonNull AppCompatImageButton secondButton, @NonNull AppCompatImageButton thirdButton,
      @NonNull AppCompatImageButton fourthButton, @NonNull AppCompatImageButton fifthButton,
      @NonNull AppCompatImageButton sixthButton, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView fifthText,
      @NonNull AppCompatTextView sixthText, @NonNull AppCompatTextView seventhText,
      @NonNull AppCompatTextView eighthText, @NonNull AppCompatTextView ninthText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  /**
   * The return type narrows the interface's View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params here,
    // and the explicit addView below does the attaching, so a true flag with a null parent throws.
    View root = inflater.inflate(AppResources.LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so a layout missing any required id fails the same way
    // whichever entry point was used.
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each step records the id before the lookup, so on a break id names the view that was not
      // found and the later steps never run.
      id = AppResources.ViewIds.firstLayout;
      // findChildViewById is generic, so the declared local type picks the cast. A view with this
      // id but of a different class throws ClassCastException instead of breaking.
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thirdLayout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fourthLayout;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fifthLayout;
      ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sixthLayout;
      ConstraintLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seventhLayout;
      ConstraintLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eighthLayout;
      ConstraintLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks secondButton, the eight layouts and firstButton are found and
      // the break leaves id equal to ViewIds.secondButton. The thrown message names that resource,
      // and none of the views found so far are kept.
      id = AppResources.ViewIds.firstButton;
      AppCompatImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.secondButton;
      AppCompatImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thirdButton;
      AppCompatImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fourthButton;
      AppCompatImageButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fifthButton;
      AppCompatImageButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sixthButton;
      AppCompatImageButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      // The image, the linear layout and the toolbar are required just like the rest; a null for
      // any of them breaks out the same way.
      id = AppResources.ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The text views are checked in order from first to ninth; only the first missing one is
      // reported, even if several are absent.
      id = AppResources.ViewIds.firstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.secondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thirdText;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fourthText;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fifthText;
      AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sixthText;
      AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seventhText;
      AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.eighthText;
      AppCompatTextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ninthText;
      AppCompatTextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root is cast to ConstraintLayout here, so
      // a root of another class fails with ClassCastException even though every child was found.
      return new MainScreenBinding((ConstraintLayout) rootView, firstLayout, secondLayout, thirdLayout,
          fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, imageView, linearLayout, toolbar, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText);
    }
    // getResourceName gives the full package:type/entry name of the id, and throws
    // Resources.NotFoundException if the id has no such name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing, and a caller that does not catch it
    // fails at the point of inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
