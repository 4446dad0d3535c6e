/*
 * Gives typed access to a settings row layout: an image, a RadioGroup with two
 * AppCompatRadioButtons and two text views under a ConstraintLayout root. Both inflate overloads
 * route the inflated root through bind, which finds the children by id one at a time. bind
 * constructs the binding only after all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id. The layout field is the root itself rather
 * than a looked-up child.
 */
package com.talteno.phone.databinding;

public final class RadioSettingsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;

    /**
     * Same object as root: bind assigns it by casting rootView, not by an id lookup.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    @androidx.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;

    /**
     * firstRadio and secondRadio are searched from the root, not from radioGroup, so bind does not
     * check that they sit inside the group.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton firstRadio;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton secondRadio;

    /**
     * Filled from the view with id labelText, while subtitleText is filled from the view with id
     * titleText; field names and id names differ here.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    /**
     * Only bind calls this; the rbLast argument is stored as firstRadio and rbAll as secondRadio.
     */
    private RadioSettingsBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView image,
                                 @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layout, @androidx.annotation.NonNull android.widget.RadioGroup radioGroup,
                                 @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatRadioButton rbLast,
                                 @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatRadioButton rbAll,
                                 @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView titleText,
                                 @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView subtitleText) {
        this.root = rootView;
        this.image = image;
        this.layout = layout;
        this.radioGroup = radioGroup;
        this.firstRadio = rbLast;
        this.secondRadio = rbAll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent, so the root is left detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot lets addView below do the attaching; with attachToParent
        // true, parent must be non-null.
        android.view.View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.radioSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = com.talteno.phone.AppResources.ViewIds.image;
            androidx.appcompat.widget.AppCompatImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Cast after the image lookup and before the rest: if image is found but the root is
            // not a ConstraintLayout, a ClassCastException is thrown before radioGroup or the
            // buttons are searched.
            androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = com.talteno.phone.AppResources.ViewIds.radioGroup;
            android.widget.RadioGroup radioGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The order image, radioGroup, firstRadioButton, secondRadioButton, labelText,
            // titleText decides which id the error reports when several are missing.
            id = com.talteno.phone.AppResources.ViewIds.firstRadioButton;
            androidx.appcompat.widget.AppCompatRadioButton rbLast = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rbLast == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.secondRadioButton;
            androidx.appcompat.widget.AppCompatRadioButton rbAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.labelText;
            androidx.appcompat.widget.AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.titleText;
            androidx.appcompat.widget.AppCompatTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new RadioSettingsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, image,
                    layout, radioGroup, rbLast, rbAll, titleText, subtitleText);
        }
        // Example: with everything present except titleText, id ends at titleText and the message
        // names that resource, even though the field that view would fill is subtitleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
