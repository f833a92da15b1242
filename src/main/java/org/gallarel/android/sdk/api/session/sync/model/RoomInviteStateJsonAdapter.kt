/*
 * Reads and writes an invite's stripped state for Moshi: fromJson collects the events list through
 * an Event list adapter, and toJson writes it back under the same events key.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event

/** Reads and writes [RoomInviteState]; a key it does not know is skipped. */
class RoomInviteStateJsonAdapter(moshi: Moshi) : JsonAdapter<RoomInviteState>() {
    /**
     * Index 0 of these options is the events branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val eventsAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "events")

    override fun toString(): String = "GeneratedJsonAdapter(RoomInviteState)"

    override fun fromJson(reader: JsonReader): RoomInviteState {
        var events: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws, while a missing key falls back to an empty list, so
                // events is never null: {} reads as no events.
                0 -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
                -1 -> {
                    reader.skipName()
                    // The name is skipped as well as the value, since selectName leaves it
                    // unconsumed on -1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return RoomInviteState(
                events = events ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomInviteState?) {
        // A null state is refused rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
