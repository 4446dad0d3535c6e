/*
 * Route result card row cell that inflates a right-side row layout into itself and keeps
 * references to its left image, title, subtitle, sub-text area, row button and right container.
 */
package com.baidu.navisdk.module.routeresultbase.view.template.cell.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.module.routeresultbase.view.panel.bottom.BottomPanelService;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

public class CardRowRightCell extends RelativeLayout {

    private View rootView;

    private View rightArea;//右侧区域容器
    private ImageView leftImage;//左侧显示图片
    private TextView titleView;//主标题
    private LinearLayout subTextItems;//主标题的subTitle区域
    private RowButton rowButton;
    private TextView subTitleView;

    public CardRowRightCell(Context context) {
        this(context, null);
    }

    public CardRowRightCell(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CardRowRightCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout is inflated once per instance and the fields
        // are set before the object is handed out.
        initViews();
    }

    private void initViews() {
        // With this cell as the root, View.inflate attaches the layout to the cell and returns the
        // cell itself, so rootView refers to this cell.
        rootView = View.inflate(getContext(), R.layout.nsdk_layout_route_result_card_cell_row_right, this);

        rightArea = rootView.findViewById(R.id.right_area_container);
        // Lookups search the inflated children; an id missing from the layout leaves its field
        // null.
        leftImage = findViewById(R.id.left_image);
        titleView = findViewById(R.id.content_title);
        subTextItems = findViewById(R.id.content_sub_text_items);
        rowButton = findViewById(R.id.row_button);
        subTitleView = findViewById(R.id.sub_title);
    }

    public void setResourceColor(BaseCell cell) {
        // The service is looked up again on each call, and cell.serviceManager must not be null.
        BottomPanelService mBottomPanelService = (BottomPanelService) cell.serviceManager.getService(BottomPanelService.class);
        if (mBottomPanelService != null && mBottomPanelService.getScene() == 1) {
            getContext().getResources().getColor(R.color.nsdk_route_result_idss_green);
        } else {
            getContext().getResources().getColor(R.color.nsdk_route_result_idss_blue);
        }
    }
}
