// Stand-in for the navigation SDK's message-bar message: a content view shown in its parent (the bar, one message at a time), with a tag (its identity), a priority and a time-out counted from when it was built.
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public class BNMessage {
    private final String tag;
    private final ViewGroup parent;
    private final View contentView;
    private final int id;
    private final boolean showIcon;
    private final boolean showText;
    private final int priority;
    private final long timeoutMs;
    private final long builtAt;
    private boolean dismissed;

    private BNMessage(BNMessageBuilder<?> builder) {
        tag = builder.tag;
        parent = builder.parent;
        contentView = builder.contentView;
        id = builder.id;
        showIcon = builder.showIcon;
        showText = builder.showText;
        priority = builder.priority;
        timeoutMs = builder.timeoutMs;
        builtAt = SystemClock.uptimeMillis();
    }

    public int getPriority() {
        return priority;
    }

    public String getMessageTag() {
        return tag;
    }

    public String getMessageDesc() {
        return "BNMessage(tag=" + tag + ", id=" + id + ", priority=" + priority + ", timeout=" + timeoutMs
                + ", showIcon=" + showIcon + ", showText=" + showText + ")";
    }

    /** puts the content view into the parent in place of what it showed; false when there is nothing to show it in */
    public boolean show() {
        if (parent == null || contentView == null) {
            return false;
        }
        if (contentView.getParent() != parent) {
            parent.removeAllViews();
            parent.addView(contentView);
        }
        contentView.setVisibility(View.VISIBLE);
        return true;
    }

    public void hide() {
        dismissed = true;
        if (parent != null && contentView != null && contentView.getParent() == parent) {
            parent.removeView(contentView);
        }
    }

    /** a time-out of 0 never runs out */
    public boolean isTimeout() {
        return timeoutMs > 0 && SystemClock.uptimeMillis() - builtAt >= timeoutMs;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BNMessage && tag.equals(((BNMessage) o).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    public static class BNMessageBuilder<T> {
        private final String tag;
        private ViewGroup parent;
        private View contentView;
        private int id;
        private boolean showIcon = true;
        private boolean showText = true;
        private int priority;
        private long timeoutMs;

        public BNMessageBuilder(String tag) {
            this.tag = tag;
        }

        public BNMessageBuilder<T> setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public BNMessageBuilder<T> setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BNMessageBuilder<T> setId(int id) {
            this.id = id;
            return this;
        }

        public BNMessageBuilder<T> setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public BNMessageBuilder<T> setShowText(boolean showText) {
            this.showText = showText;
            return this;
        }

        /** a higher priority is shown first */
        public BNMessageBuilder<T> setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** how long after it is built the message may still be shown; 0: always */
        public BNMessageBuilder<T> setTimeout(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public BNMessage build() {
            return new BNMessage(this);
        }
    }
}
