/*
 * Reads and writes a LocalEchoIdentifiers as a JSON object with two string members, roomId and
 * eventId. Reading skips unknown names and fails when either member is null or absent. Writing
 * emits both members in that order.
 */
package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalEchoIdentifiersJsonAdapter(moshi: Moshi) : JsonAdapter<LocalEchoIdentifiers>() {
    /**
     * The names' positions are the indices selectName returns, 0 for roomId and 1 for eventId, and
     * the when branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "eventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")

    override fun toString(): String = "GeneratedJsonAdapter(LocalEchoIdentifiers)"

    override fun fromJson(reader: JsonReader): LocalEchoIdentifiers {
        var roomId: String? = null
        var eventId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after the whole object is read, so {"roomId":"!a","x":1} skips x
        // and then throws for the missing eventId.
        return LocalEchoIdentifiers(
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalEchoIdentifiers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }
}
