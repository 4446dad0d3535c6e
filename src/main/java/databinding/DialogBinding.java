/*
 * Binds the common dialog layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up the four text views by id and stores them with the root in a new
 * instance. Callers use either entry point, then read the public fields; getRoot gives the view to
 * place in the dialog.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * A view binding class for the layout resource {@link R.layout#dialog_common}: the title, content
 * and two buttons of the common dialog.
 */
public final class DialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView vTitle;
    @NonNull
    public final TextView vContent;
    @NonNull
    public final TextView vPositive;
    @NonNull
    public final TextView vNegative;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView vTitle,
            @NonNull TextView vContent, @NonNull TextView vPositive, @NonNull TextView vNegative) {
        this.rootView = rootView;
        this.vTitle = vTitle;
        this.vContent = vContent;
        this.vPositive = vPositive;
        this.vNegative = vNegative;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind gets the layout's own root;
        // inflating with attach set to true would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_common layout; throws NullPointerException naming the
     * first view that is missing.
     */
    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // The id order must match the constructor's arguments: views[0] becomes vTitle and
        // views[3] becomes vNegative.
        int[] ids = {R.id.v_title, R.id.v_content, R.id.v_positive, R.id.v_negative};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/name form.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A root that is not a LinearLayout throws ClassCastException.
        return new DialogBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3]);
    }
}
