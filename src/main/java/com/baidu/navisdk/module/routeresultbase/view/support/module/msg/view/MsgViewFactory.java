/*
 * Template for turning a MsgItem into a BNMessage: buildView copies the item's text, id and
 * display flags into a builder, and each subclass supplies only the content view through
 * createContentView.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.BNMessage;
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean.MsgItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MsgViewFactory<T extends MsgItem> {

    @NonNull
    public final BNMessage buildView(@NonNull Context context, @Nullable ViewGroup parent, @NonNull T data) {

        // createContentView runs on every call before build, so each message gets a fresh content
        // view; parent may be null.
        return new BNMessage.BNMessageBuilder(data.getText())
                .setParent(parent)
                .setContentView(createContentView(context, data))
                .setId(data.getId())
                .setShowIcon(data.getShowIcon())
                .setShowText(data.getShowText())
                .build();
    }

    @NonNull
    protected abstract View createContentView(@NonNull Context context, @NonNull T data);
}
