/*
 * Gives typed access to the sport_chart_detail layout: a ConstraintLayout root holding a divider,
 * a custom bar chart, a legend container, a nested detail layout, two images and nine text views.
 * The inflate overloads build the tree and delegate to bind. bind fetches all fifteen children by
 * id in field order and throws on the first one missing, so a returned holder has no null field.
 * The holder only stores references, and filling the chart and texts is left to callers.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talteno.phone.R;
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart;

public final class SportChartDetailBinding implements ViewBinding {
    /**
     * The root, exposed only through getRoot with its concrete type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under the divider id is accepted and bind needs no
     * cast for it.
     */
    @NonNull
    public final View divider;

    /**
     * Project chart class; the layout must declare this type or a subclass under chart_detail or
     * bind's cast fails.
     */
    @NonNull
    public final LwkBleBarChart chartDetail;

    @NonNull
    public final LinearLayoutCompat legendContainer;

    /**
     * A ConstraintLayout nested inside the root and distinct from it; the root itself is reached
     * through getRoot.
     */
    @NonNull
    public final ConstraintLayout detailLayout;

    /**
     * First of two image views. Both are required, so the layout must keep both ids.
     */
    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    /**
     * Text fields follow their ids: chart_text_1 to chart_text_7, chart_text_9 and today_flies.
     */
    @NonNull
    public final TextView chartText1;

    @NonNull
    public final TextView chartText2;

    @NonNull
    public final TextView chartText3;

    @NonNull
    public final TextView chartText4;

    @NonNull
    public final TextView chartText5;

    @NonNull
    public final TextView chartText6;

    @NonNull
    public final TextView chartText7;

    @NonNull
    public final TextView chartText9;

    @NonNull
    public final TextView todayFlies;

    /**
     * Private so instances come only from bind; the parameter order matches the order in which
     * bind resolves the views.
     */
    private SportChartDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull LwkBleBarChart chartDetail,
            @NonNull LinearLayoutCompat legendContainer,
            @NonNull ConstraintLayout detailLayout,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull TextView chartText1,
            @NonNull TextView chartText2,
            @NonNull TextView chartText3,
            @NonNull TextView chartText4,
            @NonNull TextView chartText5,
            @NonNull TextView chartText6,
            @NonNull TextView chartText7,
            @NonNull TextView chartText9,
            @NonNull TextView todayFlies
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.chartDetail = chartDetail;
        this.legendContainer = legendContainer;
        this.detailLayout = detailLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.chartText1 = chartText1;
        this.chartText2 = chartText2;
        this.chartText3 = chartText3;
        this.chartText4 = chartText4;
        this.chartText5 = chartText5;
        this.chartText6 = chartText6;
        this.chartText7 = chartText7;
        this.chartText9 = chartText9;
        this.todayFlies = todayFlies;
    }

    /**
     * Returns the same view handed to bind, whether inflate created it or the caller supplied it.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportChartDetailBinding bind(@NonNull View rootView) {
        // Lookups run in field order. The first id not found below the root ends bind with a
        // NullPointerException naming that resource, and the remaining ids are not searched.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.divider)
                    )
            );
        }

        // The search covers only descendants of the root, so an id placed on the root itself would
        // count as missing.
        LwkBleBarChart chartDetail = (LwkBleBarChart) ViewBindings.findChildViewById(rootView, R.id.chart_detail);
        if (chartDetail == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_detail)
                    )
            );
        }

        // The legend container is a LinearLayoutCompat inside the root; a different view type
        // under legend_container fails the cast.
        LinearLayoutCompat legendContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.legend_container);
        if (legendContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.legend_container)
                    )
            );
        }

        // Two ConstraintLayouts are involved: this one is found by id, while the root is cast
        // separately at the end.
        ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.detail_layout);
        if (detailLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.detail_layout)
                    )
            );
        }

        // A view under this id that is not an AppCompatImageView throws ClassCastException here
        // instead of producing null.
        AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.first_image);
        if (firstImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.first_image)
                    )
            );
        }

        AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.second_image);
        if (secondImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.second_image)
                    )
            );
        }

        // These text ids are the same R ids used by SportChartBinding. Each holder searches only
        // its own tree, so the shared ids do not clash.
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

        TextView chartText3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_3);
        if (chartText3 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_3)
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

        // As with every text lookup, a miss here throws with the resource name of chart_text_9,
        // which points to the exact layout id that is absent.
        TextView chartText9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.chart_text_9);
        if (chartText9 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.chart_text_9)
                    )
            );
        }

        // This is the last required child; reaching the return means all fifteen lookups
        // succeeded.
        TextView todayFlies = (TextView) ViewBindings.findChildViewById(rootView, R.id.today_flies);
        if (todayFlies == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.today_flies)
                    )
            );
        }

        // The root is cast only after every child is found, so a wrong root type surfaces as a
        // ClassCastException after the child lookups.
        return new SportChartDetailBinding(
                (ConstraintLayout) rootView, divider, chartDetail, legendContainer, detailLayout, firstImage,
                secondImage, chartText1, chartText2, chartText3, chartText4, chartText5,
                chartText6, chartText7, chartText9, todayFlies
        );
    }

    @NonNull
    public static SportChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not turned into layout params
        // and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportChartDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Inflating against root without attaching lets the parent build layout params for the new
        // tree. Attaching is done by hand afterward, so attachToRoot true requires a non-null
        // root.
        View view = inflater.inflate(R.layout.sport_chart_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
