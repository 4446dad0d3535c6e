/*
 * Wraps a view tree inflated from the ble_bar_chart layout and exposes its chart, indicator,
 * legend panel, content layout, two images and twelve value labels as final fields. Either inflate
 * overload inflates the layout and hands the root to bind. bind can also be called directly on a
 * root inflated elsewhere. It finds each of the eighteen required children in a fixed order and
 * builds the object only when all of them exist. The first child that cannot be found stops the
 * lookup and becomes a NullPointerException naming its resource id. The private constructor sets
 * the fields once and they never change, so a binding stays tied to the one view tree it was built
 * from.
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

import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each one holds references into a single inflated tree and keeps no other state.
 */
public final class BleBarChartBinding implements ViewBinding {
    /**
     * Backing value for getRoot: the same rootView object passed to bind, cast to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    /**
     * Found by findChildViewById, which searches the root's children, so this is a descendant and
     * never the root itself. It is typed as plain View, so any widget class carrying this id fits.
     */
    @NonNull
    public final View indicatorView;
    /**
     * The view must be an LwkBleBarChart or a subclass. A different view class under the chart id
     * makes the assignment in bind throw ClassCastException rather than yield null.
     */
    @NonNull
    public final LwkBleBarChart chart;
    @NonNull
    public final LinearLayoutCompat legendPanel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView imageFirst;
    @NonNull
    public final AppCompatImageView imageSecond;
    /**
     * valueText1 through valueText12 are looked up in numeric order after the two images. When
     * several labels are missing, the error names the lowest-numbered one.
     */
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView valueText5;
    @NonNull
    public final TextView valueText6;
    @NonNull
    public final TextView valueText7;
    @NonNull
    public final TextView valueText8;
    @NonNull
    public final TextView valueText9;
    @NonNull
    public final TextView valueText10;
    @NonNull
    public final TextView valueText11;
    @NonNull
    public final TextView valueText12;
    /**
     * Receives views that bind has already checked for null and only stores them, in the same
     * order as the fields.
     */
    private BleBarChartBinding(@NonNull ConstraintLayout root,
                                            @NonNull View indicatorView,
                                            @NonNull LwkBleBarChart chart,
                                            @NonNull LinearLayoutCompat legendPanel,
                                            @NonNull ConstraintLayout contentLayout,
                                            @NonNull AppCompatImageView imageFirst,
                                            @NonNull AppCompatImageView imageSecond,
                                            @NonNull TextView valueText1,
                                            @NonNull TextView valueText2,
                                            @NonNull TextView valueText3,
                                            @NonNull TextView valueText4,
                                            @NonNull TextView valueText5,
                                            @NonNull TextView valueText6,
                                            @NonNull TextView valueText7,
                                            @NonNull TextView valueText8,
                                            @NonNull TextView valueText9,
                                            @NonNull TextView valueText10,
                                            @NonNull TextView valueText11,
                                            @NonNull TextView valueText12) {
        this.root = root;
        this.indicatorView = indicatorView;
        this.chart = chart;
        this.legendPanel = legendPanel;
        this.contentLayout = contentLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
    }

