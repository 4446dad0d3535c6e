// Stand-in for the navigation SDK's protobuf message DestItems (com.baidu.entity.pb): one destination-recommendation element.
package com.baidu.entity.pb;

import com.google.protobuf.ByteString;

public class DestItems {
    private final int textType;
    private final ByteString tagText;
    private final ByteString summaryText;
    private final JumpInfo jumpInfo;

    public DestItems(int textType, ByteString tagText, ByteString summaryText, JumpInfo jumpInfo) {
        this.textType = textType;
        this.tagText = tagText;
        this.summaryText = summaryText;
        this.jumpInfo = jumpInfo;
    }

    public int getTextType() {
        return textType;
    }

    public ByteString getTagText() {
        return tagText;
    }

    public ByteString getSummaryText() {
        return summaryText;
    }

    /**
     * May be null here; a generated getter gives the default JumpInfo when the field is unset.
     */
    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
