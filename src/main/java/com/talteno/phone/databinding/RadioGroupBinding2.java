/*
 * Binds a question row whose ConstraintLayout root holds a radio group with two options and three
 * text views for the question, answer and hint. bind casts the root first, then finds the six
 * children one after another and throws, naming the first one absent. The root serves as both
 * rootLayout and contentLayout. inflate and inflateWithParent inflate the layout and hand its root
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.AppResources;

public final class RadioGroupBinding2 implements ViewBinding {
    /**
     * Shares its object with contentLayout; both are set from the same cast root in bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final AppCompatTextView questionText;

    @NonNull
    public final AppCompatTextView answerText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * firstOption and secondOption are found from the root, not through optionGroup, so bind does
     * not check that they sit inside the group.
     */
    @NonNull
    public final AppCompatRadioButton firstOption;

    @NonNull
    public final AppCompatRadioButton secondOption;

    /**
     * Private so instances come only from bind. The two ConstraintLayout parameters and the three
     * text-view parameters share types, so the argument order at the call in bind must match this
     * list.
     */
    private RadioGroupBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RadioGroup optionGroup,
            @NonNull AppCompatTextView questionText,
            @NonNull AppCompatTextView answerText,
            @NonNull AppCompatTextView hintText,
            @NonNull AppCompatRadioButton firstOption,
            @NonNull AppCompatRadioButton secondOption
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.optionGroup = optionGroup;
        this.questionText = questionText;
        this.answerText = answerText;
        this.hintText = hintText;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @NonNull
    public static RadioGroupBinding2 bind(@NonNull View rootView) {
        // Unlike the other bindings here, the root is cast before any lookup, so a root of the
        // wrong class fails with ClassCastException even when every child exists, and before any
        // missing child could be reported.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // Lookup order fixes which ID reaches the error: if hintText and secondOption are both
        // missing, id is hintTextId when the chain stops, and secondOption is never looked up.
        int id = AppResources.ViewIds.radioGroupId;
        RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);

        if (optionGroup != null) {
            id = AppResources.ViewIds.questionTextId;
            AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);

            if (questionText != null) {
                id = AppResources.ViewIds.answerTextId;
                AppCompatTextView answerText = ViewBindings.findChildViewById(rootView, id);

                if (answerText != null) {
                    id = AppResources.ViewIds.hintTextId;
                    AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);

                    if (hintText != null) {
                        id = AppResources.ViewIds.firstOptionId;
                        AppCompatRadioButton firstOption = ViewBindings.findChildViewById(rootView, id);

                        if (firstOption != null) {
                            id = AppResources.ViewIds.secondOptionId;
                            AppCompatRadioButton secondOption = ViewBindings.findChildViewById(rootView, id);

                            if (secondOption != null) {
                                return new RadioGroupBinding2(
                                        contentLayout,
                                        contentLayout,
                                        optionGroup,
                                        questionText,
                                        answerText,
                                        hintText,
                                        firstOption,
                                        secondOption
                                );
                            }
                        }
                    }
                }
            }
        }

        // Runs only after some lookup returned null; id still holds that lookup's ID, which
        // getResourceName turns into a readable name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static RadioGroupBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding2 inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach stays false so the returned view is the layout root; with attach true the
        // inflater would return the parent instead, and bind would search and cast the wrong view.
        View rootView = inflater.inflate(
                AppResources.LayoutIds.radioGroupLayout,
                parent,
                false
        );
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
