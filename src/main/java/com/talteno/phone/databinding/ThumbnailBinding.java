/*
 * Gives typed access to the thumbnail layout: one ImageView and its ConstraintLayout root. The
 * inflate overloads inflate that layout and pass the root to bind. bind needs just one lookup and
 * fails with a NullPointerException naming thumbnailImage if the image is absent.
 */
package com.talteno.phone.databinding;

public final class ThumbnailBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    /**
     * Refers to the root view itself; bind sets it by casting rootView.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    private ThumbnailBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                             @androidx.annotation.NonNull android.widget.ImageView image,
                             @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout containerLayout) {
        this.root = rootView;
        this.image = image;
        this.container = containerLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ThumbnailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ThumbnailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; when attachToParent is true, addView attaches the root, and
        // parent must then be non-null.
        android.view.View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.thumbnail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ThumbnailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // With only one required child, the failure is thrown right here, so id never needs to
        // outlive the lookup.
        int id = com.talteno.phone.AppResources.ViewIds.thumbnailImage;
        android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Only reached once the image exists; throws ClassCastException if the root is not a
        // ConstraintLayout, and the same object then fills both root and container.
        androidx.constraintlayout.widget.ConstraintLayout containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        return new ThumbnailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image,
                containerLayout);
    }
}
