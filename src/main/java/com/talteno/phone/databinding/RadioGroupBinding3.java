/*
 * Wraps a radio_group_layout tree whose root is itself a RadioGroup holding four
 * AppCompatRadioButton options. bind finds the four buttons in order and then casts the root. That
 * root is stored both as the private root and as the public group field. A missing button produces
 * a NullPointerException naming its id, and the inflate overloads inflate the layout and delegate
 * to bind.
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

public final class RadioGroupBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    private final RadioGroup root;
    @NonNull
    public final AppCompatRadioButton optionOne;
    @NonNull
    public final AppCompatRadioButton optionTwo;
    @NonNull
    public final AppCompatRadioButton optionThree;
    @NonNull
    public final AppCompatRadioButton optionFour;
    /**
     * Same object as root, so changes made through group, such as checking a button, are seen
     * through getRoot too.
     */
    @NonNull
    public final RadioGroup group;
    private RadioGroupBinding3(@androidx.annotation.NonNull RadioGroup root, @NonNull AppCompatRadioButton optionOne,
                                            @NonNull AppCompatRadioButton optionTwo,
                                            @NonNull AppCompatRadioButton optionThree,
                                            @NonNull AppCompatRadioButton optionFour,
                                            @NonNull RadioGroup group) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.group = group;
    }

    @androidx.annotation.NonNull
    public static RadioGroupBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // Keeps the id of the current lookup, so the message below names the first missing option.
        // For example, it names optionThree when optionOne and optionTwo were found.
        int id;
        missingId: {
            id = com.talteno.phone.R.id.optionOne;
            AppCompatRadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
            if (optionOne != null) {
                id = com.talteno.phone.R.id.optionTwo;
                AppCompatRadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
                if (optionTwo != null) {
                    id = com.talteno.phone.R.id.optionThree;
                    AppCompatRadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
                    if (optionThree != null) {
                        id = com.talteno.phone.R.id.optionFour;
                        AppCompatRadioButton optionFour = ViewBindings.findChildViewById(rootView, id);
                        if (optionFour != null) {
                              // The root view is also exposed as the group itself.
                              RadioGroup group = (RadioGroup) rootView;

                              // A root that is not a RadioGroup has already thrown
                              // ClassCastException at the cast above, but only after all four
                              // buttons were found.
                              return new RadioGroupBinding3((RadioGroup) rootView, optionOne, optionTwo, optionThree, optionFour,
                                        group);
                        }
                    }
                }
            }
        }

        // Reached only when a button lookup returned null. It builds the package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioGroupBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding3 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable
        ViewGroup parent,
        boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView. The
        // returned root is always the RadioGroup.
        View root = inflater.inflate(com.talteno.phone.R.layout.radio_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return this.root;
    }


}
