// Stand-in for AndroidPicker's dialog module (com.github.gzuliyujiang.dialog): a bottom dialog built around one content view.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A dialog docked at the bottom of the window, full width. Its content view is made in the
 * constructor, so getters can be styled before {@link #show()}.
 */
public abstract class BaseDialog extends Dialog {
    protected final Activity activity;
    private final View contentView;

    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = createContentView(activity);
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    protected abstract View createContentView(@NonNull Activity activity);

    @NonNull
    public View getContentView() {
        return contentView;
    }

    public void setBackgroundDrawable(@Nullable Drawable drawable) {
        contentView.setBackground(drawable);
    }
}
