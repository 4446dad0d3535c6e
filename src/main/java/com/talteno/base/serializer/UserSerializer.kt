/*
 * Serializes the User protobuf message for DataStore in the same way as TokenSerializer. The
 * default instance stands in when nothing is stored, and parse failures surface as
 * CorruptionException.
 */
package com.talteno.base.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.talteno.base.proto.UserDataStore.User
import java.io.InputStream
import java.io.OutputStream

/**
 * @Description:用户信息序列化器
 */
object UserSerializer : Serializer<User> {
    override val defaultValue: User
        // ProtoBuf 数据类型的默认值
        get() = User.getDefaultInstance()

    override suspend fun writeTo(userInfo: User, output: OutputStream) = userInfo.writeTo(output)


    override suspend fun readFrom(input: InputStream): User {
        try {
            // ProtoBuf 库提供的 parseFrom 方法
            return User.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only InvalidProtocolBufferException is converted, and any other IOException from the
            // stream propagates unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
