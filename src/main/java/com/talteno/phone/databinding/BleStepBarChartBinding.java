/*
 * Wraps a view tree inflated from ble_step_bar_chart and exposes the step chart, a content layout
 * and three labels as final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the five children in order and throws a NullPointerException naming the
 * first missing id. Otherwise the private constructor stores the views once.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.view.customchart.blestepchart.LwkBleStepBarChart;

/**
 * Holds references into one inflated tree only, with no other state and no setters.
 */
public final class BleStepBarChartBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final LwkBleStepBarChart stepChart;
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final TextView labelOne;
    @androidx.annotation.NonNull
    public final TextView labelTwo;
    @androidx.annotation.NonNull
    public final TextView labelThree;
    private BleStepBarChartBinding(@androidx.annotation.NonNull ConstraintLayout root,
                                                @androidx.annotation.NonNull LwkBleStepBarChart stepChart,
                                                @androidx.annotation.NonNull ConstraintLayout contentLayout,
                                                @androidx.annotation.NonNull TextView labelOne,
                                                @androidx.annotation.NonNull TextView labelTwo,
                                                @androidx.annotation.NonNull TextView labelThree) {
        this.root = root;
        this.stepChart = stepChart;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @androidx.annotation.NonNull
    public static BleStepBarChartBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the current lookup. After a null result leaves the labeled block, the
        // throw below can then name the missing view.
        int id;
        missingId: {
            id = com.talteno.phone.R.id.stepChart;
            LwkBleStepBarChart stepChart = ViewBindings.findChildViewById(rootView, id);
            if (stepChart != null) {
                id = com.talteno.phone.R.id.legendPanel;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = com.talteno.phone.R.id.labelOne;
                    TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                    if (labelOne != null) {
                        id = com.talteno.phone.R.id.labelTwo;
                        TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                        if (labelTwo != null) {
                            id = com.talteno.phone.R.id.labelThree;
                            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                            if (labelThree != null) {
                                // Runs only after all five lookups succeed. rootView itself must
                                // be a ConstraintLayout, or the cast throws ClassCastException
                                // here.
                                return new BleStepBarChartBinding(
                                    (ConstraintLayout) rootView,
                                    stepChart,
                                    contentLayout,
                                    labelOne,
                                    labelTwo,
                                    labelThree);
                            }
                        }
                    }
                }
            }
        }

        // Turns the id left by the last lookup into a package:id/entry name. For a missing
        // labelTwo that is the labelTwo entry, since labelThree was never reached.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static BleStepBarChartBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BleStepBarChartBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable
        ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's root, not parent.
        // Attaching, when requested, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(com.talteno.phone.R.layout.ble_step_bar_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }


}
