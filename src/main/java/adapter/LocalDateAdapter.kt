/*
 * Moshi calls this stateless singleton for LocalDate values. Both directions use the same
 * ISO_LOCAL_DATE formatter, so any date it writes reads back to an equal value.
 */
package adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A LocalDate as its ISO-8601 string, e.g. "2024-05-01". Null stays null.
 */
object LocalDateAdapter : JsonAdapter<LocalDate>() {

    override fun fromJson(reader: JsonReader): LocalDate? {
        // Peeking first lets a JSON null be consumed as null instead of reaching nextString, which
        // throws on a null token.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Text not in strict yyyy-MM-dd form, such as "2024-5-1", makes parse throw a
        // DateTimeParseException.
        return LocalDate.parse(reader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE)
    }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
        }
    }
}
