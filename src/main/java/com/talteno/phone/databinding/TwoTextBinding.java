/*
 * Gives typed access to the two_text layout: a RelativeLayout root with two text views. The
 * inflate overloads build the tree and delegate to bind. bind looks up both texts, throws on the
 * first one missing, and only then builds the holder, so both fields are non-null in any returned
 * instance.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Private so bind is the only way to create an instance.
     */
    private TwoTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // Searches below the root. If first_text is absent, the exception names it and second_text
        // is never looked up.
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text);
        if (firstText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.first_text)
                    )
            );
        }

        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text);
        if (secondText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.second_text)
                    )
            );
        }

        // The root must be a RelativeLayout, or this cast throws after both lookups have
        // succeeded.
        return new TwoTextBinding((RelativeLayout) rootView, firstText, secondText);
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Root is passed only for layout params. attachToRoot true needs a non-null root because
        // attaching is done here by hand.
        View view = inflater.inflate(R.layout.two_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
