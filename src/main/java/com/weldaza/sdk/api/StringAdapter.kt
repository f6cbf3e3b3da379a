/*
 * Gson adapter for String that reads JSON null as an empty string and writes null or blank strings
 * as JSON null, so empty and null values map onto each other in both directions.
 */
package com.weldaza.sdk.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class StringAdapter : TypeAdapter<String>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): String {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed, or the reader stays on it.
            reader.nextNull()
            return ""
        }
        return reader.nextString()
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: String?) {
        // Blank includes whitespace only, so "  " is written as null.
        if (value == null || value.isBlank()) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }
}
