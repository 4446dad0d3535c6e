/*
 * Binds one stop of a route list into a Groupie list row. It shows the start and end names and
 * colours the title background by the row's place among pointCount rows: first, last or middle. It
 * also hides the separator on the first row and the divider on the last, and on a tap hands the
 * stored coordinates and start name to the callback. Callers can read the coordinates through
 * getters, and endName can be replaced before the next bind.
 */
package com.talteno.phone.navi;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.obraria.ainex.R;
import com.talteno.base.utils.LawkLogger;
import com.talteno.phone.databinding.ItemInfoBinding;
import com.talteno.phone.ui.blesports.BleSportsLocationCallback;
import com.xwray.groupie.viewbinding.BindableItem;

public class RouteBookItem extends BindableItem<ItemInfoBinding> {
    private static final String TAG = "RouteBookItem";
    private double longitude;
    private double latitude;
    /**
     * Number of rows in the list; bind treats position pointCount - 1 as the last row.
     */
    private int pointCount;
    private BleSportsLocationCallback listener;

    private String startName;
    private String endName;

    public RouteBookItem(String startName, String endName, double longitude, double latitude, int pointCount, BleSportsLocationCallback listener) {
        this.startName = startName;
        this.endName = endName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.pointCount = pointCount;
        this.listener = listener;
    }

    @Override
    public void bind(@NonNull ItemInfoBinding viewBinding, int position) {
        // mutate() gives this view its own copy of the background, so recolouring it does not
        // change other views sharing the drawable; the middle colour set here is overridden below
        // for the end rows.
        if (viewBinding.title.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) viewBinding.title.getBackground().mutate()).setColor(Color.parseColor("#6184F4"));
        }
        // On the first row the separator is hidden and the first-row colour replaces the middle
        // one; if pointCount is 1, the last-row check below also matches and its colour wins.
        if (position == 0) {
            viewBinding.separator.setVisibility(View.INVISIBLE);
            if (viewBinding.title.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) viewBinding.title.getBackground().mutate()).setColor(Color.parseColor("#70C670"));
            }
        } else {
            viewBinding.separator.setVisibility(View.VISIBLE);
        }
        // With pointCount 3, positions run 0 to 2 and only position 2 hides its divider; with
        // pointCount 0 or less no position matches, so every row keeps its divider.
        if (position == pointCount - 1) {
            viewBinding.divider.setVisibility(View.INVISIBLE);
            if (viewBinding.title.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) viewBinding.title.getBackground().mutate()).setColor(Color.parseColor("#DB4E4E"));
            }
        } else {
            viewBinding.divider.setVisibility(View.VISIBLE);
        }
        viewBinding.subtitle.setText(startName);
        viewBinding.value.setText(endName);
        // A new click listener is set on every bind, so a recycled view reports this item's
        // values; listener must be non-null for a tap to work.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LawkLogger.logWarn(TAG, "onClick " + startName + " " + endName + " " + longitude + " " + latitude);
                listener.onLocationReceived(longitude, latitude, startName);
            }
        });
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @NonNull
    @Override
    protected ItemInfoBinding initializeViewBinding(@NonNull View view) {
        return ItemInfoBinding.bind(view);
    }

    /**
     * Takes effect only on the next bind; text already on screen is not changed here.
     */
    public void setEndName(String endName) {
        this.endName = endName;
    }

    @Override
    public int getLayout() {
        // Layout inflated for this row, whose views ItemInfoBinding binds.
        return R.layout.fence_item_layout;
    }
}
