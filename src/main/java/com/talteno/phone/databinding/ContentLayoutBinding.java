/*
 * View binding for the content layout, with a ConstraintLayout root. It exposes nineteen child
 * views as final fields, including buttons, images, texts, a toolbar, three nested layouts and a
 * radio group with two options. Both inflate overloads end in bind, which is the only caller of
 * the private constructor. bind looks up each id below the root in a fixed order and stops at the
 * first null. It then throws with that id's resource name, or it builds the binding once every
 * view has been found.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.InclusiveRadioGroup;
import com.talteno.phone.AppResources;

public final class ContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final RadioButton optionOneRadio;

  @NonNull
  public final RadioButton optionTwoRadio;

  @NonNull
  public final InclusiveRadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the nineteen child
   * references is null.
   */
  private ContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatTextView badgeText, @NonNull AppCompatImageButton backButton,
      @NonNull TextView captionText, @NonNull AppCompatImageButton closeButton,
      @NonNull TextView descriptionText, @NonNull TextView footerText,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout leftLayout,
      @NonNull AppCompatImageButton menuButton, @NonNull RadioButton optionOneRadio,
      @NonNull RadioButton optionTwoRadio, @NonNull InclusiveRadioGroup radioGroup,
      @NonNull ConstraintLayout rightLayout, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.badgeText = badgeText;
    this.backButton = backButton;
    this.captionText = captionText;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.menuButton = menuButton;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.radioGroup = radioGroup;
    this.rightLayout = rightLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add the root and set its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can derive layout params. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the same missing-view checks apply whether or not the root
    // was attached.
    return bind(root);
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in a fixed order that differs from the constructor's argument order, and
    // the first null ends the block. For example, with both toolbar and footer_text absent, id
    // still holds toolbar when the break happens, so the exception names toolbar and not
    // footer_text.
    missingId: {
      id = AppResources.ViewIds.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_button;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_one_radio;
      RadioButton optionOneRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionOneRadio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_two_radio;
      RadioButton optionTwoRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoRadio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radio_group;
      // The generic lookup casts to the declared type at this assignment. A view with this id of
      // any other class therefore fails with a ClassCastException rather than a missing-view
      // error.
      InclusiveRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.badge_text;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, so adding a view means
      // editing both places and keeping the parameters aligned by type and name. The root cast
      // fails unless the layout's top element is a ConstraintLayout.
      return new ContentLayoutBinding((ConstraintLayout) rootView, actionButton, avatarImage,
          badgeText, backButton, captionText, closeButton, descriptionText, footerText, iconImage,
          leftLayout, menuButton, optionOneRadio, optionTwoRadio, radioGroup, rightLayout,
          subtitleText, titleText, toolbar, topLayout);
    }
    // Reached only through a break, so id holds the one lookup that returned null, and
    // getResourceName turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message carries the
    // resource name, not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
