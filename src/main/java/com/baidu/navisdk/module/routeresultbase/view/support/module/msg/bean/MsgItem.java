/*
 * Message entry holding an id, non-null text and icon and text display flags, which MsgViewFactory
 * reads when building a BNMessage.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean;

import androidx.annotation.NonNull;

public class MsgItem {
    private final int id;
    @NonNull
    private final String text;

    private boolean showText;
    private boolean showIcon;

    public MsgItem(int id, @NonNull String text) {
        this.id = id;
        this.text = text;

        // Both flags start true, and this class offers no way to change them.
        this.showIcon = true;
        this.showText = true;
    }

    public final boolean getShowText() {
        return showText;
    }

    public final boolean getShowIcon() {
        return showIcon;
    }

    public final int getId() {
        return id;
    }

    @NonNull
    public final String getText() {
        return text;
    }
}
