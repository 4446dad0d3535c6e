/*
 * Lets DataStore persist the Token protobuf message. Reads parse the stream, writes serialize the
 * message, and an empty store yields the default instance.
 */
package com.talteno.base.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.talteno.base.proto.TokenDataStore.Token
import java.io.InputStream
import java.io.OutputStream

/**
 * @Description:令牌序列化器
 */
object TokenSerializer : Serializer<Token> {
    override val defaultValue: Token
        get() = Token.getDefaultInstance()

    override suspend fun writeTo(t: Token, output: OutputStream) = t.writeTo(output)

    override suspend fun readFrom(input: InputStream): Token {
        try {
            return Token.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Turning parse errors into CorruptionException lets DataStore treat malformed bytes
            // as corrupt data, which a configured corruption handler can replace.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
