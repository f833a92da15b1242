/*
 * Reads and writes RoomMembersResponse as JSON by hand. fromJson walks the object's names, hands
 * the "chunk" value to a Moshi list-of-Event adapter and skips every other name. toJson writes
 * that one field back through the same adapter.
 */
package org.gallarel.android.sdk.internal.session.room.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.events.model.Event

class RoomMembersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoomMembersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chunk")

    /**
     * The list adapter is built once for each adapter instance and accepts a JSON null, so
     * "chunk": null gives a null list.
     */
    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "chunk")

    override fun toString(): String = "GeneratedJsonAdapter(RoomMembersResponse)"

    override fun fromJson(reader: JsonReader): RoomMembersResponse {
        var chunk: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chunk = nullableListOfEventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "chunk" leaves the list null, as the constructor's default does. If "chunk"
        // appears twice, the last value wins.
        return RoomMembersResponse(chunk = chunk)
    }

    /**
     * A null list is handed to the list adapter as it is. Whether the "chunk" name then appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RoomMembersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chunk")
        nullableListOfEventAdapter.toJson(writer, value_.chunk)
        writer.endObject()
    }
}
