package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * <p>A view binding class for the layout resource {@link R.layout#card_image}.</p>
 *
 * <p>To use this class, call the static {@linkplain #bind(View) bind} or
 * {@linkplain #inflate(LayoutInflater) inflate} methods.</p>
 */
public final class CardImageBinding implements ViewBinding {

    /** The root view of the layout file associated with this binding. */
    @NonNull
    private final CardView rootCard;
    /** Fields corresponding to elements with an ID in the associated layout file. */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CardView contentCard;

    private CardImageBinding(@NonNull CardView rootCard, @NonNull ImageView iconImage,
            @NonNull CardView contentCard) {
        this.rootCard = rootCard;
        this.iconImage = iconImage;
        this.contentCard = contentCard;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it.
     *
     * @param inflater  The layout inflater used to inflate the new hierarchy.
     * @param root      Optional parent; the new hierarchy is added to it if {@code attachToRoot} is true.
     * @param attachToRoot  Whether the inflated hierarchy should be added to the {@code root} parameter.
     *
     * @return A new {@link CardImageBinding} instance bound to the new view hierarchy.
     */
    @NonNull
    public static CardImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated unattached so bind() always receives the layout's own root. The
        // parent only supplies layout params.
        final View view = inflater.inflate(R.layout.card_image, root, false);
        // attachToRoot true requires a non-null root.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the child views under the given root view and returns a new {@link CardImageBinding} instance.
     * Throws {@link NullPointerException} if a required view is missing.
     *
     * @param root  The root view of the layout.
     *
     * @return A new {@link CardImageBinding} instance bound to the view hierarchy.
     */
    @NonNull
    public static CardImageBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // The iconImage field is looked up under card_image_view.
            id = R.id.card_image_view;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }

            // contentCard is the root itself. The cast runs after the lookup, so a missing image
            // is reported before a wrong root type.
            CardView contentCard = (CardView) root;

            // rootCard and contentCard are the same object.
            return new CardImageBinding((CardView) root, iconImage, contentCard);
        }
        // The message gives the resource name of the missing child id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
