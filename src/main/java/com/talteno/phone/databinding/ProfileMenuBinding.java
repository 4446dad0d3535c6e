/*
 * Wraps the profile-menu layout in an object holding typed references to its required children:
 * three action buttons, four row containers, a toolbar, seven AppCompatTextView labels and one
 * TextView. inflate builds the view tree and passes its root to bind, and bind can also be called
 * directly on an existing tree. bind checks the children one by one in a fixed order and throws as
 * soon as one is missing, so a returned instance has every field set. The fields are final and
 * never reassigned after construction.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources.LayoutIds;
import com.talteno.phone.AppResources.ViewIds;

public final class ProfileMenuBinding implements ViewBinding {
    /**
     * Root of the layout, private and returned by getRoot as the ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatButton neutralButton;

    /**
     * The four LinearLayoutCompat row fields are all required; bind fails if any of the four is
     * absent from the tree.
     */
    @NonNull
    public final LinearLayoutCompat firstRow;

    @NonNull
    public final LinearLayoutCompat fourthRow;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final LinearLayoutCompat secondRow;

    @NonNull
    public final LinearLayoutCompat thirdRow;

    /**
     * The toolbar is found by ID like the other children, so it must be a descendant of the root
     * rather than the root itself.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView detailView;

    @NonNull
    public final AppCompatTextView footerView;

    @NonNull
    public final AppCompatTextView hintView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatTextView statusView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView valueView;

    /**
     * The constructor is private and reached only from bind. Its eighteen parameters follow the
     * lookup order in bind, not the field declaration order. Because eight parameters share the
     * type AppCompatTextView and four share LinearLayoutCompat, swapping two of them in either
     * place compiles cleanly but binds the wrong views.
     */
    private ProfileMenuBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatButton positiveButton,
            @NonNull AppCompatButton negativeButton,
            @NonNull AppCompatButton neutralButton,
            @NonNull LinearLayoutCompat firstRow,
            @NonNull LinearLayoutCompat secondRow,
            @NonNull LinearLayoutCompat thirdRow,
            @NonNull LinearLayoutCompat fourthRow, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView valueView,
            @NonNull AppCompatTextView hintView, @NonNull AppCompatTextView footerView,
            @NonNull AppCompatTextView statusView, @NonNull AppCompatTextView detailView,
            @NonNull TextView messageView) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no container layout params until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and then added by hand, so parent-derived
        // layout params apply while bind still receives the inflated view. LayoutInflater would
        // return the parent when attaching. parent must be non-null when attachToParent is true,
        // or addView throws.
        View view = inflater.inflate(LayoutIds.profileMenu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProfileMenuBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so on failure it still holds the ID that returned
        // null. For example, if the three buttons and firstRow are found but secondRow is not, id
        // equals ViewIds.secondRow when the throw is reached.
        int id = ViewIds.positiveButton;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // returning null when none carries the ID. The cast then assumes the found view has the
        // declared widget type.
        AppCompatButton positiveButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
        if (positiveButton != null) {
            id = ViewIds.negativeButton;
            AppCompatButton negativeButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
            if (negativeButton != null) {
                id = ViewIds.neutralButton;
                AppCompatButton neutralButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                if (neutralButton != null) {
                    // The row lookups start only after all three buttons were found; each missing
                    // row stops the search at that row.
                    id = ViewIds.firstRow;
                    LinearLayoutCompat firstRow = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                    if (firstRow != null) {
                        id = ViewIds.secondRow;
                        LinearLayoutCompat secondRow = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                        if (secondRow != null) {
                            id = ViewIds.thirdRow;
                            LinearLayoutCompat thirdRow = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                            if (thirdRow != null) {
                                id = ViewIds.fourthRow;
                                LinearLayoutCompat fourthRow = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                                if (fourthRow != null) {
                                    // The toolbar lookup is the ninth check; reaching it means the
                                    // buttons and all four rows are present.
                                    id = ViewIds.toolbar;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        // The seven AppCompatTextView lookups run in this order:
                                        // title, subtitle, label, value, hint, footer, status,
                                        // detail. The first missing one is the one reported.
                                        id = ViewIds.title;
                                        AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                        if (titleView != null) {
                                            id = ViewIds.subtitle;
                                            AppCompatTextView subtitleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleView != null) {
                                                id = ViewIds.label;
                                                AppCompatTextView labelView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                if (labelView != null) {
                                                    id = ViewIds.value;
                                                    AppCompatTextView valueView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (valueView != null) {
                                                        id = ViewIds.hint;
                                                        AppCompatTextView hintView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (hintView != null) {
                                                            id = ViewIds.footer;
                                                            AppCompatTextView footerView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (footerView != null) {
                                                                id = ViewIds.status;
                                                                AppCompatTextView statusView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (statusView != null) {
                                                                    id = ViewIds.detail;
                                                                    AppCompatTextView detailView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailView != null) {
                                                                        // The message view is the last lookup and is cast
                                                                        // only to TextView, so any TextView subclass under
                                                                        // ViewIds.message passes.
                                                                        id = ViewIds.message;
                                                                        TextView messageView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (messageView != null) {
                                                                            // rootView must be a ConstraintLayout, or this cast
                                                                            // throws ClassCastException after every child lookup
                                                                            // has already succeeded.
                                                                            return new ProfileMenuBinding(
                                                                                (ConstraintLayout) rootView,
                                                                                positiveButton,
                                                                                negativeButton, neutralButton, firstRow, secondRow,
                                                                                thirdRow, fourthRow, toolbar, titleView, subtitleView,
                                                                                labelView, valueView, hintView, footerView, statusView,
                                                                                detailView, messageView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts the stored ID into a
        // readable resource name for the message, and the exception is thrown to the caller of
        // bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
