/*
 * Gives typed access to the sport_chart layout: a LinearLayoutCompat root with a custom bar chart,
 * an inner container and nine text views. The inflate overloads create the tree and delegate to
 * bind. bind fetches every child by id in a fixed order and throws on the first absent one, so a
 * returned holder never has a null field. The holder keeps only the view references and sets no
 * data on them.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart;

public final class SportChartBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's root class.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The bar chart is a project class, so the layout must declare that type or a subclass under
     * the chart id, or the cast in bind fails.
     */
    @NonNull
    public final LwkBleBarChart chart;

    /**
     * A separate child found by its own id, not the root, even though both are LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat chartContainer;

    /**
     * Text fields are named after their layout ids, and fields exist only for chart_text_1, 2, 4
     * to 8, 10 and 11.
     */
    @NonNull
    public final TextView chartText1;

    @NonNull
    public final TextView chartText2;

    @NonNull
    public final TextView chartText4;

    @NonNull
    public final TextView chartText5;

    @NonNull
    public final TextView chartText6;

    @NonNull
    public final TextView chartText7;

    @NonNull
    public final TextView chartText8;

    @NonNull
    public final TextView chartText10;

    @NonNull
    public final TextView chartText11;

    /**
     * Private so bind is the only factory; the arguments arrive in the order bind resolves them.
     */
    private SportChartBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LwkBleBarChart chart,
            @NonNull LinearLayoutCompat chartContainer,
            @NonNull TextView chartText1,
            @NonNull TextView chartText2,
            @NonNull TextView chartText4,
            @NonNull TextView chartText5,
            @NonNull TextView chartText6,
            @NonNull TextView chartText7,
            @NonNull TextView chartText8,
            @NonNull TextView chartText10,
            @NonNull TextView chartText11
    ) {
        this.rootView = rootView;
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.chartText1 = chartText1;
        this.chartText2 = chartText2;
        this.chartText4 = chartText4;
        this.chartText5 = chartText5;
        this.chartText6 = chartText6;
        this.chartText7 = chartText7;
        this.chartText8 = chartText8;
        this.chartText10 = chartText10;
        this.chartText11 = chartText11;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        // Returns the same view handed to bind, whether inflate produced it or the caller supplied
        // it.
        return rootView;
    }

    @NonNull
    public static SportChartBinding bind(@NonNull View rootView) {
        // Lookups run in field order. The first id not found below the root stops bind with a
        // NullPointerException whose message names that resource, and later ids are not checked.
        LwkBleBarChart chart = (LwkBleBarChart) ViewBindings.findChildViewById(rootView, R.id.chart);
        if (chart == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart)
                    )
            );
        }

        // Searched for by its own id, so the container must be a descendant of the root, not the
        // root itself.
        LinearLayoutCompat chartContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.chart_container);
        if (chartContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_container)
                    )
            );
        }

        // Each text lookup casts to TextView, so a view of an unrelated type under one of these
        // ids throws ClassCastException rather than returning null.
        TextView chartText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_1);
        if (chartText1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_1)
                    )
            );
        }

        TextView chartText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_2);
        if (chartText2 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_2)
                    )
            );
        }

        TextView chartText4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_4);
        if (chartText4 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_4)
                    )
            );
        }

        TextView chartText5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_5);
        if (chartText5 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_5)
                    )
            );
        }

        TextView chartText6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_6);
        if (chartText6 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_6)
                    )
            );
        }

        TextView chartText7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_7);
        if (chartText7 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_7)
                    )
            );
        }

        TextView chartText8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_8);
        if (chartText8 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_8)
                    )
            );
        }

        TextView chartText10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_10);
        if (chartText10 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_10)
                    )
            );
        }

        // This is the last required view; once it is found, every field is known to be non-null.
        TextView chartText11 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_11);
        if (chartText11 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_11)
                    )
            );
        }

        // Because the root is cast here, a root that is not a LinearLayoutCompat fails only after
        // every child has been found.
        return new SportChartBinding(
                (LinearLayoutCompat) rootView, chart, chartContainer, chartText1, chartText2, chartText4,
                chartText5, chartText6, chartText7, chartText8, chartText10, chartText11
        );
    }

    @NonNull
    public static SportChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into layout
        // params until the root is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportChartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing root while not attaching gives the new tree layout params from that parent. The
        // tree is added separately so that bind always sees the fresh root, which means
        // attachToRoot true needs a non-null root.
        View view = inflater.inflate(R.layout.sport_chart, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
