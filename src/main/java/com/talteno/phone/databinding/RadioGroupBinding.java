/*
 * Wraps a layout whose root is a RadioGroup holding four required AppCompatRadioButton options,
 * giving callers typed fields for each. inflate builds the tree and passes its root to bind, and
 * bind can also be called directly on an existing tree. bind finds the four options in order and
 * throws naming the first missing one.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources.LayoutIds;
import com.talteno.phone.AppResources.ViewIds;

public final class RadioGroupBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind sets it to the same object as optionGroup.
     */
    @NonNull
    private final RadioGroup root;

    @NonNull
    public final AppCompatRadioButton firstOption;

    @NonNull
    public final AppCompatRadioButton fourthOption;

    /**
     * The same object as root, exposed under a public name so callers can reach the group as a
     * field.
     */
    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final AppCompatRadioButton secondOption;

    @NonNull
    public final AppCompatRadioButton thirdOption;

    /**
     * The constructor is private and called only from bind. The four option parameters share one
     * type, so their order must match the call there or the options are silently swapped.
     */
    private RadioGroupBinding(@NonNull RadioGroup root,
            @NonNull AppCompatRadioButton firstOption,
            @NonNull AppCompatRadioButton secondOption,
            @NonNull AppCompatRadioButton thirdOption,
            @NonNull AppCompatRadioButton fourthOption,
            @NonNull RadioGroup optionGroup) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.optionGroup = optionGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return root;
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving layout params unset until the caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated RadioGroup, not the parent that
        // LayoutInflater returns when attaching. The view is then added manually when requested,
        // and a null parent with attachToParent true makes addView throw.
        View view = inflater.inflate(LayoutIds.radioGroup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; if firstOption is found but secondOption is missing,
        // the throw below reports ViewIds.secondOption.
        int id = ViewIds.firstOption;
        AppCompatRadioButton firstOption = (AppCompatRadioButton)ViewBindings.findChildViewById(rootView, id);
        if (firstOption != null) {
            id = ViewIds.secondOption;
            AppCompatRadioButton secondOption = (AppCompatRadioButton)ViewBindings.findChildViewById(rootView, id);
            if (secondOption != null) {
                id = ViewIds.thirdOption;
                AppCompatRadioButton thirdOption = (AppCompatRadioButton)ViewBindings.findChildViewById(rootView, id);
                if (thirdOption != null) {
                    id = ViewIds.fourthOption;
                    AppCompatRadioButton fourthOption = (AppCompatRadioButton)ViewBindings.findChildViewById(rootView, id);
                    if (fourthOption != null) {
                        // No lookup is made for the group, because it is rootView itself. The cast
                        // throws ClassCastException if the root is not a RadioGroup.
                        RadioGroup optionGroup = (RadioGroup) rootView;
                        return new RadioGroupBinding((RadioGroup) rootView, firstOption, secondOption,
                            thirdOption, fourthOption, optionGroup);
                    }
                }
            }
        }
        // Reached only after a null lookup. The resource name of the last tried ID goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
