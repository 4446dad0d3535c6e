/*
 * Gives typed access to the views of a form: a timer button, a submit button, a divider, a check
 * box, two edit texts, a toolbar, four text views and several containers, all under a
 * ConstraintLayout root. bind looks up fifteen descendants in declaration order and builds the
 * binding only when every one is present. The first missing one ends the search and is the id
 * named in the thrown NullPointerException. The inflate methods inflate the layout resource and
 * pass the new root to bind, so every binding goes through the same checks however it is made.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.LwkTimerButton;
import com.talteno.phone.AppResources;

public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * LwkTimerButton is the app's own view class. The lookup result is cast to it on assignment, so
   * a view of another class under this id throws ClassCastException rather than counting as
   * missing.
   */
  @NonNull
  public final LwkTimerButton timerButton;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AppCompatEditText editTextFirst;

  @NonNull
  public final AppCompatEditText editTextSecond;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final LinearLayoutCompat linearLayoutExtra;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private FormLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LwkTimerButton timerButton, @NonNull AppCompatButton submitButton,
      @NonNull View divider, @NonNull AppCompatCheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat linearLayout,
      @NonNull AppCompatEditText editTextFirst, @NonNull AppCompatEditText editTextSecond,
      @NonNull LinearLayout buttonBar, @NonNull LinearLayoutCompat linearLayoutExtra,
      @NonNull Toolbar toolbar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootLayout = rootLayout;
    this.timerButton = timerButton;
    this.submitButton = submitButton;
    this.divider = divider;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.buttonBar = buttonBar;
    this.linearLayoutExtra = linearLayoutExtra;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // The order of lookups decides the error message. If both divider and toolbar are absent, the
    // exception names divider, because the break happens at the third lookup and the eleventh is
    // never reached.
    missingId: {
      id = AppResources.ViewIds.timerButton;
      // Each assignment from findChildViewById carries an implicit cast to the declared type. A
      // view of the wrong class under this id throws ClassCastException here instead of reaching
      // the missing-view path.
      LwkTimerButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentLayout;
      // This is a nested ConstraintLayout found below the root, not the root itself, which is cast
      // separately at the end.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.formLinearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editTextFirst;
      AppCompatEditText editTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editTextSecond;
      AppCompatEditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearLayoutExtra;
      LinearLayoutCompat linearLayoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExtra == null) {
        break missingId;
      }

      // This is the same id constant ButtonToolbarBinding uses. Lookups are limited to rootView's
      // descendants, so the two layouts do not interfere.
      id = AppResources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.formTextFirst;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.formTextSecond;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.formTextThird;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.formTextFourth;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (two AppCompatEditText, two LinearLayoutCompat, four TextView), so a swap would
      // compile and bind the wrong views. The root cast here throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FormLayoutBinding((ConstraintLayout) rootView, timerButton, submitButton, divider,
          checkBox, contentLayout, linearLayout, editTextFirst, editTextSecond, buttonBar,
          linearLayoutExtra, toolbar, textView1, textView2, textView3, textView4);
    }
    // Runs only after a break, when id names the first of the fifteen views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps bind as the last step. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.LayoutIds.formLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
