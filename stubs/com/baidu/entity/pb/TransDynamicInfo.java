// Stand-in for the navigation SDK's protobuf message TransDynamicInfo (com.baidu.entity.pb): one explanation item, its type, panel and voice texts (GBK bytes); optional fields report whether they are set.
package com.baidu.entity.pb;

import com.google.protobuf.ByteString;

public class TransDynamicInfo {
    private final int type;
    private final Panel panel;
    private final VoiceInfo voiceInfo;

    public TransDynamicInfo(int type, Panel panel, VoiceInfo voiceInfo) {
        this.type = type;
        this.panel = panel;
        this.voiceInfo = voiceInfo;
    }

    public int getType() {
        return type;
    }

    public Panel getPanel() {
        return panel;
    }

    public VoiceInfo getVoiceInfo() {
        return voiceInfo;
    }

    public static class Panel {
        private ByteString content;
        private ByteString subContent;
        private Integer displayDuration;
        private Integer pattern;
        private Integer iconId;
        private Integer isDefaultChoose;
        private Integer baseMapType;

        public boolean hasContent() {
            return content != null;
        }

        public ByteString getContent() {
            return content == null ? ByteString.EMPTY : content;
        }

        public Panel setContent(ByteString content) {
            this.content = content;
            return this;
        }

        public boolean hasSubContent() {
            return subContent != null;
        }

        public ByteString getSubContent() {
            return subContent == null ? ByteString.EMPTY : subContent;
        }

        public Panel setSubContent(ByteString subContent) {
            this.subContent = subContent;
            return this;
        }

        public boolean hasDisplayDuration() {
            return displayDuration != null;
        }

        public int getDisplayDuration() {
            return displayDuration == null ? 0 : displayDuration;
        }

        public Panel setDisplayDuration(int displayDuration) {
            this.displayDuration = displayDuration;
            return this;
        }

        public boolean hasPattern() {
            return pattern != null;
        }

        public int getPattern() {
            return pattern == null ? 0 : pattern;
        }

        public Panel setPattern(int pattern) {
            this.pattern = pattern;
            return this;
        }

        public boolean hasIconId() {
            return iconId != null;
        }

        public int getIconId() {
            return iconId == null ? 0 : iconId;
        }

        public Panel setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public boolean hasIsDefaultChoose() {
            return isDefaultChoose != null;
        }

        public int getIsDefaultChoose() {
            return isDefaultChoose == null ? 0 : isDefaultChoose;
        }

        public Panel setIsDefaultChoose(int isDefaultChoose) {
            this.isDefaultChoose = isDefaultChoose;
            return this;
        }

        public boolean hasBaseMapType() {
            return baseMapType != null;
        }

        public int getBaseMapType() {
            return baseMapType == null ? 0 : baseMapType;
        }

        public Panel setBaseMapType(int baseMapType) {
            this.baseMapType = baseMapType;
            return this;
        }
    }

    public static class VoiceInfo {
        private ByteString contentBeg;
        private ByteString contentEnd;

        public boolean hasContentBeg() {
            return contentBeg != null;
        }

        public ByteString getContentBeg() {
            return contentBeg == null ? ByteString.EMPTY : contentBeg;
        }

        public VoiceInfo setContentBeg(ByteString contentBeg) {
            this.contentBeg = contentBeg;
            return this;
        }

        public boolean hasContentEnd() {
            return contentEnd != null;
        }

        public ByteString getContentEnd() {
            return contentEnd == null ? ByteString.EMPTY : contentEnd;
        }

        public VoiceInfo setContentEnd(ByteString contentEnd) {
            this.contentEnd = contentEnd;
            return this;
        }
    }
}
