/*
 * Separator cell that inflates its split layout into itself during construction.
 */
package com.baidu.navisdk.module.routeresultbase.view.template.cell.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.ui.widget.BNRelativeLayout;
import com.baidu.navisdk.ui.widget.recyclerview.structure.view.IRecyclerViewLifeCycle;

/**
 * 分隔区域模板
 */
public class SplitCell extends BNRelativeLayout implements IRecyclerViewLifeCycle {

    /**
     * There is no one-argument constructor, so callers must pass an AttributeSet, which may be
     * null.
     */
    public SplitCell(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SplitCell(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this cell as the root attaches the layout as its children, so no view
        // reference has to be kept.
        View.inflate(getContext(), R.layout.nsdk_layout_route_result_card_cell_split, this);
    }
}
