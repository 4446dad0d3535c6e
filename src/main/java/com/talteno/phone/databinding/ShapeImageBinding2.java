/*
 * Wraps a small ConstraintLayout layout holding an LwkShapeImageView and an LwkTextView, giving
 * callers typed fields for both. inflate creates the tree and passes its root to bind. bind finds
 * the image first, then the text, and throws naming whichever is missing.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources.LayoutIds;
import com.talteno.phone.AppResources.ViewIds;
import com.talteno.phone.view.LwkShapeImageView;
import com.talteno.phone.view.LwkTextView;

public final class ShapeImageBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Refers to the same object as root; bind assigns both from rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LwkShapeImageView imageView;

    @NonNull
    public final LwkTextView textView;

    private ShapeImageBinding2(@NonNull ConstraintLayout root,
            @NonNull LwkShapeImageView imageView, @NonNull ConstraintLayout container,
            @NonNull LwkTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShapeImageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapeImageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so bind receives the inflated view
        // instead of the parent. When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(LayoutIds.shapeImage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShapeImageBinding2 bind(@NonNull View rootView) {
        // If the image lookup fails, id is still ViewIds.shapeImage and the exception names it.
        int id = ViewIds.shapeImage;
        LwkShapeImageView imageView = (LwkShapeImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root is cast only after the image is found. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the text lookup runs.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = ViewIds.shapeText;
            LwkTextView textView = (LwkTextView)ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ShapeImageBinding2((ConstraintLayout) rootView, imageView,
                    container, textView);
            }
        }
        // Reached when either lookup returns null. The resource name of the stored ID forms the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
