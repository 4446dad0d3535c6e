// Stand-in helper for the SDK's protobuf messages (com.baidu.entity.pb): the parts of a lite message the SDK's code never uses (builders, parser object) are not offered; parsing goes through each message's static parseFrom(byte[]).
package com.baidu.entity.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

@SuppressWarnings("rawtypes")
abstract class PbLiteMessage extends AbstractMessageLite {
    @Override
    public Parser<? extends MessageLite> getParserForType() {
        throw new UnsupportedOperationException("parse with parseFrom(byte[])");
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        throw new UnsupportedOperationException("no builders");
    }

    @Override
    public MessageLite.Builder toBuilder() {
        throw new UnsupportedOperationException("no builders");
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
