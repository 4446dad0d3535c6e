package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * <p>A view binding class for the layout resource {@link R.layout#image_text_item}.</p>
 *
 * <p>To use this class, call the static {@linkplain #bind(View) bind} or
 * {@linkplain #inflate(LayoutInflater) inflate} methods.</p>
 */
public final class ImageTextItemBinding implements ViewBinding {

    /** The root view of the layout file associated with this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;
    /** Fields corresponding to elements with an ID in the associated layout file. */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;

    private ImageTextItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it.
     *
     * @param inflater  The layout inflater used to inflate the new hierarchy.
     * @param root      Optional parent; the new hierarchy is added to it if {@code attachToRoot} is true.
     * @param attachToRoot  Whether the inflated hierarchy should be added to the {@code root} parameter.
     *
     * @return A new {@link ImageTextItemBinding} instance bound to the new view hierarchy.
     */
    @NonNull
    public static ImageTextItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated unattached so bind() always receives the layout's own root. The
        // parent is used only for layout params.
        final View view = inflater.inflate(R.layout.image_text_item, root, false);
        // With attachToRoot true, root must not be null.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the child views under the given root view and returns a new {@link ImageTextItemBinding} instance.
     * Throws {@link NullPointerException} if a required view is missing.
     *
     * @param root  The root view of the layout.
     *
     * @return A new {@link ImageTextItemBinding} instance bound to the view hierarchy.
     */
    @NonNull
    public static ImageTextItemBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // contentLayout is the root itself. A root that is not a ConstraintLayout throws
            // ClassCastException before any child lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) root;

            // Order matters for the error only: icon_image is checked before title_text, and id
            // keeps the first one missing.
            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // rootLayout and contentLayout are the same object.
            return new ImageTextItemBinding((ConstraintLayout) root, contentLayout, iconImage,
                    titleText);
        }
        // The message reports the resource name of the first missing view, taken from id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
