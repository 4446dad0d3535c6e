package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * <p>A view binding class for the layout resource {@link R.layout#recycler_toolbar}.</p>
 *
 * <p>To use this class, call the static {@linkplain #bind(View) bind} or
 * {@linkplain #inflate(LayoutInflater) inflate} methods.</p>
 */
public final class RecyclerToolbarBinding implements ViewBinding {

    /** The root view of the layout file associated with this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;
    /** Fields corresponding to elements with an ID in the associated layout file. */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final Toolbar toolbar;

    private RecyclerToolbarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerList,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it.
     *
     * @param inflater  The layout inflater used to inflate the new hierarchy.
     * @param root      Optional parent; the new hierarchy is added to it if {@code attachToRoot} is true.
     * @param attachToRoot  Whether the inflated hierarchy should be added to the {@code root} parameter.
     *
     * @return A new {@link RecyclerToolbarBinding} instance bound to the new view hierarchy.
     */
    @NonNull
    public static RecyclerToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated unattached so bind() always receives the layout's own root. The
        // parent is used only for layout params.
        final View view = inflater.inflate(R.layout.recycler_toolbar, root, false);
        // With attachToRoot true, root must not be null.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the child views under the given root view and returns a new {@link RecyclerToolbarBinding} instance.
     * Throws {@link NullPointerException} if a required view is missing.
     *
     * @param root  The root view of the layout.
     *
     * @return A new {@link RecyclerToolbarBinding} instance bound to the view hierarchy.
     */
    @NonNull
    public static RecyclerToolbarBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // contentLayout is the root itself. A root that is not a ConstraintLayout fails here
            // with ClassCastException before any child lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) root;

            // Lookups run in a fixed order, recycler_list and then toolbar. The error names
            // whichever is missing first.
            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootLayout and contentLayout end up as the same object.
            return new RecyclerToolbarBinding((ConstraintLayout) root, contentLayout, recyclerList,
                    toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
