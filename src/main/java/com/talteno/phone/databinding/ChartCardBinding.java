/*
 * Gives typed access to the chart card layout: a LineChart and three TextViews under a
 * LinearLayoutCompat root. Both inflate overloads end in bind. bind finds every required child by
 * id before it calls the private constructor, so a returned binding never holds a null view. If
 * any child is absent, bind throws a NullPointerException naming that id's resource.
 */
package com.talteno.phone.databinding;

public final class ChartCardBinding implements androidx.viewbinding.ViewBinding {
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

    /**
     * Private, so bind is the only caller, and it has already checked each view; the three label
     * views are stored in firstText, secondText and thirdText in argument order.
     */
    private ChartCardBinding(@androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @androidx.annotation.NonNull com.github.mikephil.charting.charts.LineChart chart,
                             @androidx.annotation.NonNull android.widget.TextView firstLabel,
                             @androidx.annotation.NonNull android.widget.TextView secondLabel,
                             @androidx.annotation.NonNull android.widget.TextView thirdLabel) {
        this.root = rootView;
        this.chart = chart;
        this.firstText = firstLabel;
        this.secondText = secondLabel;
        this.thirdText = thirdLabel;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ChartCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChartCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when attaching: parent only supplies layout params
        // here, and addView attaches the root afterwards, so a true attachToParent needs a
        // non-null parent.
        android.view.View root = inflater.inflate(com.talteno.phone.AppResources.LayoutIds.chartCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChartCardBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = com.talteno.phone.AppResources.ViewIds.chart;
            com.github.mikephil.charting.charts.LineChart chart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.firstLabelText;
            android.widget.TextView firstLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.secondLabelText;
            android.widget.TextView secondLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = com.talteno.phone.AppResources.ViewIds.thirdLabelText;
            android.widget.TextView thirdLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            // The cast runs after all four lookups, so a root of another type with every child
            // present fails with ClassCastException rather than the missing-view exception.
            return new ChartCardBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, chart,
                    firstLabel, secondLabel, thirdLabel);
        }
        // Only reachable by a break, so id is the first id in lookup order that failed: with the
        // chart found but firstLabelText missing, the message names firstLabelText's resource and
        // the second and third labels are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
