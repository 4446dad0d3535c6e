// Stand-in for the navigation SDK's protobuf message of one dynamic explanation (com.baidu.entity.pb): its type, panel and voice texts (texts are GBK bytes). Fields: 1 type, 2 panel, 3 voice_info.
package com.baidu.entity.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public class TransDynamicInfo extends PbLiteMessage {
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

    /** Null when the info carries no panel. */
    public Panel getPanel() {
        // Generated messages return Panel's default instance here when unset, never null.
        return panel;
    }

    /** Null when the info carries no voice texts. */
    public VoiceInfo getVoiceInfo() {
        // The generated getter would give VoiceInfo's default instance rather than null.
        return voiceInfo;
    }

    static TransDynamicInfo parseFrom(byte[] bytes) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        int type = 0;
        Panel panel = null;
        VoiceInfo voiceInfo = null;
        int tag;
        while ((tag = in.readTag()) != 0) {
            switch (tag) {
                case 8:
                    type = in.readInt32();
                    break;
                case 18:
                    panel = Panel.parseFrom(in.readByteArray());
                    break;
                case 26:
                    voiceInfo = VoiceInfo.parseFrom(in.readByteArray());
                    break;
                default:
                    in.skipField(tag);
            }
        }
        return new TransDynamicInfo(type, panel, voiceInfo);
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        // Type is written even when it was absent on parsing, so a round trip adds field 1 with
        // value 0; generated code writes it only when set (proto2) or non-zero (proto3).
        out.writeInt32(1, type);
        if (panel != null) {
            out.writeByteArray(2, panel.toByteArray());
        }
        if (voiceInfo != null) {
            out.writeByteArray(3, voiceInfo.toByteArray());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = CodedOutputStream.computeInt32Size(1, type);
        if (panel != null) {
            size += CodedOutputStream.computeByteArraySize(2, panel.toByteArray());
        }
        if (voiceInfo != null) {
            size += CodedOutputStream.computeByteArraySize(3, voiceInfo.toByteArray());
        }
        return size;
    }

    @Override
    public TransDynamicInfo getDefaultInstanceForType() {
        // New object per call; generated messages share one default instance.
        return new TransDynamicInfo(0, null, null);
    }

    /**
     * The panel: 1 content, 2 sub_content (bytes), 3 display_duration, 4 pattern, 5 icon_id, 6 is_default_choose,
     * 7 base_map_type; a field not set is null here and its has-method false.
     */
    public static class Panel extends PbLiteMessage {
        private final ByteString content;
        private final ByteString subContent;
        private final Integer[] ints;

        public Panel(ByteString content, ByteString subContent, Integer displayDuration, Integer pattern,
                     Integer iconId, Integer isDefaultChoose, Integer baseMapType) {
            this.content = content;
            this.subContent = subContent;
            this.ints = new Integer[]{displayDuration, pattern, iconId, isDefaultChoose, baseMapType};
        }

        public boolean hasContent() {
            return content != null;
        }

        public ByteString getContent() {
            return content == null ? ByteString.EMPTY : content;
        }

        public boolean hasSubContent() {
            return subContent != null;
        }

        public ByteString getSubContent() {
            return subContent == null ? ByteString.EMPTY : subContent;
        }

        private int value(int index) {
            return ints[index] == null ? 0 : ints[index];
        }

        public boolean hasDisplayDuration() {
            return ints[0] != null;
        }

        public int getDisplayDuration() {
            return value(0);
        }

        public boolean hasPattern() {
            return ints[1] != null;
        }

        public int getPattern() {
            return value(1);
        }

        public boolean hasIconId() {
            return ints[2] != null;
        }

        public int getIconId() {
            return value(2);
        }

        public boolean hasIsDefaultChoose() {
            return ints[3] != null;
        }

        public int getIsDefaultChoose() {
            return value(3);
        }

        public boolean hasBaseMapType() {
            return ints[4] != null;
        }

        public int getBaseMapType() {
            return value(4);
        }

        static Panel parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            ByteString content = null;
            ByteString subContent = null;
            Integer[] ints = new Integer[5];
            int tag;
            while ((tag = in.readTag()) != 0) {
                int field = tag >>> 3;
                if (tag == 10) {
                    content = in.readBytes();
                } else if (tag == 18) {
                    subContent = in.readBytes();
                } else if (field >= 3 && field <= 7 && (tag & 7) == 0) {
                    ints[field - 3] = in.readInt32();
                } else {
                    // Unknown fields, and fields 3 to 7 arriving with a non-varint wire type, are
                    // dropped; generated lite messages keep them as unknown fields and write them
                    // back.
                    in.skipField(tag);
                }
            }
            return new Panel(content, subContent, ints[0], ints[1], ints[2], ints[3], ints[4]);
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (content != null) {
                out.writeBytes(1, content);
            }
            if (subContent != null) {
                out.writeBytes(2, subContent);
            }
            for (int i = 0; i < ints.length; i++) {
                if (ints[i] != null) {
                    out.writeInt32(i + 3, ints[i]);
                }
            }
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (content != null) {
                size += CodedOutputStream.computeBytesSize(1, content);
            }
            if (subContent != null) {
                size += CodedOutputStream.computeBytesSize(2, subContent);
            }
            for (int i = 0; i < ints.length; i++) {
                if (ints[i] != null) {
                    size += CodedOutputStream.computeInt32Size(i + 3, ints[i]);
                }
            }
            return size;
        }

        @Override
        public Panel getDefaultInstanceForType() {
            return new Panel(null, null, null, null, null, null, null);
        }
    }

    /** The voice texts: 1 content_beg, 2 content_end (bytes). */
    public static class VoiceInfo extends PbLiteMessage {
        private final ByteString contentBeg;
        private final ByteString contentEnd;

        public VoiceInfo(ByteString contentBeg, ByteString contentEnd) {
            this.contentBeg = contentBeg;
            this.contentEnd = contentEnd;
        }

        public boolean hasContentBeg() {
            return contentBeg != null;
        }

        public ByteString getContentBeg() {
            return contentBeg == null ? ByteString.EMPTY : contentBeg;
        }

        public boolean hasContentEnd() {
            return contentEnd != null;
        }

        public ByteString getContentEnd() {
            return contentEnd == null ? ByteString.EMPTY : contentEnd;
        }

        static VoiceInfo parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            ByteString beg = null;
            ByteString end = null;
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag == 10) {
                    beg = in.readBytes();
                } else if (tag == 18) {
                    end = in.readBytes();
                } else {
                    in.skipField(tag);
                }
            }
            return new VoiceInfo(beg, end);
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (contentBeg != null) {
                out.writeBytes(1, contentBeg);
            }
            if (contentEnd != null) {
                out.writeBytes(2, contentEnd);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (contentBeg != null) {
                size += CodedOutputStream.computeBytesSize(1, contentBeg);
            }
            if (contentEnd != null) {
                size += CodedOutputStream.computeBytesSize(2, contentEnd);
            }
            return size;
        }

        @Override
        public VoiceInfo getDefaultInstanceForType() {
            return new VoiceInfo(null, null);
        }
    }
}
