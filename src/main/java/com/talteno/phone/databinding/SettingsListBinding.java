package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.base.views.SwitchButton;
import com.talteno.phone.R;

/**
 * <p>A view binding class for the layout resource {@link R.layout#settings_list}.</p>
 *
 * <p>To use this class, call the static {@linkplain #bind(View) bind} or
 * {@linkplain #inflate(LayoutInflater) inflate} methods.</p>
 */
public final class SettingsListBinding implements ViewBinding {

    /** The root view of the layout file associated with this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;
    /** Fields corresponding to elements with an ID in the associated layout file. */
    @NonNull
    public final LinearLayoutCompat listHeader;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final Toolbar toolbar;

    private SettingsListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayoutCompat listHeader, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerList, @NonNull SwitchButton switchButton,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.listHeader = listHeader;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.switchButton = switchButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it.
     *
     * @param inflater  The layout inflater used to inflate the new hierarchy.
     * @param root      Optional parent; the new hierarchy is added to it if {@code attachToRoot} is true.
     * @param attachToRoot  Whether the inflated hierarchy should be added to the {@code root} parameter.
     *
     * @return A new {@link SettingsListBinding} instance bound to the new view hierarchy.
     */
    @NonNull
    public static SettingsListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated unattached so bind() always receives the layout's own root. The
        // parent only supplies layout params.
        final View view = inflater.inflate(R.layout.settings_list, root, false);
        // attachToRoot true with a null root throws a NullPointerException at addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the child views under the given root view and returns a new {@link SettingsListBinding} instance.
     * Throws {@link NullPointerException} if a required view is missing.
     *
     * @param root  The root view of the layout.
     *
     * @return A new {@link SettingsListBinding} instance bound to the view hierarchy.
     */
    @NonNull
    public static SettingsListBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // The five lookups run in a fixed order. id always holds the one being checked, so the
            // error names the first missing view.
            id = R.id.list_header;
            LinearLayoutCompat listHeader = ViewBindings.findChildViewById(root, id);
            if (listHeader == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The recyclerList field is found under settings_recycler_list, not recycler_list. The
            // two names must stay matched to the layout.
            id = R.id.settings_recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) {
                break missingId;
            }

            // SwitchButton comes from another package, so the view declared under switch_button
            // must be of that type.
            id = R.id.switch_button;
            SwitchButton switchButton = ViewBindings.findChildViewById(root, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
            // lookups have succeeded.
            return new SettingsListBinding((ConstraintLayout) root, listHeader, contentLayout,
                    recyclerList, switchButton, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
