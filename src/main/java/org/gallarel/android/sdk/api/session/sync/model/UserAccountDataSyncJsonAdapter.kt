/*
 * Converts the account data section of a sync answer between JSON and UserAccountDataSync, whose
 * Kotlin field list maps to the JSON key events. Reading fills the list through a list adapter of
 * UserAccountDataEvent, and writing emits the single events key.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/** Reads and writes [UserAccountDataSync]; a key it does not know is skipped. */
class UserAccountDataSyncJsonAdapter(moshi: Moshi) : JsonAdapter<UserAccountDataSync>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val listAdapter: JsonAdapter<List<UserAccountDataEvent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UserAccountDataEvent::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(UserAccountDataSync)"

    override fun fromJson(reader: JsonReader): UserAccountDataSync {
        var list: List<UserAccountDataEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull receives both names, list for the property and events for the
                // JSON key, so the error names each. A JSON null throws, while a missing key gives
                // an empty list. Example: {} reads as an empty list.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "events", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return UserAccountDataSync(
                list = list ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserAccountDataSync?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
