/*
 * Gives typed access to the image_text layout: a ConstraintLayout root holding one image view and
 * one text view. The inflate overloads create the tree and delegate to bind. bind looks up each
 * child by id, fails fast if one is absent, and only then builds the holder, so every field of a
 * returned instance is non-null.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Private so bind is the only way in, and bind has already checked both views.
     */
    private ImageTextBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        // Each lookup searches below the root. The first missing id aborts bind with a
        // NullPointerException naming that id, so the text view is never searched for when the
        // image view is absent.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.image_view)
                    )
            );
        }

        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.text_view)
                    )
            );
        }

        // The root itself must be a ConstraintLayout or this cast throws.
        return new ImageTextBinding2((ConstraintLayout) rootView, imageView, textView);
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Attaching is done by hand after inflation, so attachToRoot true needs a non-null root.
        View view = inflater.inflate(R.layout.image_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
