/*
 * Reads a JSON object into a DeviceListResponse and writes one back for Moshi. fromJson matches
 * each key against options and passes its value to the list adapter made once in the constructor;
 * toJson writes both keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes [DeviceListResponse]; a key it does not know is skipped. */
class DeviceListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceListResponse>() {
    /**
     * Each name's index is the branch selectName picks in fromJson: 0 for changed, 1 for left.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("changed", "left")

    private val changedAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "changed")
    private val leftAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "left")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceListResponse)"

    override fun fromJson(reader: JsonReader): DeviceListResponse {
        var changed: List<String>? = null
        var left: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws, while an absent key gives an empty list:
                // {"changed":null} fails, {} reads as two empty lists.
                0 -> changed = changedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changed", "changed", reader)
                1 -> left = leftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("left", "left", reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so both name and value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return DeviceListResponse(
                changed = changed ?: emptyList(),
                left = left ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceListResponse?) {
        // A null response is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changed")
        changedAdapter.toJson(writer, value_.changed)
        writer.name("left")
        leftAdapter.toJson(writer, value_.left)
        writer.endObject()
    }
}
