/*
 * Reads and writes EventContextResponse as JSON with Moshi. fromJson walks the object once and
 * matches each name against a fixed option table. It hands each value to an adapter for Event,
 * nullable String or nullable List of Event. toJson writes all six names back in a fixed order.
 * The event field is the only required value, and it is checked both for an explicit null and for
 * absence.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event

class EventContextResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventContextResponse>() {
    /**
     * The index of each name here is what the when in fromJson matches, from event at 0 to state
     * at 5. Reordering these names without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "start", "events_before", "events_after", "end", "state")

    private val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java, emptySet(), "event")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "start")

    /**
     * One list adapter serves events_before, events_after and state; the last argument only names
     * the property in error messages.
     */
    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "eventsBefore")

    override fun toString(): String = "GeneratedJsonAdapter(EventContextResponse)"

    override fun fromJson(reader: JsonReader): EventContextResponse {
        var event: Event? = null
        var start: String? = null
        var eventsBefore: List<Event>? = null
        var eventsAfter: List<Event>? = null
        var end: String? = null
        var stateEvents: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for event throws here, while an event that is absent is
                // caught after the loop by missingProperty.
                0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                1 -> start = nullableStringAdapter.fromJson(reader)
                2 -> eventsBefore = nullableListOfEventAdapter.fromJson(reader)
                3 -> eventsAfter = nullableListOfEventAdapter.fromJson(reader)
                4 -> end = nullableStringAdapter.fromJson(reader)
                5 -> stateEvents = nullableListOfEventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional names that are missing stay null. EventContextResponse then reads null lists as
        // empty and a null end as no more events.
        return EventContextResponse(
                event = event ?: throw Util.missingProperty("event", "event", reader),
                start = start,
                eventsBefore = eventsBefore,
                eventsAfter = eventsAfter,
                end = end,
                stateEvents = stateEvents
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventContextResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("events_before")
        nullableListOfEventAdapter.toJson(writer, value_.eventsBefore)
        writer.name("events_after")
        nullableListOfEventAdapter.toJson(writer, value_.eventsAfter)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("state")
        nullableListOfEventAdapter.toJson(writer, value_.stateEvents)
        writer.endObject()
    }
}
