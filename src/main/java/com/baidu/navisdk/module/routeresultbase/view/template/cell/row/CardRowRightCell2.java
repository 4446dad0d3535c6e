/*
 * Variant of the right-side card row cell that inflates a second layout with an extra sub image
 * beside the left image and a style-2 right container, keeping references to all of its child
 * views.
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

public class CardRowRightCell2 extends RelativeLayout {

    private View rightAreaStyle2;//右侧区域容器
    private ImageView leftImage;//左侧显示图片
    private TextView title;//主标题
    private LinearLayout subTextItems;//主标题的subTitle区域
    private RowButton rowButton;
    private TextView subTitle;

    private ImageView leftImageSub;

    public CardRowRightCell2(Context context) {
        this(context, null);
    }

    public CardRowRightCell2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CardRowRightCell2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chain runs this, so the layout is inflated once per instance, during
        // construction.
        initViews();
    }

    private void initViews() {
        // The returned view is not kept, because the children are attached to this cell and
        // findViewById on the cell finds them.
        View.inflate(getContext(), R.layout.nsdk_layout_route_result_card_cell_row_right2, this);
        rightAreaStyle2 = findViewById(R.id.right_area_style2_container);
        leftImage = findViewById(R.id.left_image);
        // Each lookup returns null if the layout lacks that id, so code reading these fields must
        // allow for null.
        leftImageSub = findViewById(R.id.left_image_sub);
        title = findViewById(R.id.content_title);
        subTextItems = findViewById(R.id.content_sub_text_items);
        rowButton = findViewById(R.id.row_button);
        subTitle = findViewById(R.id.sub_title);
    }

    public void setResourceColor(BaseCell cell) {
        // A missing BottomPanelService falls through to the else branch instead of failing.
        BottomPanelService mBottomPanelService = (BottomPanelService) cell.serviceManager.getService(BottomPanelService.class);
        if (mBottomPanelService != null && mBottomPanelService.getScene() == 1) {
            getContext().getResources().getColor(R.color.nsdk_route_result_idss_green);
        } else {
            getContext().getResources().getColor(R.color.nsdk_route_result_idss_blue);
        }
    }
}
