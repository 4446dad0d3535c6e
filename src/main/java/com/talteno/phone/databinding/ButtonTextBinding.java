/*
 * Wraps an inflated button layout so callers get typed references to its image button and title
 * text instead of repeated view lookups. Instances come only from bind, which inflate and
 * inflateWithParent reach after inflating the layout. bind checks each required child and, when
 * one is absent, throws with that child's resource name.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class ButtonTextBinding implements ViewBinding {
    /**
     * Same object as contentLayout: bind passes the cast root view for both, so getRoot and
     * contentLayout refer to one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    private ButtonTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageButton imageButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.imageButton = imageButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the ID of the missing view and the error message names that view.
        int id;
        id = AppResources.ViewIds.imageButtonId;
        AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton != null) {
            // The root itself serves as contentLayout, because findChildViewById searches only
            // below the root; this cast runs only once imageButton was found and throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = AppResources.ViewIds.buttonTitleId;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new ButtonTextBinding(contentLayout, imageButton, contentLayout, titleText);
            }
        }
        // Reached only when a lookup failed; if titleText is missing, for example, id equals
        // buttonTitleId here and its resource name goes into the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ButtonTextBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed with attach false so the inflater can build layout params from it,
        // while attaching is done separately below; when attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View rootView = inflater.inflate(
                AppResources.LayoutIds.buttonTextLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
