// Stand-in for the navigation SDK's protobuf message of route-plan cloud data (com.baidu.entity.pb): the off-route data and, per route, its data items (base with data id, detail payload). Fields: 1 out_route_data, 2 repeated on_route_data.
package com.baidu.entity.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NaviRpCloudData extends PbLiteMessage {
    private final RouteData outRouteData;
    private final List<RouteData> onRouteData;

    public NaviRpCloudData(RouteData outRouteData, List<RouteData> onRouteData) {
        this.outRouteData = outRouteData;
        this.onRouteData = onRouteData == null ? Collections.emptyList() : new ArrayList<>(onRouteData);
    }

    /**
     * Null when field 1 was absent; a generated message's getter gives the default instance
     * instead, so code written against the real class never sees null.
     */
    public RouteData getOutRouteData() {
        return outRouteData;
    }

    public List<RouteData> getOnRouteDataList() {
        return Collections.unmodifiableList(onRouteData);
    }

    public int getOnRouteDataCount() {
        return onRouteData.size();
    }

    public static NaviRpCloudData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            RouteData out = null;
            List<RouteData> on = new ArrayList<>();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag) {
                    case 10:
                        out = RouteData.parseFrom(in.readByteArray());
                        break;
                    case 18:
                        on.add(RouteData.parseFrom(in.readByteArray()));
                        break;
                    default:
                        // Unknown fields are dropped here, so writeTo cannot emit them again;
                        // generated lite messages keep and re-serialize them.
                        in.skipField(tag);
                }
            }
            return new NaviRpCloudData(out, on);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (outRouteData != null) {
            out.writeByteArray(1, outRouteData.toByteArray());
        }
        for (RouteData route : onRouteData) {
            out.writeByteArray(2, route.toByteArray());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = outRouteData == null ? 0 : CodedOutputStream.computeByteArraySize(1, outRouteData.toByteArray());
        for (RouteData route : onRouteData) {
            size += CodedOutputStream.computeByteArraySize(2, route.toByteArray());
        }
        return size;
    }

    @Override
    public NaviRpCloudData getDefaultInstanceForType() {
        // A new object on each call; generated messages return one shared default instance.
        return new NaviRpCloudData(null, null);
    }

    /** One route's cloud data: 1 md5, 2 repeated data. */
    public static class RouteData extends PbLiteMessage {
        private final String md5;
        private final List<Data> data;

        public RouteData(String md5, List<Data> data) {
            this.md5 = md5 == null ? "" : md5;
            this.data = data == null ? Collections.emptyList() : new ArrayList<>(data);
        }

        public String getMd5() {
            return md5;
        }

        public List<Data> getDataList() {
            return Collections.unmodifiableList(data);
        }

        public int getDataCount() {
            return data.size();
        }

        public static RouteData parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            String md5 = "";
            List<Data> data = new ArrayList<>();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag) {
                    case 10:
                        md5 = in.readString();
                        break;
                    case 18:
                        data.add(Data.parseFrom(in.readByteArray()));
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return new RouteData(md5, data);
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (!md5.isEmpty()) {
                out.writeString(1, md5);
            }
            for (Data item : data) {
                out.writeByteArray(2, item.toByteArray());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = md5.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, md5);
            for (Data item : data) {
                size += CodedOutputStream.computeByteArraySize(2, item.toByteArray());
            }
            return size;
        }

        @Override
        public RouteData getDefaultInstanceForType() {
            // Also a fresh object per call, unlike the shared default of generated code.
            return new RouteData(null, null);
        }
    }

    /** One data item: 1 base, 2 detail (the item's own protobuf payload). */
    public static class Data extends PbLiteMessage {
        private final Base base;
        private final ByteString detail;

        public Data(Base base, ByteString detail) {
            this.base = base;
            this.detail = detail;
        }

        /**
         * Null when field 1 is absent here; the generated getter would give Base's default
         * instance.
         */
        public Base getBase() {
            return base;
        }

        /**
         * Null when field 2 is absent; a generated getter returns ByteString.EMPTY instead.
         */
        public ByteString getDetail() {
            return detail;
        }

        public static Data parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            Base base = null;
            ByteString detail = null;
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag) {
                    case 10:
                        base = Base.parseFrom(in.readByteArray());
                        break;
                    case 18:
                        detail = in.readBytes();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return new Data(base, detail);
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (base != null) {
                out.writeByteArray(1, base.toByteArray());
            }
            if (detail != null) {
                out.writeBytes(2, detail);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = base == null ? 0 : CodedOutputStream.computeByteArraySize(1, base.toByteArray());
            return detail == null ? size : size + CodedOutputStream.computeBytesSize(2, detail);
        }

        @Override
        public Data getDefaultInstanceForType() {
            return new Data(null, null);
        }
    }

    /** A data item's base: 1 data_id. */
    public static class Base extends PbLiteMessage {
        private final long dataId;

        public Base(long dataId) {
            this.dataId = dataId;
        }

        public long getDataId() {
            return dataId;
        }

        public static Base parseFrom(byte[] bytes) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            long dataId = 0;
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag == 8) {
                    dataId = in.readInt64();
                } else {
                    in.skipField(tag);
                }
            }
            return new Base(dataId);
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (dataId != 0) {
                out.writeInt64(1, dataId);
            }
        }

        @Override
        public int getSerializedSize() {
            return dataId == 0 ? 0 : CodedOutputStream.computeInt64Size(1, dataId);
        }

        @Override
        public Base getDefaultInstanceForType() {
            return new Base(0);
        }
    }
}
