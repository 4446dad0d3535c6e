/*
 * Binds the toolbar_screen layout, whose ConstraintLayout root contains the following views: an
 * action button, five ConstraintLayout sections plus one LinearLayoutCompat section, a Toolbar,
 * and title and subtitle text views. bind looks up the ten children in a fixed order and stops at
 * the first missing one, throwing a NullPointerException that names it. Otherwise it passes all of
 * them, plus the cast root, to the private constructor. Both inflate overloads inflate the layout
 * and hand its root to bind, so every field of a returned binding is non-null.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable once built; each field points into the one tree given to bind.
 */
public final class ToolbarScreenBinding implements ViewBinding {
    @androidx.annotation.NonNull 
    private final ConstraintLayout root;
    /**
     * First in the lookup order, so a layout missing several views reports this one before any
     * other.
     */
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout sectionOne;
    @NonNull
    public final ConstraintLayout sectionTwo;
    /**
     * Looked up between sectionTwo and sectionThree, so the failure order follows this sequence
     * rather than the numbering in the section names.
     */
    @NonNull
    public final LinearLayoutCompat sectionLinear;
    @NonNull
    public final ConstraintLayout sectionThree;
    @NonNull
    public final ConstraintLayout sectionFour;
    @NonNull
    public final ConstraintLayout sectionFive;
    /**
     * An androidx.appcompat Toolbar. A framework android.widget.Toolbar under the same id would
     * make the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    /**
     * Declared as AppCompatTextView, while titleText is a plain TextView. The view under the
     * subtitleText id must therefore be an AppCompatTextView or a subclass.
     */
    @NonNull
    public final AppCompatTextView subtitleText;
    private ToolbarScreenBinding(@androidx.annotation.NonNull ConstraintLayout root,
                                              @NonNull AppCompatButton actionButton,
                                              @NonNull ConstraintLayout sectionOne,
                                              @NonNull ConstraintLayout sectionTwo,
                                              @NonNull LinearLayoutCompat sectionLinear,
                                              @NonNull ConstraintLayout sectionThree,
                                              @NonNull ConstraintLayout sectionFour,
                                              @NonNull ConstraintLayout sectionFive,
                                              @NonNull Toolbar toolbar,
                                              @NonNull TextView titleText,
                                              @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionLinear = sectionLinear;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @androidx.annotation.NonNull
    public static ToolbarScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        // Records each id before its lookup. When a lookup returns null, the nested ifs are
        // skipped, control leaves the labeled block, and id names the failure. For example, with
        // every view present except toolbar, id ends as R.id.toolbar, and titleText and
        // subtitleText are never searched.
        int id;
        missingId: {
            id = com.talteno.phone.R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = com.talteno.phone.R.id.sectionOne;
                ConstraintLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
                if (sectionOne != null) {
                    id = com.talteno.phone.R.id.sectionTwo;
                    ConstraintLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
                    if (sectionTwo != null) {
                        id = com.talteno.phone.R.id.sectionLinear;
                        LinearLayoutCompat sectionLinear = ViewBindings.findChildViewById(rootView, id);
                        if (sectionLinear != null) {
                            id = com.talteno.phone.R.id.sectionThree;
                            ConstraintLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
                            if (sectionThree != null) {
                                id = com.talteno.phone.R.id.sectionFour;
                                ConstraintLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
                                if (sectionFour != null) {
                                    id = com.talteno.phone.R.id.sectionFive;
                                    ConstraintLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionFive != null) {
                                        id = com.talteno.phone.R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = com.talteno.phone.R.id.titleText;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = com.talteno.phone.R.id.subtitleText;
                                                AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    // Reached only with all ten children non-null. The
                                                    // cast of the root to ConstraintLayout can still
                                                    // throw ClassCastException here.
                                                    return new ToolbarScreenBinding(
                                                        (ConstraintLayout) rootView,
                                                        actionButton,
                                                        sectionOne,
                                                        sectionTwo,
                                                        sectionLinear,
                                                        sectionThree,
                                                        sectionFour,
                                                        sectionFive,
                                                        toolbar,
                                                        titleText,
                                                        subtitleText);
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

        // Produces a package:id/entry name from the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);

        // Throwing rather than returning null lets callers use every field without checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ToolbarScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToolbarScreenBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable
        ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot false keeps the return value the ConstraintLayout root, which bind needs.
        // Attaching is done by addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(com.talteno.phone.R.layout.toolbar_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull 
    public ConstraintLayout getRoot() {
        // Always the instance that bind received.
        return this.root;
    }


}
