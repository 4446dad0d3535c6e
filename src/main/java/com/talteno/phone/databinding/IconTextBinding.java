/*
 * Binds a ConstraintLayout row with an image button, an image view and a label, and exposes each
 * as a typed field. bind checks the three children in order and reuses the root itself as
 * contentLayout. On the first absent child it throws with that child's resource name. inflate and
 * inflateWithParent inflate the row layout and route its root through bind.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class IconTextBinding implements ViewBinding {

    /**
     * Same object as contentLayout, since bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageButton iconButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelText;

    private IconTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageButton iconButton,
            @NonNull AppCompatImageView iconView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelText
    ) {
        this.rootLayout = rootLayout;
        this.iconButton = iconButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    /**
     * Binds the existing root view returned by
     * {@link AppResources.LayoutIds#iconTextLayout}.
     */
    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception after the nested ifs names whichever
        // view was missing first; with iconView absent it reports iconViewId, and labelText is
        // never looked up.
        int id = AppResources.ViewIds.iconButtonId;
        AppCompatImageButton iconButton = ViewBindings.findChildViewById(rootView, id);

        if (iconButton != null) {
            id = AppResources.ViewIds.iconViewId;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);

            if (iconView != null) {
                // The root is cast here instead of being looked up, because findChildViewById
                // searches only below the root; a root that is not a ConstraintLayout throws
                // ClassCastException once both icons were found.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                id = AppResources.ViewIds.iconLabelId;
                TextView labelText = ViewBindings.findChildViewById(rootView, id);

                if (labelText != null) {
                    return new IconTextBinding(
                            contentLayout,
                            iconButton,
                            iconView,
                            contentLayout,
                            labelText
                    );
                }
            }
        }

        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates the layout and binds it in one step.
     */
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to a parent, then binds it.
     */
    @NonNull
    public static IconTextBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given only so layout params can be built from it; attach stays false so
        // the returned view is the row root that bind expects.
        View rootView = inflater.inflate(
                AppResources.LayoutIds.iconTextLayout,
                parent,
                false
        );

        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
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
