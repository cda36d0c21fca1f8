/*
 * Parses RFC 3339 dates with Moshi's standard adapter but reads an empty JSON string as null, and
 * delegates writing unchanged.
 */
package com.evromex.android.foundation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

class EmptyStringRfc3339DateJsonAdapter : JsonAdapter<Date?>() {

    private val defaultDateJsonAdapter = Rfc3339DateJsonAdapter()

    override fun fromJson(reader: JsonReader): Date? {
        // An empty string is read as a null date instead of being parsed
        val nextJsonReader = reader.peekJson()
        // peekJson reads ahead on a separate reader, so checking the token and string here does
        // not move the real reader.
        val nextIsEmptyString =
            nextJsonReader.peek() == JsonReader.Token.STRING && nextJsonReader.nextString().isEmpty()
        return if (nextIsEmptyString) {
            // The empty string must still be consumed, or the next field would be read in its
            // place.
            reader.skipValue()
            null
        } else {
            // Any other token, including a non-empty string, goes to the standard adapter as it
            // stands.
            defaultDateJsonAdapter.fromJson(reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: Date?) = defaultDateJsonAdapter.toJson(writer, value)
}
