// Stand-in for the navigation SDK's voice bar display state (ui.routeguide.asr.viewmodel): what the voice bar shows, in which mode.
package com.baidu.navisdk.ui.routeguide.asr.viewmodel;

import android.view.View;

public class VoiceDisplayState {

    public enum DisplayMode {
        MINI_TEXT,
        NORMAL_TEXT,
        PLAY_WITH_VIEW,
        TWO_LINE_RECOMMEND,
        EMPTY
    }

    public enum DisplayAction {
        REJECT
    }

    private final DisplayMode mode;
    private String text;
    private Integer textColor;
    private boolean showIcon;
    private boolean visible;
    private String subText;
    private String hintText;
    private View view;
    private DisplayAction action;

    public VoiceDisplayState(DisplayMode mode) {
        this.mode = mode;
    }

    public DisplayMode getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Null while no colour was set. */
    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public DisplayAction getAction() {
        return action;
    }

    public void setAction(DisplayAction action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "VoiceDisplayState(mode=" + mode + ", text=" + text + ", subText=" + subText
                + ", hintText=" + hintText + ", action=" + action + ")";
    }
}
