/*
 * Gives typed access to the frame_image layout: its root frame and one image view. Both inflate
 * overloads build the view tree and pass it to bind. bind finds the child, checks that it exists
 * and builds the holder, and it also works on a tree inflated elsewhere.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ImageView;

    @NonNull
    public final FrameLayout frameContainer;

    private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ImageView,
            @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.ImageView = ImageView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        int id = R.id.frame;

        // Looks among the root's descendants for the frame id. If the id is absent, the thrown
        // message carries that id's resource name.
        AppCompatImageView ImageView = (AppCompatImageView) ViewBindings.findChildViewById(
                rootView, R.id.frame
        );
        if (ImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(id)
                    )
            );
        }

        // frameContainer and rootView end up as the same FrameLayout object, so a root of any
        // other type fails here with ClassCastException.
        FrameLayout frame = (FrameLayout) rootView;

        return new FrameImageBinding((FrameLayout) rootView, ImageView, frame);
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching still resolves the root's layout params.
        // Attaching is done by hand, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
