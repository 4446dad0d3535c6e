// Stand-in for the navigation SDK's common notification (a short message banner of the guidance page): built with its priority, icon, title, content and time-out, shown through the panel controller, which keeps it as the last shown notification of its type.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.graphics.drawable.Drawable;

import com.baidu.navisdk.ui.routeguide.control.RGPanelController;

public class NotificationSubview {
    private final int type;
    private int priority;
    private int autoHideTime;
    private Drawable icon;
    private String title;

    public NotificationSubview(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public NotificationSubview setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public NotificationSubview setAutoHideTime(int autoHideTime) {
        this.autoHideTime = autoHideTime;
        return this;
    }

    public int getAutoHideTime() {
        return autoHideTime;
    }

    public NotificationSubview setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public NotificationSubview setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    private String content;

    public NotificationSubview setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public void show() {
        RGPanelController.getInstance().onNotificationShown(this);
    }

    /** The main title: the title. */
    public NotificationSubview setMainTitle(String mainTitle) {
        return setTitle(mainTitle);
    }

    /** How long it shows: its time-out. */
    public NotificationSubview setShowTime(int showTime) {
        return setAutoHideTime(showTime);
    }
}
