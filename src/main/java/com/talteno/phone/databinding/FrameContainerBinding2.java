/*
 * Binds a layout whose FrameLayout root holds one required LinearLayout and gives callers a typed
 * reference to it. inflate and inflateWithParent inflate the layout and pass its root to bind.
 * bind throws with the missing view's resource name if the LinearLayout is absent.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class FrameContainerBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    private FrameContainerBinding2(@NonNull FrameLayout rootLayout, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static FrameContainerBinding2 bind(@NonNull View rootView) {
        // Only one child is required, so a single null check stands in for the nested chain used
        // by the larger bindings.
        int id = AppResources.ViewIds.frameContentId;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root cast comes after the child check, so a missing child is reported before a wrong
        // root type would be.
        return new FrameContainerBinding2((FrameLayout) rootView, contentLayout);
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding2 inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attach false so the layout root, not the parent, is what reaches bind; the
        // parent only supplies layout params, and attaching happens below, which needs a non-null
        // parent.
        View rootView = inflater.inflate(
                AppResources.LayoutIds.frameContainerLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
