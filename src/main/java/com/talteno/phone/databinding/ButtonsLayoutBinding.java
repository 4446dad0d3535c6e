package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;

/**
 * <p>A view binding class for the layout resource {@link R.layout#buttons_layout}.</p>
 *
 * <p>To use this class, call the static {@linkplain #bind(View) bind} or
 * {@linkplain #inflate(LayoutInflater) inflate} methods.</p>
 */
public final class ButtonsLayoutBinding implements ViewBinding {

    /** The root view of the layout file associated with this binding. */
    @NonNull
    private final LinearLayoutCompat rootView;
    /** Fields corresponding to elements with an ID in the associated layout file. */
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    private ButtonsLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it.
     *
     * @param inflater  The layout inflater used to inflate the new hierarchy.
     * @param root      Optional parent; the new hierarchy is added to it if {@code attachToRoot} is true.
     * @param attachToRoot  Whether the inflated hierarchy should be added to the {@code root} parameter.
     *
     * @return A new {@link ButtonsLayoutBinding} instance bound to the new view hierarchy.
     */
    @NonNull
    public static ButtonsLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated with attachToRoot false even when a parent is given. The parent
        // still supplies layout params, and bind() always receives the layout's own root rather
        // than the parent.
        final View view = inflater.inflate(R.layout.buttons_layout, root, false);
        // root is nullable, but passing attachToRoot as true with a null root throws a
        // NullPointerException at addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the child views under the given root view and returns a new {@link ButtonsLayoutBinding} instance.
     * Throws {@link NullPointerException} if a required view is missing.
     *
     * @param root  The root view of the layout.
     *
     * @return A new {@link ButtonsLayoutBinding} instance bound to the view hierarchy.
     */
    @NonNull
    public static ButtonsLayoutBinding bind(@NonNull View root) {
        int id;
        // Each step sets id before its lookup. On a break, id names the first missing view, and
        // the lookups after it are skipped.
        missingId: {
            id = R.id.first_button;
            AppCompatButton firstButton = ViewBindings.findChildViewById(root, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            AppCompatButton secondButton = ViewBindings.findChildViewById(root, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(root, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(root, id);
            if (secondLabel == null) {
                break missingId;
            }

            // The root of buttons_layout must be a LinearLayoutCompat; any other root type throws
            // ClassCastException here.
            return new ButtonsLayoutBinding((LinearLayoutCompat) root, firstButton, secondButton,
                    firstLabel, secondLabel);
        }
        // getResourceName turns the numeric id into its resource name for the error message. An id
        // with no resource entry would throw instead.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
