// Stand-in for the navigation SDK's bottom-bar status view of the guidance page: one TextView in the root it is given, showing the normal or special progress text while a progress shows (the special one first); show/hide, a temporary hide and the status visibility set it visible or not; the loading callback hears a cancel (cancelProgress).
package com.baidu.navisdk.module.newguide.subviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.module.pronavi.LoadingCallback;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

public class RGBottomBarStatusView {
    public interface BottomBarStatusCallback {
        void onResumeClick();

        void onRefreshClick();

        void onContinueClick();
    }

    public interface StatusViewVisibilityListener {
        void onHideStatusView();

        void onShowStatusView();
    }

    private final TextView view;
    private BottomBarStatusCallback callback;
    private StatusViewVisibilityListener visibilityListener;
    private String normalText;
    private String specialText;
    private LoadingCallback loadingCallback;
    private boolean showing;
    private boolean tempHidden;
    private int statusVisibility = View.VISIBLE;
    private int topBarState;

    public RGBottomBarStatusView(RGUiContext uiContext, Context context, ViewGroup root, RGUiContext.ActionHandler actionHandler) {
        view = new TextView(context);
        view.setVisibility(View.GONE);
        if (root != null) {
            root.addView(view);
        }
    }

    public void setBottomBarStatusCallback(BottomBarStatusCallback callback) {
        this.callback = callback;
    }

    public void setStatusViewVisibilityListener(StatusViewVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public TextView getView() {
        return view;
    }

    public void show() {
        showing = true;
        refresh();
        if (visibilityListener != null) {
            visibilityListener.onShowStatusView();
        }
    }

    public void hide() {
        showing = false;
        refresh();
        if (visibilityListener != null) {
            visibilityListener.onHideStatusView();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isViewVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void showNormalProgress(String text, LoadingCallback callback) {
        normalText = text;
        loadingCallback = callback;
        show();
    }

    public void hideNormalProgress() {
        normalText = null;
        hideIfIdle();
    }

    public void showSpecialProgress(String text, LoadingCallback callback) {
        specialText = text;
        loadingCallback = callback;
        show();
    }

    public void hideSpecialProgress() {
        specialText = null;
        hideIfIdle();
    }

    /** The person cancels the loading: its callback hears it and the progress hides. */
    public void cancelProgress() {
        LoadingCallback cb = loadingCallback;
        loadingCallback = null;
        normalText = null;
        specialText = null;
        hide();
        if (cb != null) {
            cb.onCancel();
        }
    }

    public void updateTopBarState(int state) {
        topBarState = state;
    }

    public void updateStatusViewVisible(int visibility) {
        statusVisibility = visibility;
        refresh();
    }

    public void tempHide() {
        tempHidden = true;
        refresh();
    }

    public void cancelTempHide() {
        tempHidden = false;
        refresh();
    }

    private void hideIfIdle() {
        if (normalText == null && specialText == null) {
            hide();
        } else {
            refresh();
        }
    }

    private void refresh() {
        view.setText(specialText != null ? specialText : normalText);
        boolean visible = showing && !tempHidden && statusVisibility == View.VISIBLE;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
