// Stand-in for the navigation SDK's operable notification (a banner with confirm and cancel buttons): built with its texts, priority, style and time-out; show() registers it with the panel controller as showing under its type (refused while the controller does not allow that type), hiding it there calls its dismiss listener (a route-switch listener hears show, the three buttons and hide); the buttons call the listener when clicked.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.graphics.drawable.Drawable;

import com.baidu.navisdk.ui.routeguide.control.RGPanelController;

public class OperableNotificationView {
    private final int type;
    private int priority;
    private int autoHideTime;
    private int style;
    private String mainTitle;
    private String confirmText;
    private String cancelText;
    private Drawable notificationIcon;
    private boolean hideOnConfirm = true;
    private boolean showCountdown;
    private boolean showCloseButton;
    private boolean showSubTitle = true;
    private boolean touchable = true;
    private RouteSwitchListener listener;
    private Runnable onCloseClickListener;
    private Runnable onDismissListener;
    private String subTitle;
    private boolean styleFlag;
    private String extraButtonText;
    private RouteSwitchSubview.RouteSwitchListener switchListener;

    public interface RouteSwitchListener {
        void onAutoHide();

        void onCancelClick();

        void onConfirmClick();
    }

    public OperableNotificationView(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public OperableNotificationView setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public OperableNotificationView setAutoHideTime(int autoHideTime) {
        this.autoHideTime = autoHideTime;
        return this;
    }

    public int getAutoHideTime() {
        return autoHideTime;
    }

    public OperableNotificationView setStyle(int style) {
        this.style = style;
        return this;
    }

    public OperableNotificationView setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
        return this;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public OperableNotificationView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public OperableNotificationView setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public OperableNotificationView setNotificationIcon(Drawable icon) {
        this.notificationIcon = icon;
        return this;
    }

    public OperableNotificationView setHideOnConfirm(boolean hideOnConfirm) {
        this.hideOnConfirm = hideOnConfirm;
        return this;
    }

    public OperableNotificationView setShowCountdown(boolean showCountdown) {
        this.showCountdown = showCountdown;
        return this;
    }

    public OperableNotificationView setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public OperableNotificationView setShowSubTitle(boolean showSubTitle) {
        this.showSubTitle = showSubTitle;
        return this;
    }

    public OperableNotificationView setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isShowSubTitle() {
        return showSubTitle;
    }

    public OperableNotificationView setStyleFlag(boolean styleFlag) {
        this.styleFlag = styleFlag;
        return this;
    }

    /** The third button's text; null: no such button. */
    public OperableNotificationView setExtraButtonText(String text) {
        this.extraButtonText = text;
        return this;
    }

    public String getExtraButtonText() {
        return extraButtonText;
    }

    public OperableNotificationView withCloseButton() {
        return setShowCloseButton(true);
    }

    /** The listener of a route-switch style notification: it hears show, the buttons and hide. */
    public OperableNotificationView setListener(RouteSwitchSubview.RouteSwitchListener listener) {
        this.switchListener = listener;
        return this;
    }

    public OperableNotificationView setCloseClickListener(Runnable listener) {
        return setOnCloseClickListener(listener);
    }

    public OperableNotificationView setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public OperableNotificationView setNotificationListener(RouteSwitchListener listener) {
        this.listener = listener;
        return this;
    }

    public OperableNotificationView setOnCloseClickListener(Runnable listener) {
        this.onCloseClickListener = listener;
        return this;
    }

    public OperableNotificationView setOnDismissListener(Runnable listener) {
        this.onDismissListener = listener;
        return this;
    }

    /** Shows the notification; false when the panel controller does not allow its type now. */
    public boolean show() {
        boolean shown = RGPanelController.getInstance().showOperableNotification(this);
        if (shown && switchListener != null) {
            switchListener.onShow();
        }
        return shown;
    }

    /** The person taps the third button: the route-switch listener hears it and the notification hides. */
    public void clickExtra() {
        if (switchListener != null) {
            switchListener.onExtraBtnClick();
        }
        RGPanelController.getInstance().hideOperableNotification(type);
    }

    /** The person taps the confirm button: the listener hears it, then the notification hides if it hides on confirm. */
    public void clickConfirm() {
        if (listener != null) {
            listener.onConfirmClick();
        }
        if (switchListener != null) {
            switchListener.onConfirmBtnClick();
        }
        if (hideOnConfirm) {
            RGPanelController.getInstance().hideOperableNotification(type);
        }
    }

    /** The person taps the cancel button: the listener hears it and the notification hides. */
    public void clickCancel() {
        if (listener != null) {
            listener.onCancelClick();
        }
        if (switchListener != null) {
            switchListener.onCancelBtnClick();
        }
        RGPanelController.getInstance().hideOperableNotification(type);
    }

    /** The person taps the close button. */
    public void clickClose() {
        if (onCloseClickListener != null) {
            onCloseClickListener.run();
        }
    }

    /** The time-out ran out: the listener hears it and the notification hides. */
    public void autoHide() {
        if (listener != null) {
            listener.onAutoHide();
        }
        RGPanelController.getInstance().hideOperableNotification(type);
    }

    /** Called by the panel controller once the notification has left the screen. */
    public void onDismissed() {
        if (onDismissListener != null) {
            onDismissListener.run();
        }
        if (switchListener != null) {
            switchListener.onHide();
        }
    }

    private String contentText;
    private int notificationType;

    public OperableNotificationView setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public OperableNotificationView setNotificationType(int notificationType) {
        this.notificationType = notificationType;
        return this;
    }
}
