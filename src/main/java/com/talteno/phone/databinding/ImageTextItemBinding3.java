/*
 * Wraps a RelativeLayout item holding an image and a text view. inflate builds the view tree from
 * the layout and hands it to bind, which looks up both children and throws if either is absent.
 * The root is exposed twice, as getRoot and as itemLayout.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class ImageTextItemBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView text;

  private ImageTextItemBinding3(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout itemLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.itemLayout = itemLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params.
    // Attaching, if asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding3 bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.itemImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself is the item layout, so a root that is not a RelativeLayout fails here with
      // a ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.itemText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextItemBinding3((RelativeLayout) rootView, image, itemLayout, text);
    }
    // id still holds the id of the failed lookup, so with both children missing the image's name
    // is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
