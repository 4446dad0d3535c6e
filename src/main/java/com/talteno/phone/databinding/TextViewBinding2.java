/*
 * Wraps the text_view layout, whose root is a single TextView. bind casts the root and exposes it
 * both through getRoot and as the text field, and inflate inflates the layout and delegates to
 * bind.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
    @NonNull
    private final TextView root;
    /**
     * Same instance as root.
     */
    @NonNull
    public final TextView text;
    private TextViewBinding2(@NonNull TextView root,
                                              @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public static TextViewBinding2 bind(@NonNull View rootView) {
        // Checked up front because casting null would succeed and produce a binding with null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView text = (TextView) rootView;

        return new TextViewBinding2((TextView) rootView, text);
    }

    @NonNull
    public static TextViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable
        ViewGroup parent,
        boolean attachToParent) {
        // Attaching by hand keeps the returned view the TextView. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(com.talteno.phone.R.layout.text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.root;
    }


}
