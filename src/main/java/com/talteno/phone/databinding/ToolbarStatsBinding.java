/*
 * Wraps a layout with a Toolbar, six AppCompatTextView stat labels and a message TextView,
 * exposing each as a final field. inflate creates the tree and hands its root to bind, and bind
 * can also be used on an existing tree. bind checks the children in a fixed order, from toolbar to
 * message, and throws naming the first ID it cannot find, so a returned instance has every field
 * set.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources.LayoutIds;
import com.talteno.phone.AppResources.ViewIds;

public final class ToolbarStatsBinding implements ViewBinding {
    /**
     * Root of the layout, private and returned by getRoot as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The five labels titleView, subtitleView, leftView, rightView and centerView share the type
     * AppCompatTextView and differ only by the ID they were found under.
     */
    @NonNull
    public final AppCompatTextView centerView;

    @NonNull
    public final AppCompatTextView leftView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final AppCompatTextView rightView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * The constructor is private and used only by bind. The five same-typed label parameters must
     * keep the order used in that call, or labels would be wired to the wrong fields without any
     * compile error.
     */
    private ToolbarStatsBinding(@NonNull ConstraintLayout root,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView leftView, @NonNull AppCompatTextView rightView,
            @NonNull AppCompatTextView centerView, @NonNull TextView messageView) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.centerView = centerView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied until the caller
        // attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root, not the parent that
        // LayoutInflater returns when attaching. The view is added afterwards when asked, and
        // parent must then be non-null.
        View view = inflater.inflate(LayoutIds.toolbarStats, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarStatsBinding bind(@NonNull View rootView) {
        // id is rewritten before each lookup; if the toolbar and title are found but the subtitle
        // is missing, the throw names ViewIds.statsSubtitle.
        int id = ViewIds.toolbar;
        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = ViewIds.statsTitle;
            AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.statsSubtitle;
                AppCompatTextView subtitleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = ViewIds.statsLeft;
                    AppCompatTextView leftView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                    if (leftView != null) {
                        id = ViewIds.statsRight;
                        AppCompatTextView rightView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                        if (rightView != null) {
                            id = ViewIds.statsCenter;
                            AppCompatTextView centerView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                            if (centerView != null) {
                                // ViewIds.message is looked up last and cast only to TextView.
                                id = ViewIds.message;
                                TextView messageView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (messageView != null) {
                                    // The cast requires the root to be a ConstraintLayout, or
                                    // ClassCastException is thrown after all seven children were
                                    // found.
                                    return new ToolbarStatsBinding((ConstraintLayout) rootView, toolbar,
                                        titleView, subtitleView, leftView, rightView, centerView,
                                        messageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives a readable name for the
        // stored ID, and the exception goes to the caller of bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
