/*
 * Gives typed access to the line chart layout: a LineChart plus six TextViews under a
 * LinearLayoutCompat root. Both inflate overloads delegate to bind, so inflating and binding
 * follow one path. bind resolves all seven children by id in a fixed order and builds the binding
 * only when every one was found. The first absent child stops the lookups and produces a
 * NullPointerException carrying that id's resource name.
 */
package com.talteno.phone.databinding;

public final class LineChartBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat root;

    @androidx.annotation.NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;

    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;

    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;

    @androidx.annotation.NonNull
    public final android.widget.TextView thirdText;

    @androidx.annotation.NonNull
    public final android.widget.TextView fourthText;

    @androidx.annotation.NonNull
    public final android.widget.TextView fifthText;

    @androidx.annotation.NonNull
    public final android.widget.TextView sixthText;

    /**
     * Only bind calls this, and the six text parameters are stored by position: the first goes to
     * firstText and so on through sixthText, matching the ids firstValueText to sixthValueText
     * that bind used to find them.
     */
    private LineChartBinding(@androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @androidx.annotation.NonNull com.github.mikephil.charting.charts.LineChart chart,
                             @androidx.annotation.NonNull android.widget.TextView headText,
                             @androidx.annotation.NonNull android.widget.TextView accText,
                             @androidx.annotation.NonNull android.widget.TextView throttleText,
                             @androidx.annotation.NonNull android.widget.TextView brakeText,
                             @androidx.annotation.NonNull android.widget.TextView steeringText,
                             @androidx.annotation.NonNull android.widget.TextView speedText) {
        this.root = rootView;
        this.chart = chart;
        this.firstText = headText;
        this.secondText = accText;
        this.thirdText = throttleText;
        this.fourthText = brakeText;
        this.fifthText = steeringText;
        this.sixthText = speedText;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static LineChartBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root has no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LineChartBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here; when attachToParent is true, addView below attaches the
        // view, which needs parent to be non-null.
        android.view.View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.lineChart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LineChartBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step writes id before searching, so whenever a break leaves the block, id still
            // holds the id of the view that was just searched for and not found.
            id = com.talteno.phone.AppResources.ViewIds.chart;
            com.github.mikephil.charting.charts.LineChart chart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.firstValueText;
            android.widget.TextView headText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.secondValueText;
            android.widget.TextView accText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.thirdValueText;
            android.widget.TextView throttleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (throttleText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.fourthValueText;
            android.widget.TextView brakeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (brakeText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.fifthValueText;
            android.widget.TextView steeringText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (steeringText == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.sixthValueText;
            android.widget.TextView speedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded; the cast throws ClassCastException
            // if the root is not a LinearLayoutCompat.
            return new LineChartBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, chart, headText,
                    accText, throttleText, brakeText, steeringText, speedText);
        }
        // Example: if chart and the first three value texts exist but fourthValueText is missing,
        // the break leaves id at fourthValueText, so the message names that resource, and
        // fifthValueText and sixthValueText are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
