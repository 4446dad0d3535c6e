// Stand-in for the navigation SDK's guidance panel controller (ui.routeguide.control): keeps the messages sent to the panels ("what:bundle"), the notifications shown (operable ones by type while they show, common ones as the last of their type), the tips asked for ("name:args", in order) and the messages shown in the message bar; a notification shows as a plain banner over the running page (its titles, a button for each of its texts that the person taps; a common one for its time-out), as do the last text tip and the last message-bar message; no other panel is drawn here.
package com.baidu.navisdk.ui.routeguide.control;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.RouteGuideManager;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.NotificationSubview;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.OperableNotificationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RGPanelController {
    private static final RGPanelController INSTANCE = new RGPanelController();

    private final List<String> messages = new ArrayList<>();

    private RGPanelController() {
    }

    public static RGPanelController getInstance() {
        return INSTANCE;
    }

    public synchronized void sendMessage(int what, Bundle data) {
        messages.add(what + ":" + data);
    }

    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    private final Map<Integer, OperableNotificationView> operableNotifications = new HashMap<>();
    private final Map<Integer, NotificationSubview> notifications = new HashMap<>();
    private final List<String> tips = new ArrayList<>();
    private int currentTipId = -1;

    /** Whether an operable notification of the type may show now; every type may here. */
    public boolean allowOperableNotificationShow(int type) {
        return true;
    }

    public synchronized boolean showOperableNotification(OperableNotificationView view) {
        if (!allowOperableNotificationShow(view.getType())) {
            return false;
        }
        operableNotifications.put(view.getType(), view);
        LinearLayout banner = banner(view.getType(), view.getMainTitle(),
                view.isShowSubTitle() ? view.getSubTitle() : null, view.getContentText());
        if (banner != null) {
            button(banner, view.getConfirmText(), view::clickConfirm);
            button(banner, view.getCancelText(), view::clickCancel);
            button(banner, view.getExtraButtonText(), view::clickExtra);
            if (view.isShowCloseButton()) {
                button(banner, "关闭", view::clickClose);
            }
        }
        return true;
    }

    private final Map<Integer, View> banners = new HashMap<>();

    /** A notice shows as a plain banner (its texts, one line each) over the running page; null while no page runs. */
    private synchronized LinearLayout banner(int type, String... texts) {
        ViewGroup notices = RouteGuideManager.getInstance().getNoticeView();
        removeBanner(type);
        if (notices == null) {
            return null;
        }
        LinearLayout banner = new LinearLayout(notices.getContext());
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(0xFF2B3A55);
        for (String text : texts) {
            if (text != null && !text.isEmpty()) {
                TextView line = new TextView(notices.getContext());
                line.setTextColor(Color.WHITE);
                line.setText(text);
                banner.addView(line);
            }
        }
        notices.addView(banner);
        banners.put(type, banner);
        return banner;
    }

    private static void button(LinearLayout banner, String text, Runnable click) {
        if (text != null && !text.isEmpty()) {
            Button button = new Button(banner.getContext());
            button.setText(text);
            button.setOnClickListener(v -> click.run());
            banner.addView(button);
        }
    }

    private synchronized void removeBanner(int type) {
        View banner = banners.remove(type);
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public synchronized boolean isOperableNotificationShowing(int type) {
        return operableNotifications.containsKey(type);
    }

    /** The operable notification of the type while it shows; null otherwise. */
    public synchronized OperableNotificationView getOperableNotification(int type) {
        return operableNotifications.get(type);
    }

    /** Hides the operable notification of the type, if one shows; its dismiss listener hears it. */
    public void hideOperableNotification(int type) {
        OperableNotificationView view;
        synchronized (this) {
            view = operableNotifications.remove(type);
        }
        if (view != null) {
            removeBanner(type);
            view.onDismissed();
        }
    }

    public synchronized void onNotificationShown(NotificationSubview notification) {
        notifications.put(notification.getType(), notification);
        View banner = banner(-1 - notification.getType(), notification.getTitle(), notification.getContent());
        if (banner != null && notification.getAutoHideTime() > 0) {
            banner.postDelayed(() -> {
                synchronized (this) {
                    if (banners.get(-1 - notification.getType()) == banner) {
                        removeBanner(-1 - notification.getType());
                    }
                }
            }, notification.getAutoHideTime());
        }
    }

    /** The last common notification shown of the type; null when none was. */
    public synchronized NotificationSubview getNotification(int type) {
        return notifications.get(type);
    }

    private synchronized void tip(String tip) {
        tips.add(tip);
    }

    /** The tips asked for, in order ("name:args"). */
    public synchronized List<String> getTips() {
        return new ArrayList<>(tips);
    }

    /** The id of the yellow tip showing; -1 while none shows. */
    public synchronized int getCurrentTipId() {
        return currentTipId;
    }

    public void showYellowTip(Bundle data) {
        synchronized (this) {
            currentTipId = data.getInt("tipId", -1);
        }
        tip("showYellowTip:" + data.getInt("tipId", -1));
    }

    public void showSpecialTip(Bundle data) {
        tip("showSpecialTip:" + data.getInt("tipId", -1));
    }

    public void showGuideTip(Bundle data, List<Bundle> children) {
        tip("showGuideTip:" + data.getInt("tipId", -1));
    }

    public void showNoNetworkTip() {
        tip("showNoNetworkTip");
    }

    public void showTextTip(String text, boolean autoHide) {
        tip("showTextTip:" + text);
        banner(TEXT_TIP, text);
    }

    /** The banner keys of the text tip and the message bar (each shows its last text); notifications use their types. */
    private static final int TEXT_TIP = Integer.MIN_VALUE;
    private static final int MESSAGE_BAR = Integer.MIN_VALUE + 1;

    public void updateTipState(int state, boolean special) {
        tip("updateTipState:" + state + "," + special);
    }

    /** Whether the panel's data of the kind is ready; every kind is here. */
    public boolean checkDataReady(int kind) {
        return true;
    }

    public void showVoiceGuideBubble() {
        tip("showVoiceGuideBubble");
    }

    public void hideBlueTips() {
        tip("hideBlueTips");
    }

    public void restorePanel(boolean a, boolean b, boolean c) {
        tip("restorePanel");
    }

    private final List<String> panelMessages = new ArrayList<>();

    /** Shows a message in the panel's message bar; kept in getPanelMessages(). */
    public synchronized void showMessage(String message, boolean autoHide) {
        panelMessages.add(message);
        banner(MESSAGE_BAR, message);
    }

    public synchronized List<String> getPanelMessages() {
        return new ArrayList<>(panelMessages);
    }

    /** Whether a local message of the type shows: none does here. */
    public boolean isMessageShown(int type) {
        return false;
    }

    /** Hides the panel of the id: the operable notification of that type, if one shows. */
    public void hidePanel(int id) {
        hideOperableNotification(id);
    }

    /** Whether the guidance panel shows over the map in landscape: no panel here. */
    public boolean isPanelShown() {
        return false;
    }
}
