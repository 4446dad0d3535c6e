// Stand-in for the navigation SDK's protobuf message of a route's cloud explanation (com.baidu.entity.pb), e.g. the yaw explanation card: its dynamic infos. Fields: 1 repeated dynamic_info.
package com.baidu.entity.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransCloudExplainInfo extends PbLiteMessage {
    private final List<TransDynamicInfo> dynamicInfo;

    public TransCloudExplainInfo() {
        this(null);
    }

    public TransCloudExplainInfo(List<TransDynamicInfo> dynamicInfo) {
        this.dynamicInfo = dynamicInfo == null ? Collections.emptyList() : new ArrayList<>(dynamicInfo);
    }

    public List<TransDynamicInfo> getDynamicInfoList() {
        return Collections.unmodifiableList(dynamicInfo);
    }

    public static TransCloudExplainInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            List<TransDynamicInfo> list = new ArrayList<>();
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag == 10) {
                    list.add(TransDynamicInfo.parseFrom(in.readByteArray()));
                } else {
                    // Unknown fields are discarded, so they are lost on re-serialization;
                    // generated lite messages preserve them.
                    in.skipField(tag);
                }
            }
            return new TransCloudExplainInfo(list);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        for (TransDynamicInfo info : dynamicInfo) {
            out.writeByteArray(1, info.toByteArray());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (TransDynamicInfo info : dynamicInfo) {
            size += CodedOutputStream.computeByteArraySize(1, info.toByteArray());
        }
        return size;
    }

    @Override
    public TransCloudExplainInfo getDefaultInstanceForType() {
        // Fresh object per call, where generated code returns one shared default instance.
        return new TransCloudExplainInfo();
    }
}
