/*
 * Reads and writes PaginationResponse with Moshi. fromJson matches each name against four options
 * and fills start, end, chunk and state, which are all optional, so an empty object gives a
 * response with every field null. toJson writes the four names in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.events.model.Event

class PaginationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationResponse>() {
    /**
     * Positions 0 to 3 are the branches of the when in fromJson, e.g. chunk at position 2 fills
     * the chunk variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "chunk", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "start")

    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "chunk")

    override fun toString(): String = "GeneratedJsonAdapter(PaginationResponse)"

    override fun fromJson(reader: JsonReader): PaginationResponse {
        var start: String? = null
        var end: String? = null
        var chunk: List<Event>? = null
        var stateEvents: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = nullableStringAdapter.fromJson(reader)
                1 -> end = nullableStringAdapter.fromJson(reader)
                2 -> chunk = nullableListOfEventAdapter.fromJson(reader)
                3 -> stateEvents = nullableListOfEventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue drop an unknown name together with its whole value,
                    // nested objects included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so no missing-property check runs. PaginationResponse turns null
        // lists into empty ones when its events are read.
        return PaginationResponse(start = start, end = end, chunk = chunk, stateEvents = stateEvents)
    }

    override fun toJson(writer: JsonWriter, value_: PaginationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("chunk")
        nullableListOfEventAdapter.toJson(writer, value_.chunk)
        writer.name("state")
        nullableListOfEventAdapter.toJson(writer, value_.stateEvents)
        writer.endObject()
    }
}
