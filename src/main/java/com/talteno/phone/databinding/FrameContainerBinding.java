package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * <p>A view binding class for the layout resource {@link R.layout#frame_container}.</p>
 *
 * <p>To use this class, call the static {@linkplain #bind(View) bind} or
 * {@linkplain #inflate(LayoutInflater) inflate} methods.</p>
 */
public final class FrameContainerBinding implements ViewBinding {

    /** The root view of the layout file associated with this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;
    /** Fields corresponding to elements with an ID in the associated layout file. */
    @NonNull
    public final FrameLayout frameContainer;

    private FrameContainerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it.
     *
     * @param inflater  The layout inflater used to inflate the new hierarchy.
     * @param root      Optional parent; the new hierarchy is added to it if {@code attachToRoot} is true.
     * @param attachToRoot  Whether the inflated hierarchy should be added to the {@code root} parameter.
     *
     * @return A new {@link FrameContainerBinding} instance bound to the new view hierarchy.
     */
    @NonNull
    public static FrameContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated unattached so bind() always gets the layout's own root. The
        // parent only supplies layout params.
        final View view = inflater.inflate(R.layout.frame_container, root, false);
        // attachToRoot true requires a non-null root, or addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the child views under the given root view and returns a new {@link FrameContainerBinding} instance.
     * Throws {@link NullPointerException} if a required view is missing.
     *
     * @param root  The root view of the layout.
     *
     * @return A new {@link FrameContainerBinding} instance bound to the view hierarchy.
     */
    @NonNull
    public static FrameContainerBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // frame_container is the only required child. If it is missing, the code breaks out
            // with id still naming it.
            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(root, id);
            if (frameContainer == null) {
                break missingId;
            }

            // The cast requires the root of frame_container to be a ConstraintLayout; any other
            // root type throws ClassCastException.
            return new FrameContainerBinding((ConstraintLayout) root, frameContainer);
        }
        // This converts the missing numeric id into its resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
