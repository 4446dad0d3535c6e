/*
 * Binds the dialog_buttons_text layout. inflate builds the view tree without attaching it, adds it
 * to the parent if asked, then passes it to bind. bind looks up the text view and both buttons by
 * ID under the root and keeps them with the root LinearLayout.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * Holds the views of the text-with-two-buttons dialog layout (the launcher's user agreement). bind
 * throws rather than return a partial binding.
 */
public final class DialogButtonsTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    private DialogButtonsTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
            @NonNull Button button1, @NonNull Button button2) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.button1 = button1;
        this.button2 = button2;
    }

    @NonNull
    public static DialogButtonsTextBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that the error names the first view that is missing:
        // if button1 is absent, the message carries button1's resource name and button2 is never
        // looked up.
        int id = R.id.textView1;
        TextView textView1 = ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 != null) {
                id = R.id.button2;
                Button button2 = ViewBindings.findChildViewById(rootView, id);
                if (button2 != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new DialogButtonsTextBinding((LinearLayout) rootView, textView1, button1, button2);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static DialogButtonsTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonsTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards means the root passed
        // to bind is always the layout's own root, never the parent. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.dialog_buttons_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
