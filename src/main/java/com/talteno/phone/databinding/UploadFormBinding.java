/*
 * View-binding class for an upload form in a ConstraintLayout: a submit button, name and phone
 * inputs, an address layout, three rows, a toolbar, three text views and six UploadImageView
 * slots. inflate expands the layout, adds it to the parent if asked, then hands it to bind. bind
 * resolves all seventeen children by id in the order they are declared and builds the binding only
 * once every lookup succeeds. The first missing view ends the search and raises an exception
 * naming that id.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talteno.phone.view.UploadImageView;

import androidx.viewbinding.ViewBinding;

public final class UploadFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final LinearLayoutCompat rowOne;

  @NonNull
  public final LinearLayoutCompat rowTwo;

  @NonNull
  public final LinearLayoutCompat rowThree;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * The six image slots are UploadImageView; bind casts each lookup to that type, so a different
   * view at one of those ids throws ClassCastException.
   */
  @NonNull
  public final UploadImageView imageOne;

  @NonNull
  public final UploadImageView imageTwo;

  @NonNull
  public final UploadImageView imageThree;

  @NonNull
  public final UploadImageView imageFour;

  @NonNull
  public final UploadImageView imageFive;

  @NonNull
  public final UploadImageView imageSix;

  /**
   * Private: bind is the only caller, and it passes references already checked for null.
   */
  private UploadFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText phoneInput,
      @NonNull ConstraintLayout addressLayout, @NonNull LinearLayoutCompat rowOne,
      @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView hintText, @NonNull UploadImageView imageOne, @NonNull UploadImageView imageTwo,
      @NonNull UploadImageView imageThree, @NonNull UploadImageView imageFour, @NonNull UploadImageView imageFive,
      @NonNull UploadImageView imageSix) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.addressLayout = addressLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params and addView below attaches
    // when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.uploadForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookups search the same subtree
    // either way.
    return bind(root);
  }

  @NonNull
  public static UploadFormBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can report which view
    // was absent.
    int id;
    missingId: {
      // The button and the title and subtitle fields are found by uploadSubmitButton,
      // uploadTitleText and uploadSubtitleText, so for these three the field names and id names
      // differ.
      id = com.talteno.phone.AppResources.ViewIds.uploadSubmitButton;
      AppCompatButton submitButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.nameInput;
      AppCompatEditText nameInput = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.phoneInput;
      AppCompatEditText phoneInput = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.addressLayout;
      ConstraintLayout addressLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.rowOne;
      LinearLayoutCompat rowOne = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.rowTwo;
      LinearLayoutCompat rowTwo = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.rowThree;
      LinearLayoutCompat rowThree = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      // Toolbar is the AppCompat widget imported above, so the view at this id must be that class
      // or a subclass of it.
      id = com.talteno.phone.AppResources.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.uploadTitleText;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.uploadSubtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.hintText;
      AppCompatTextView hintText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The image lookups run from one to six; if, say, imageFour is absent, imageOne to
      // imageThree are found and the throw names imageFour's id.
      id = com.talteno.phone.AppResources.ViewIds.imageOne;
      UploadImageView imageOne = (UploadImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.imageTwo;
      UploadImageView imageTwo = (UploadImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.imageThree;
      UploadImageView imageThree = (UploadImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.imageFour;
      UploadImageView imageFour = (UploadImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.imageFive;
      UploadImageView imageFive = (UploadImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = com.talteno.phone.AppResources.ViewIds.imageSix;
      UploadImageView imageSix = (UploadImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      // Casting rootView expects the layout's top element to be a ConstraintLayout, matching the
      // return type of getRoot.
      return new UploadFormBinding((ConstraintLayout) rootView, submitButton, nameInput,
          phoneInput, addressLayout, rowOne, rowTwo, rowThree, toolbar, titleText, subtitleText,
          hintText, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
