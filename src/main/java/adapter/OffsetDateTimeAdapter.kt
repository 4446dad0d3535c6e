/*
 * Moshi calls this stateless singleton for OffsetDateTime values. Reading and writing share
 * ISO_OFFSET_DATE_TIME, so the offset is part of the text both ways and survives a round trip.
 */
package adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * An OffsetDateTime as its ISO-8601 string, e.g. "2024-05-01T08:30:00+08:00". Null stays null.
 */
object OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {

    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // The text must carry an offset. "2024-05-01T08:30:00" without one makes parse throw,
        // while a trailing "Z" reads as offset zero.
        return OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // The value keeps its own offset and is not converted to UTC, so +08:00 is written
            // back as +08:00.
            writer.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }
    }
}
