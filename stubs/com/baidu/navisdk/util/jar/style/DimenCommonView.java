// Stand-in for the navigation SDK's record of an inflated view's size attributes: padding, layout size, margins, minimum size and text size given as dimension resources, reapplied through a size adapter.
package com.baidu.navisdk.util.jar.style;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DimenCommonView {
    public final int mKey;
    public String mWidgetTag;
    public WeakReference<View> mView;
    private final List<DimenAttr> attrs;
    private final DimenAttr[] padding = new DimenAttr[4];

    public DimenCommonView(View view, List<DimenAttr> attrs) {
        mKey = view.hashCode();
        mView = new WeakReference<>(view);
        this.attrs = attrs == null ? new ArrayList<>() : attrs;
    }

    public void setPaddingAttr(DimenAttr left, DimenAttr top, DimenAttr right, DimenAttr bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    private static int size(IBNUIAdapterSize adapter, String tag, DimenAttr attr, int current) {
        return attr == null || attr.resId == 0 ? current : adapter.getTagDimensionPixelSize(tag, attr.resId);
    }

    /** Reapplies each size attribute that names a dimension resource, as the adapter sizes it for the widget tag. */
    public void updateDimen(IBNUIAdapterSize adapter) {
        View view = mView == null ? null : mView.get();
        if (view == null || adapter == null) {
            return;
        }
        view.setPadding(size(adapter, mWidgetTag, padding[0], view.getPaddingLeft()),
                size(adapter, mWidgetTag, padding[1], view.getPaddingTop()),
                size(adapter, mWidgetTag, padding[2], view.getPaddingRight()),
                size(adapter, mWidgetTag, padding[3], view.getPaddingBottom()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        for (DimenAttr attr : attrs) {
            if (attr.resId == 0) {
                continue;
            }
            int value = adapter.getTagDimensionPixelSize(mWidgetTag, attr.resId);
            switch (attr.name) {
                case "layout_width":
                    if (params != null) params.width = value;
                    break;
                case "layout_height":
                    if (params != null) params.height = value;
                    break;
                case "minWidth":
                    view.setMinimumWidth(value);
                    break;
                case "minHeight":
                    view.setMinimumHeight(value);
                    break;
                case "textSize":
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                    }
                    break;
                default:
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                        if (attr.name.endsWith("Left") || attr.name.endsWith("Start") || attr.name.endsWith("Horizontal")) margins.leftMargin = value;
                        if (attr.name.endsWith("Right") || attr.name.endsWith("End") || attr.name.endsWith("Horizontal")) margins.rightMargin = value;
                        if (attr.name.endsWith("Top") || attr.name.endsWith("Vertical")) margins.topMargin = value;
                        if (attr.name.endsWith("Bottom") || attr.name.endsWith("Vertical")) margins.bottomMargin = value;
                    }
                    break;
            }
        }
        if (params != null) {
            view.setLayoutParams(params);
        }
    }

    /** The attribute's size as the adapter sizes it for the widget tag; 0 for a plain value or no adapter. */
    public static float getTargetDimen(DimenAttr attr, IBNUIAdapterSize adapter, String tag) {
        return attr == null || attr.resId == 0 || adapter == null ? 0 : adapter.getTagDimensionPixelSize(tag, attr.resId);
    }

    public void clear() {
        attrs.clear();
        mView = null;
    }
}
