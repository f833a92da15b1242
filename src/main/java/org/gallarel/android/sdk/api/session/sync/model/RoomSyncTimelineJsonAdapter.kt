/*
 * Converts the timeline part of a room's sync entry between JSON and RoomSyncTimeline, using one
 * child adapter per field that Moshi supplies once, when this adapter is built. Reading accepts
 * the keys in any order and keeps the last value of a repeated key. It builds the object only
 * after the closing brace is consumed. Writing emits all three keys in one fixed order.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event

/** Reads and writes [RoomSyncTimeline]; a key it does not know is skipped. */
class RoomSyncTimelineJsonAdapter(moshi: Moshi) : JsonAdapter<RoomSyncTimeline>() {
    /**
     * The position of each name here is the number that the when in fromJson matches on, so
     * reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "limited", "prev_batch")

    private val eventsAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "events")
    private val limitedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "limited")
    private val prevTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prevToken")

    override fun toString(): String = "GeneratedJsonAdapter(RoomSyncTimeline)"

    override fun fromJson(reader: JsonReader): RoomSyncTimeline {
        var events: List<Event>? = null
        var limited: Boolean? = null
        var prevToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> events = eventsAdapter.fromJson(reader)
                // A JSON null for limited throws JsonDataException rather than falling back to
                // false; only a missing key gives false. Example: {"limited":true,"x":1} yields
                // events null, limited true and prevToken null, and the x key is skipped.
                1 -> limited = limitedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limited", "limited", reader)
                2 -> prevToken = prevTokenAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return RoomSyncTimeline(
                events = events,
                limited = limited ?: false,
                prevToken = prevToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomSyncTimeline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.name("limited")
        limitedAdapter.toJson(writer, value_.limited)
        writer.name("prev_batch")
        prevTokenAdapter.toJson(writer, value_.prevToken)
        writer.endObject()
    }
}
