/*
 * Wraps the download-button layout in an object that holds a typed reference to each required
 * child view, so callers reach those views as fields instead of by ID lookups. An instance comes
 * from inflate, which builds the view tree and hands its root to bind, or from bind called
 * directly on a tree that already exists. bind looks up each child in a fixed order and throws on
 * the first one it cannot find. The fields are final, so an instance never changes after
 * construction.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources.LayoutIds;
import com.talteno.phone.AppResources.ViewIds;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

public final class DownloadButtonBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AnimDownloadProgressButton downloadButton;

    /**
     * Holds a ButtonTextBinding for the included sub-layout found under ViewIds.buttonText, not a
     * plain View, so its own children are reached through that binding.
     */
    @NonNull
    public final ButtonTextBinding includedBinding;

    @NonNull
    public final AppCompatButton openButton;

    @NonNull
    public final AppCompatButton pauseButton;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleView;

    /**
     * The constructor is private and called only from bind, so each argument is a view that was
     * found in the tree. The parameter order differs from the field declaration order and must
     * match the call in bind; swapping the three AppCompatButton arguments would still compile but
     * wire the wrong buttons.
     */
    private DownloadButtonBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatButton cancelButton,
            @NonNull LinearLayout progressLayout,
            @NonNull AnimDownloadProgressButton downloadButton,
            @NonNull AppCompatButton pauseButton,
            @NonNull AppCompatButton openButton, @NonNull View dividerView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ButtonTextBinding includedBinding, @NonNull TextView titleView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.progressLayout = progressLayout;
        this.downloadButton = downloadButton;
        this.pauseButton = pauseButton;
        this.openButton = openButton;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand keeps the parent's
        // layout params for the root. It also makes sure bind receives the inflated view, because
        // LayoutInflater returns the parent instead when it attaches. When attachToParent is true,
        // parent must be non-null or addView throws.
        View view = inflater.inflate(LayoutIds.downloadButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DownloadButtonBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the code after the
        // nested checks reports exactly that ID. For example, if cancelButton is found but
        // progressLayout is not, the exception names the progressLayout resource.
        int id = ViewIds.cancelButton;
        AppCompatButton cancelButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = ViewIds.progressLayout;
            LinearLayout progressLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (progressLayout != null) {
                id = ViewIds.downloadButton;
                AnimDownloadProgressButton downloadButton = (AnimDownloadProgressButton)ViewBindings.findChildViewById(rootView, id);
                if (downloadButton != null) {
                    id = ViewIds.pauseButton;
                    AppCompatButton pauseButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                    if (pauseButton != null) {
                        id = ViewIds.openButton;
                        AppCompatButton openButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                        if (openButton != null) {
                            id = ViewIds.divider;
                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = ViewIds.contentLayout;
                                ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = ViewIds.buttonText;
                                    // The included layout is looked up as a plain View and wrapped
                                    // by ButtonTextBinding.bind before the title lookup, so the
                                    // title is checked only after that call returns.
                                    View includedBinding = ViewBindings.findChildViewById(rootView, id);
                                    if (includedBinding != null) {
                                        ButtonTextBinding includedBinding_binding = ButtonTextBinding.bind(includedBinding);
                                        id = ViewIds.downloadTitle;
                                        TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (titleView != null) {
                                            // rootView is cast to ConstraintLayout, so a root of
                                            // any other type throws ClassCastException even when
                                            // every child was found.
                                            return new DownloadButtonBinding((ConstraintLayout) rootView,
                                                cancelButton, progressLayout, downloadButton,
                                                pauseButton, openButton, dividerView, contentLayout,
                                                includedBinding_binding, titleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full resource name for the message, and the exception propagates to whoever called
        // inflate or bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
