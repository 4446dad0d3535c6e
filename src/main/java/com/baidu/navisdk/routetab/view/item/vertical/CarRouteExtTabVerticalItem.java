/*
 * Binds an ExtTabData entry into a vertical route tab, filling the title, summary, trip line and
 * description, and loading a remote icon for the trip line through Glide. setData stores the entry
 * and runs the update methods, with updateTabView last. onSelectedChanged lets the base class set
 * the selected state, then marks the summary and trip texts selected and recolors them. Colors are
 * set in two places that must agree: updateLabels when data arrives, and applySelectionColors when
 * the selection changes. A "taxi" entry keeps a fixed summary color in both places.
 */
package com.baidu.navisdk.routetab.view.item.vertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.AppContextHolder;
import com.baidu.navisdk.routetab.data.ExtTabData;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 快车等扩展多版本Tab UI
 */
public class CarRouteExtTabVerticalItem extends SingleRouteTabVerticalItem {

    public CarRouteExtTabVerticalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarRouteExtTabVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last entry passed to setData; every update method reads it and does nothing while it is
     * null.
     */
    private ExtTabData tabData;

    /**
     * Glide target of the latest icon request; it is replaced or cleared on each load so older
     * results can tell they are stale.
     */
    private SimpleTarget<Bitmap> iconTarget;

    //切换的UI布局type
    private int layoutType = 0;
    private int state = 4;

    private LinearLayout loadingLayout;
    private LinearLayout retryLayout;
    private TextView describeText;

    @Override
    protected int getLayoutResource() {
        return R.layout.nsdk_layout_car_route_ext_tabs_vertical_item;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingLayout = findViewById(R.id.route_tab_loading_layout);
        retryLayout = findViewById(R.id.route_tab_retry_layout);
        describeText = findViewById(R.id.route_tab_item_describe_tv);
    }

    @Override
    protected String getTAG() {
        return "CarRouteExtTabVerticalItem";
    }

    /**
     * A null entry is ignored, and the previous content, including tabData, stays as it was.
     */
    public void setData(ExtTabData data, boolean canShowLoadingLayout) {
        if (data == null) {
            return;
        }
        tabData = data;
        updateTitle(canShowLoadingLayout);
        updateLabels();
        updateDescribe();
        updateTabView();
    }

    /**
     * An empty title keeps the text the view already shows instead of clearing it.
     */
    private void updateTitle(boolean canShowLoadingLayout) {
        if (titleText != null && tabData != null) {
            if (!TextUtils.isEmpty(tabData.getTitle())) {
                titleText.setText(tabData.getTitle());
            }
        }
    }

    /**
     * The base handling runs first and sets this view's selected state; the two text views then
     * get the same state before they are recolored.
     */
    @Override
    public void onSelectedChanged(boolean selected, int selectedIndex, float selectedProgress) {
        super.onSelectedChanged(selected, selectedIndex, selectedProgress);
        if (tripInfoText != null) {
            tripInfoText.setSelected(selected);
        }
        if (summaryText != null) {
            summaryText.setSelected(selected);
        }
        applySelectionColors(selected);
    }

    /**
     * A taxi summary is skipped so it keeps the color set in updateLabels. Only a BitmapDrawable
     * on the left of the trip text is tinted, which is the kind loadTabIcon installs, and SRC_ATOP
     * recolors only its opaque pixels.
     */
    private void applySelectionColors(boolean selected) {
        int color = Color.parseColor(selected ? "#3377FF" : "#11131A");
        if (summaryText != null && tabData != null && !"taxi".equals(tabData.getType())) {
            summaryText.setTextColor(color);
        }
        if (tripInfoText != null) {
            Drawable icon = tripInfoText.getCompoundDrawables()[0];
            if (icon instanceof BitmapDrawable) {
                icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                tripInfoText.invalidate();
            }
        }
    }

    private void updateDescribe() {
        if (describeText != null && tabData != null) {
            if (!TextUtils.isEmpty(tabData.getDescribe())) {
                describeText.setText(tabData.getDescribe());
            }
        }
    }

    private void updateLabels() {
        if (tabData != null) {
            // 顶部描述区
            if (summaryText != null) {
                if (!TextUtils.isEmpty(tabData.getSummary())) {
                    summaryText.setText(tabData.getSummary());
                    //快车描述字体是红色，其他版本随选中状态变色

                    if ("taxi".equals(tabData.getType())) {
                        summaryText.setTextColor(Color.parseColor("#FF6E52"));
                    } else {
                        // Reads the text view's own selected flag, set by onSelectedChanged, so a
                        // rebind while selected keeps the selected color.
                        if (summaryText.isSelected()) {
                            summaryText.setTextColor(Color.parseColor("#3377FF"));
                        } else {
                            summaryText.setTextColor(Color.parseColor("#11131A"));
                        }
                    }
                }
            }
            //行程描述
            if (tripInfoText != null) {
                // The trip line and its icon appear only when the trip info is not empty;
                // otherwise the line is hidden and no icon is requested.
                if (!TextUtils.isEmpty(tabData.getTripInfo())) {
                    tripInfoText.setVisibility(VISIBLE);
                    tripInfoText.setText(tabData.getTripInfo());
                    loadTabIcon();
                } else {
                    tripInfoText.setVisibility(GONE);
                }
            }
        }
    }

    private void loadTabIcon() {
        final Context context = AppContextHolder.getInstance().getContext();
        // A bitmap still on its way for an earlier bind is dropped in onResourceReady.
        iconTarget = null;
        if (TextUtils.isEmpty(tabData.getIconUrl()) || context == null) {
            tripInfoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tripInfoText.invalidate();
            return;
        }
        iconTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                // If setData ran again after this request started, iconTarget points to a newer
                // target and this bitmap is dropped.
                if (iconTarget != this) {
                    return;
                }
                applyBitmap(bitmap, glideAnimation);
            }

            private void applyBitmap(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                if (bitmap == null) {
                    tripInfoText.setCompoundDrawables(null, null, null, null);
                    tripInfoText.invalidate();
                    return;
                }
                BitmapDrawable iconBd = new BitmapDrawable(context.getResources(), bitmap);
                // 高度不超过9dp，宽度按比例缩放
                int dipHeight =  Math.min(bitmap.getHeight(), ScreenUtil.getInstance().dip2px(9));
                int dipWidth = dipHeight * bitmap.getWidth() / bitmap.getHeight();
                iconBd.setBounds(0, 0, dipWidth, dipHeight);
                // The tint follows the selection at the moment the bitmap arrives; later changes
                // go through applySelectionColors.
                if (tripInfoText.isSelected()) {
                    iconBd.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#3377FF"), PorterDuff.Mode.SRC_ATOP));
                } else {
                    iconBd.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#11131A"), PorterDuff.Mode.SRC_ATOP));
                }
                tripInfoText.setCompoundDrawables(iconBd, null, null, null);
                tripInfoText.invalidate();
            }
        };
        Glide.with(AppContextHolder.getInstance().getContext()).asBitmap().load(tabData.getIconUrl()).into(iconTarget);
    }

    /**
     *  扩展Tab布局类型
     */
    public int getExtTabLayoutType() {
        return layoutType;
    }

    /**
     *  扩展Tab状态
     */
    public int getExtTabState() {
        return state;
    }

    /**
     * tab icon 背景 drawable
     */
    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_vertical_selected_bg;
    }

    /**
     * 动态请求 时间，价格背景区 drawable
     */
    @Override
    protected int getTextBackgroundDrawable(){
        return R.drawable.nsdk_drawable_car_time_text_pressed;
    }
}
