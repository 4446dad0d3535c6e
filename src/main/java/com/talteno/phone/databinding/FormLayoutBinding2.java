/*
 * Binds the form_layout screen, a ConstraintLayout root holding views that include a Toolbar, two
 * AppCompatEditText fields, an LwkTimerButton, an AppCompatCheckBox and a nested item. bind finds
 * sixteen children by id, in alphabetical order of their ids, and throws NullPointerException
 * naming the first id it cannot find. Only when all sixteen are found does it build the binding
 * through the private constructor. The fast_entrance child is not kept as a view: it is passed to
 * ImageTextItemBinding.bind, and the binding that call returns is stored instead.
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
import com.talteno.phone.R;

public final class FormLayoutBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LwkTimerButton btnGetCode;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View cameraBg;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat crossLayout;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * Holds a binding for the fast_entrance subtree rather than the view itself, so that subtree's
   * views are reached through this object.
   */
  @NonNull
  public final ImageTextItemBinding fastEntrance;

  @NonNull
  public final LinearLayout itemCamera;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOldPassword;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvRePassword;

  private FormLayoutBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LwkTimerButton btnGetCode, @NonNull AppCompatButton button,
      @NonNull View cameraBg, @NonNull AppCompatCheckBox check,
      @NonNull ConstraintLayout container, @NonNull LinearLayoutCompat crossLayout,
      @NonNull AppCompatEditText etOldPassword, @NonNull AppCompatEditText etPassword,
      @NonNull ImageTextItemBinding fastEntrance, @NonNull LinearLayout itemCamera,
      @NonNull LinearLayoutCompat linearLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvOldPassword, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordTip, @NonNull TextView tvRePassword) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.button = button;
    this.cameraBg = cameraBg;
    this.check = check;
    this.container = container;
    this.crossLayout = crossLayout;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.fastEntrance = fastEntrance;
    this.itemCamera = itemCamera;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.tvOldPassword = tvOldPassword;
    this.tvPassword = tvPassword;
    this.tvPasswordTip = tvPasswordTip;
    this.tvRePassword = tvRePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater give the root layout
    // params from parent. The view is then added by hand, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one exit: a null result breaks out with id still set to
    // that lookup, and the code after the block turns it into the error message. Views are checked
    // in the order listed, so if both toolbar and tv_password are missing, only toolbar is
    // reported.
    missingId: {
      id = R.id.btn_get_code;
      LwkTimerButton btnGetCode = (LwkTimerButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.camera_bg;
      // camera_bg is kept as a plain View, so a view of any type with this id is accepted. The
      // other lookups cast their result and throw ClassCastException on a type mismatch.
      View cameraBg = ViewBindings.findChildViewById(rootView, id);
      if (cameraBg == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cross_layout;
      LinearLayoutCompat crossLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (crossLayout == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      AppCompatEditText etOldPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fast_entrance;
      // Only the presence of the fast_entrance view is checked here. ImageTextItemBinding.bind
      // then resolves that view's own children, and anything that call throws is not caught in
      // this method.
      View fastEntrance = ViewBindings.findChildViewById(rootView, id);
      if (fastEntrance == null) {
        break missingId;
      }
      ImageTextItemBinding binding_fastEntrance = ImageTextItemBinding.bind(fastEntrance);

      id = R.id.item_camera;
      LinearLayout itemCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemCamera == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_old_password;
      TextView tvOldPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_re_password;
      TextView tvRePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRePassword == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new FormLayoutBinding2((ConstraintLayout) rootView, btnGetCode, button, cameraBg, check,
          container, crossLayout, etOldPassword, etPassword, binding_fastEntrance, itemCamera,
          linearLayout, toolbar, tvOldPassword, tvPassword, tvPasswordTip, tvRePassword);
    }
    // getResourceName turns the numeric id into its full resource name, so the thrown message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
