/*
 * Binds a search screen with a LinearLayout root that holds an edit field, title and subtitle
 * text, an action button, an empty-state text and a RecyclerView list. bind finds those six
 * children in a fixed order and throws for the first one absent, naming its resource. Only when
 * all six exist does it cast the root and build the binding. inflate and inflateWithParent inflate
 * the layout and pass the root to bind.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class SearchListBinding implements ViewBinding {
    /**
     * The root passed to bind; unlike several bindings here, no child field aliases it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageButton actionButton;

    /**
     * emptyText and itemList are both required, so the layout must contain each of them whatever
     * their visibility; bind does not change visibility.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Three TextView parameters sit next to each other, so a swapped argument at the call in bind
     * would compile unnoticed.
     */
    private SearchListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull EditText searchEdit,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageButton actionButton,
            @NonNull TextView emptyText,
            @NonNull RecyclerView itemList
    ) {
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.itemList = itemList;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so the failure path can name the view that was
        // missing.
        int id;
        // With searchEdit missing, the chain stops at once and the message names searchEditId; no
        // later view is checked.
        id = AppResources.ViewIds.searchEditId;
        EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
        if (searchEdit != null) {
            id = AppResources.ViewIds.searchTitleId;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = AppResources.ViewIds.searchSubtitleId;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = AppResources.ViewIds.searchActionId;
                    ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = AppResources.ViewIds.searchEmptyId;
                        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                        if (emptyText != null) {
                            id = AppResources.ViewIds.searchListId;
                            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                            if (itemList != null) {
                                // The LinearLayout cast runs only after all six children were
                                // found, so a missing child is reported ahead of a wrong root
                                // type.
                                return new SearchListBinding(
                                        (LinearLayout) rootView,
                                        searchEdit,
                                        titleText,
                                        subtitleText,
                                        actionButton,
                                        emptyText,
                                        itemList
                                );
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the numeric ID of the failed lookup to its full resource name
        // for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is attached nowhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach stays false so the returned view is the layout root that bind needs; the parent,
        // if any, only supplies layout params.
        View rootView = inflater.inflate(
                AppResources.LayoutIds.searchListLayout,
                parent,
                false
        );
        // A true attachToParent requires a non-null parent, or addView throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
