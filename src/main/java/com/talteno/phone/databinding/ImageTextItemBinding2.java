/*
 * Binds the image_text_item2 layout, a LinearLayout holding an icon image, a divider and five text
 * views. bind looks up seven children by id in a fixed order and throws, naming the first id it
 * could not find. contentLayout is not looked up but is the root cast to LinearLayout, so it and
 * getRoot refer to the same object. The inflate overloads build the tree unattached and then run
 * it through bind.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

public final class ImageTextItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView quinaryText;

  private ImageTextItemBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
      @NonNull TextView quaternaryText, @NonNull TextView quinaryText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.quinaryText = quinaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    // Each lookup that fails jumps out with the id of the missing view.
    int id;
    // A failed lookup breaks out with id still set to its own id. For example, if the icon, the
    // divider and the first three texts resolve but item_quaternary_text does not, the exception
    // names item_quaternary_text and the item_quinary_text lookup never runs.
    missingId: {
      id = R.id.item_icon_image;
      // If the view with this id is not an AppCompatImageView, the assignment throws
      // ClassCastException rather than take the missing-id path.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast sets no id, so a root of another type throws ClassCastException here, after the
      // icon and divider lookups and before any text lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.item_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.item_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.item_tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.item_quaternary_text;
      TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = R.id.item_quinary_text;
      TextView quinaryText = ViewBindings.findChildViewById(rootView, id);
      if (quinaryText == null) {
        break missingId;
      }

      return new ImageTextItemBinding2((LinearLayout) rootView, iconImage, divider, contentLayout,
          primaryText, secondaryText, tertiaryText, quaternaryText, quinaryText);
    }
    // getResourceName turns the stored id into its full resource name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only; the addView step that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_text_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
