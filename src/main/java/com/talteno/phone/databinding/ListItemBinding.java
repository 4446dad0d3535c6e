/*
 * Gives typed access to the list item layout: an ImageView, a nested RecyclerView and a title
 * TextView under a ConstraintLayout root. The inflate overloads inflate that layout and hand the
 * result to bind. bind resolves the three children by id and only then builds the binding, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.talteno.phone.databinding;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull
    public final android.widget.ImageView image;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    private ListItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                            @androidx.annotation.NonNull android.widget.ImageView image,
                            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recycler,
                            @androidx.annotation.NonNull android.widget.TextView title) {
        this.root = rootView;
        this.image = image;
        this.recycler = recycler;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ListItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ListItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps inflate from attaching; addView does that instead
        // when attachToParent is true, and then parent must not be null.
        android.view.View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookup order is image, then itemRecycler, then titleText; this order decides which
            // id the error names when more than one is missing, so with image and titleText both
            // absent it reports image.
            id = com.talteno.phone.AppResources.ViewIds.image;
            android.widget.ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.itemRecycler;
            androidx.recyclerview.widget.RecyclerView recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.titleText;
            android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all three lookups have passed.
            return new ListItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image,
                    recycler, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
