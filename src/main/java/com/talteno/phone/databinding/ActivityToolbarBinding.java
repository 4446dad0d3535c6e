/*
 * Ties the activity_user_realname layout to a data-binding object that exposes an action button, a
 * toolbar and four included input rows as final fields. The static inflate overloads build the
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree
 * that already exists. Each overload without a component argument fills in DataBindingUtil's
 * default component and delegates to its deprecated counterpart. Subclasses create the instance
 * and pass each view to the protected constructor, so every field is fixed once construction ends.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talteno.phone.R;

/**
 * Abstract binding for the activity_user_realname layout, and subclasses hand their views to the
 * constructor. The four include fields are InputRowBinding instances for layouts included in it.
 */
public abstract class ActivityToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final InputRowBinding headerInclude;

  @NonNull
  public final InputRowBinding footerInclude;

  @NonNull
  public final InputRowBinding sideInclude;

  @NonNull
  public final InputRowBinding bottomInclude;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its per-field observer
   * slots from it; the six view arguments are stored exactly as given.
   */
  protected ActivityToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, InputRowBinding headerInclude, InputRowBinding footerInclude,
      InputRowBinding sideInclude, InputRowBinding bottomInclude, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.sideInclude = sideInclude;
    this.bottomInclude = bottomInclude;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityToolbarBinding>inflateInternal(inflater, R.layout.activity_user_realname, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityToolbarBinding>inflateInternal(inflater, R.layout.activity_user_realname, null, false, component);
  }

  /**
   * Expects a view whose tree came from activity_user_realname; the cast in the component overload
   * throws ClassCastException if the base bind returns a different binding type.
   */
  public static ActivityToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the activity_user_realname layout id to the base bind and casts the result to this type.
    return (ActivityToolbarBinding)bind(component, view, R.layout.activity_user_realname);
  }
}
