/*
 * Reads and writes a SendResponse as a JSON object with one "event_id" field. Names are matched
 * through a prebuilt options table, and the string value is handed to Moshi's String adapter.
 */
package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

    override fun toString(): String = "GeneratedJsonAdapter(SendResponse)"

    override fun fromJson(reader: JsonReader): SendResponse {
        var eventId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options (0 for "event_id") or -1 for any
            // other name, which is then skipped along with its value. A repeated "event_id"
            // overwrites the earlier one, and a JSON null for it throws at once.
            when (reader.selectName(options)) {
                0 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that never had "event_id" fails here instead of yielding a response with no
        // id.
        return SendResponse(eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }
}
