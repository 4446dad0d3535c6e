// Stand-in for AndroidPicker's dialog module (com.github.gzuliyujiang.dialog): a dialog with a cancel/title/ok header over a body view.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Header (cancel, title, ok), a thin line under it, then the body that a subclass makes.
 * Ok calls {@link #onOk()} and closes the dialog; cancel only closes it.
 */
public abstract class ModalDialog extends BaseDialog {
    private TextView cancelView;
    private TextView titleView;
    private TextView okView;
    private View topLineView;
    private View bodyView;

    public ModalDialog(@NonNull Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected View createContentView(@NonNull Activity activity) {
        // This stub always builds the same white header and line, whatever
        // DialogConfig.getDialogStyle() holds, while AndroidPicker's ModalDialog picks its header
        // layout by that style.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(activity, 12);
        header.setPadding(pad, pad, pad, pad);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        // Cancel only dismisses the dialog in this stub, while AndroidPicker's ModalDialog also
        // calls an onCancel() hook before dismissing. Subclasses here have no such hook to
        // override.
        cancelView.setOnClickListener(v -> dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        header.addView(cancelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(okView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topLineView = new View(activity);
        topLineView.setBackgroundColor(0xFFDDDDDD);
        root.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        bodyView = createBodyView(activity);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(bodyView, bodyParams);
        return root;
    }

    /** The picker's own view, placed under the header. */
    @NonNull
    protected abstract View createBodyView(@NonNull Activity activity);

    /** Ok was pressed: report the chosen value. */
    protected abstract void onOk();

    @Override
    public void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    /** Width of the body in dp, centred under the header. */
    public void setBodyWidth(int widthDp) {
        ViewGroup.LayoutParams params = bodyView.getLayoutParams();
        params.width = dp(activity, widthDp);
        bodyView.setLayoutParams(params);
    }

    @NonNull
    public TextView getCancelView() {
        return cancelView;
    }

    @NonNull
    public TextView getTitleView() {
        return titleView;
    }

    @NonNull
    public TextView getOkView() {
        return okView;
    }

    @NonNull
    public View getTopLineView() {
        return topLineView;
    }

    static int dp(@NonNull Activity activity, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
