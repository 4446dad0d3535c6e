/*
 * Serializes a UByteArray as a list of UByte elements, writing each one as a signed byte through
 * an inline element encoder and reading it back by converting the byte to UByte.
 */
package kotlinx.serialization.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

@PublishedApi
@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
internal object UByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(UByte.serializer()),
    KSerializer<UByteArray> {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) {
        // The byte is converted back without loss: 200 is written as -56, and -56.toUByte()
        // restores 200.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }
    override fun UByteArray.collectionSize(): Int = size
    override fun UByteArray.toBuilder(): UByteArrayBuilder = UByteArrayBuilder(this)
    /**
     * Only the first size elements are written, so size must not exceed content.size.
     */
    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
        }
    }
    /**
     * An empty array of length zero is what the base class starts from when no prior content is
     * given.
     */
    override fun empty(): UByteArray = UByteArray(0)
}