    /**
     * Resolves every required child under rootView and returns a binding, or throws if any is
     * absent. Each step writes the id into id before its lookup. When a lookup returns null, the
     * enclosing if is skipped, control falls out of the labeled block, and id still holds the id
     * that failed. For example, if indicatorView and chart are present but legendPanel is missing,
     * id ends as R.id.legendPanel and the message names that entry; content_layout and later ids
     * are never searched.
     */
    @androidx.annotation.NonNull
    public static BleBarChartBinding bind(@androidx.annotation.NonNull View rootView) {
        // Declared outside the block so that its last value survives to the error path below.
        int id;
        // Nothing breaks to this label. The block is left only by falling through the nested ifs
        // once a lookup fails.
        missingId: {
            id = com.talteno.phone.R.id.indicatorView;
            // findChildViewById returns null both when no child has this id and when rootView is
            // not a ViewGroup. A bare leaf view passed as rootView therefore fails on this first
            // id.
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView != null) {
                id = com.talteno.phone.R.id.chart;
                LwkBleBarChart chart = ViewBindings.findChildViewById(rootView, id);
                if (chart != null) {
                    id = com.talteno.phone.R.id.legendPanel;
                    LinearLayoutCompat legendPanel = ViewBindings.findChildViewById(rootView, id);
                    if (legendPanel != null) {
                        // The lookup key is the resource id content_layout, not the field name
                        // contentLayout, so renaming the id in the layout means changing this
                        // line.
                        id = com.talteno.phone.R.id.content_layout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = com.talteno.phone.R.id.imageFirst;
                            AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
                            if (imageFirst != null) {
                                id = com.talteno.phone.R.id.imageSecond;
                                AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
                                if (imageSecond != null) {
                                    id = com.talteno.phone.R.id.valueText1;
                                    TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
                                    if (valueText1 != null) {
                                        id = com.talteno.phone.R.id.valueText2;
                                        TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
                                        if (valueText2 != null) {
                                            id = com.talteno.phone.R.id.valueText3;
                                            TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
                                            if (valueText3 != null) {
                                                id = com.talteno.phone.R.id.valueText4;
                                                TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
                                                if (valueText4 != null) {
                                                    id = com.talteno.phone.R.id.valueText5;
                                                    TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
                                                    if (valueText5 != null) {
                                                        id = com.talteno.phone.R.id.valueText6;
                                                        TextView valueText6 = ViewBindings.findChildViewById(rootView, id);
                                                        if (valueText6 != null) {
                                                            id = com.talteno.phone.R.id.valueText7;
                                                            TextView valueText7 = ViewBindings.findChildViewById(rootView, id);
                                                            if (valueText7 != null) {
                                                                id = com.talteno.phone.R.id.valueText8;
                                                                TextView valueText8 = ViewBindings.findChildViewById(rootView, id);
                                                                if (valueText8 != null) {
                                                                    id = com.talteno.phone.R.id.valueText9;
                                                                    TextView valueText9 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (valueText9 != null) {
                                                                        id = com.talteno.phone.R.id.valueText10;
                                                                        TextView valueText10 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (valueText10 != null) {
                                                                            id = com.talteno.phone.R.id.valueText11;
                                                                            TextView valueText11 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (valueText11 != null) {
                                                                                id = com.talteno.phone.R.id.valueText12;
                                                                                TextView valueText12 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (valueText12 != null) {
                                                                                    // Reached only when all eighteen lookups returned
                                                                                    // non-null. The cast of rootView to ConstraintLayout
                                                                                    // happens only here, so a root of another class
                                                                                    // passes every child check and then throws
                                                                                    // ClassCastException.
                                                                                    return new BleBarChartBinding(
                                                                                        (ConstraintLayout) rootView,
                                                                                        indicatorView,
                                                                                        chart,
                                                                                        legendPanel,
                                                                                        contentLayout,
                                                                                        imageFirst,
                                                                                        imageSecond,
                                                                                        valueText1,
                                                                                        valueText2,
                                                                                        valueText3,
                                                                                        valueText4,
                                                                                        valueText5,
                                                                                        valueText6,
                                                                                        valueText7,
                                                                                        valueText8,
                                                                                        valueText9,
                                                                                        valueText10,
                                                                                        valueText11,
                                                                                        valueText12);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts the failing int id into its full resource name, of the form package:id/entry,
        // for the message. The local shares the label's name, which Java keeps in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);

        // Fails fast instead of returning a partial binding, so callers can rely on every public
        // field being non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent. The root then gets no layout params from a container, and the
     * caller must add it to a hierarchy itself.
     */
    @NonNull
    public static BleBarChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static BleBarChartBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable
        ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false has two effects. The layout's root attributes
        // become layout params for that parent, and inflate still returns the layout's own root
        // rather than parent, which is the view bind needs.
        View root = inflater.inflate(com.talteno.phone.R.layout.ble_bar_chart, parent, false);
        // Attaching happens here by hand, after inflation and before bind. A missing child
        // therefore still throws after the view has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the freshly inflated root. A failure here means the layout lacks one of the
        // required ids.
        return bind(root);
    }

    /**
     * Returns, on every call, the same instance that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }


}
