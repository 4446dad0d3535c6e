/*
 * Gives a detail screen typed access to fifteen required child views plus its ConstraintLayout
 * root: three buttons, header and footer containers, a button bar, a scroll view, a list, a
 * toolbar, five text views and a divider. inflate and inflateWithParent inflate the screen's
 * layout and hand the root to bind, the only place instances are created. bind looks the children
 * up one at a time in a fixed order, stops at the first one that is absent, and throws an
 * exception naming that view's resource. Every field is final and set once, so a binding keeps the
 * references it was built with.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

/**
 * Implements the ViewBinding contract, whose single requirement is getRoot; everything else is
 * public final view fields filled by bind.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatButton tertiaryButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView statusText;

    /**
     * Typed as plain View, so bind accepts any view class under dividerId without a narrowing
     * cast.
     */
    @NonNull
    public final View divider;

    /**
     * Private so every instance goes through bind's null checks. Several parameters share a type
     * (three AppCompatButtons, five TextViews), so the argument order at the single call in bind
     * must match this list; a swap would compile without complaint.
     */
    private DetailScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatButton tertiaryButton,
            @NonNull ConstraintLayout headerLayout,
            @NonNull LinearLayoutCompat buttonBar,
            @NonNull ConstraintLayout footerLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView listView,
            @NonNull Toolbar toolbar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView captionText,
            @NonNull TextView infoText,
            @NonNull TextView statusText,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.headerLayout = headerLayout;
        this.buttonBar = buttonBar;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.listView = listView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.divider = divider;
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup most recently attempted; the failure path after the
        // nested ifs depends on this to report the right view.
        int id;
        // Lookup order decides which ID is reported when several views are missing: with both
        // toolbar and statusText absent, the chain stops at toolbarId and the message names only
        // that one.
        id = AppResources.ViewIds.primaryButtonId;
        AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = AppResources.ViewIds.secondaryButtonId;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = AppResources.ViewIds.tertiaryButtonId;
                AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
                if (tertiaryButton != null) {
                    id = AppResources.ViewIds.headerLayoutId;
                    // headerLayout and footerLayout are children found by ID; unlike the smaller
                    // bindings in this package, the root is not reused as a content layout here.
                    ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = AppResources.ViewIds.buttonBarId;
                        LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
                        if (buttonBar != null) {
                            id = AppResources.ViewIds.footerLayoutId;
                            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                            if (footerLayout != null) {
                                id = AppResources.ViewIds.scrollViewId;
                                // scrollView and listView are both looked up from the root, so
                                // they are found wherever they sit below it; their nesting
                                // relative to each other is not checked.
                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = AppResources.ViewIds.listViewId;
                                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                    if (listView != null) {
                                        id = AppResources.ViewIds.toolbarId;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = AppResources.ViewIds.detailTitleId;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = AppResources.ViewIds.detailSubtitleId;
                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = AppResources.ViewIds.detailCaptionId;
                                                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                    if (captionText != null) {
                                                        id = AppResources.ViewIds.detailInfoId;
                                                        TextView infoText = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoText != null) {
                                                            id = AppResources.ViewIds.detailStatusId;
                                                            TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                            if (statusText != null) {
                                                                id = AppResources.ViewIds.dividerId;
                                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider != null) {
                                                                    // The root is cast only after all fifteen children
                                                                    // were found, so a missing child is reported ahead
                                                                    // of a root of the wrong class, which throws
                                                                    // ClassCastException here.
                                                                    return new DetailScreenBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            primaryButton,
                                                                            secondaryButton,
                                                                            tertiaryButton,
                                                                            headerLayout,
                                                                            buttonBar,
                                                                            footerLayout,
                                                                            scrollView,
                                                                            listView,
                                                                            toolbar,
                                                                            titleText,
                                                                            subtitleText,
                                                                            captionText,
                                                                            infoText,
                                                                            statusText,
                                                                            divider
                                                                    );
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
        // Reached when any lookup returned null; getResourceName turns the integer ID into its
        // full resource name for the message, so a missing divider reports the name of dividerId.
        String name = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so callers must catch that type to
        // handle an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent with no parent: the root gets no layout params from a
        // container and is not attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false keeps the returned view the layout root that bind requires;
        // with attach true the inflater would return the parent instead, and bind would search the
        // wrong tree.
        View rootView = inflater.inflate(
                AppResources.LayoutIds.detailScreenLayout,
                parent,
                false
        );
        // When attachToParent is true, parent must be non-null; with a null parent addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind.
        return rootLayout;
    }
}
