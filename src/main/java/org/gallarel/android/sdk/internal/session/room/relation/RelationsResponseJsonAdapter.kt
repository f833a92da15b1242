/*
 * Reads and writes RelationsResponse with Moshi. fromJson matches each name against options, hands
 * the value to the adapter for its type and builds the response once the object ends. toJson
 * writes the four names in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.room.relation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event

class RelationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RelationsResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chunk", "original_event", "next_batch", "prev_batch")

    private val listOfEventAdapter: JsonAdapter<List<Event>> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "chunks")

    private val nullableEventAdapter: JsonAdapter<Event?> = moshi.adapter(Event::class.java, emptySet(), "originalEvent")

    /**
     * Serves both next_batch and prev_batch, which share the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextBatch")

    override fun toString(): String = "GeneratedJsonAdapter(RelationsResponse)"

    override fun fromJson(reader: JsonReader): RelationsResponse {
        var chunks: List<Event>? = null
        var originalEvent: Event? = null
        var nextBatch: String? = null
        var prevBatch: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // chunk is required: an explicit null throws here, and a missing one throws when
                // the response is built.
                0 -> chunks = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunks", "chunk", reader)
                1 -> originalEvent = nullableEventAdapter.fromJson(reader)
                2 -> nextBatch = nullableStringAdapter.fromJson(reader)
                3 -> prevBatch = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped together with their values, so extra fields in a
                    // response are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields that are absent stay null.
        return RelationsResponse(
                chunks = chunks ?: throw Util.missingProperty("chunks", "chunk", reader),
                originalEvent = originalEvent,
                nextBatch = nextBatch,
                prevBatch = prevBatch
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelationsResponse?) {
        // A null value throws; wrapping the adapter with nullSafe() writes null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chunk")
        listOfEventAdapter.toJson(writer, value_.chunks)
        writer.name("original_event")
        nullableEventAdapter.toJson(writer, value_.originalEvent)
        writer.name("next_batch")
        nullableStringAdapter.toJson(writer, value_.nextBatch)
        writer.name("prev_batch")
        nullableStringAdapter.toJson(writer, value_.prevBatch)
        writer.endObject()
    }
}
