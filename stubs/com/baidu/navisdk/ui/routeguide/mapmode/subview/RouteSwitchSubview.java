// Stand-in for the navigation SDK's route-switch subview (com.baidu.navisdk.ui.routeguide.mapmode.subview.RouteSwitchSubview).
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The guidance page's notification subview (route switch and other notifications) over its content
 * view; the J-mode subview overrides resetNotification. Its listener reports what the user or the
 * timer does to a shown notification.
 */
public class RouteSwitchSubview {

    protected final Context context;
    protected final ViewGroup contentView;
    protected final int cruiseFrom;
    private boolean isShowingNotification;

    public RouteSwitchSubview(Context context, ViewGroup contentView, int cruiseFrom) {
        this.context = context;
        this.contentView = contentView;
        this.cruiseFrom = cruiseFrom;
    }

    public boolean isShowingNotification() {
        return isShowingNotification;
    }

    public void setShowingNotification(boolean showing) {
        isShowingNotification = showing;
    }

    /** Clears the shown notification. */
    public void resetNotification() {
        isShowingNotification = false;
    }

    /** What happens to a shown notification; every callback does nothing unless overridden. */
    public interface RouteSwitchListener {
        default void onShow() {
        }

        default void onAutoHide() {
        }

        default void onTimeUp() {
        }

        default void onSure() {
        }

        default void onGoNavi() {
        }

        default void onConfirmClick() {
        }

        default void onCancelClick() {
        }

        default void onConfirmBtnClick() {
        }

        default void onCancelBtnClick() {
        }

        default void onExtraBtnClick() {
        }

        default void onHide() {
        }
    }
}
