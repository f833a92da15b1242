/*
 * Converts a room's unread notification counts between JSON and RoomSyncUnreadNotifications
 * through one nullable Int adapter per count, each taken from Moshi once, at construction. Reading
 * accepts the two keys in any order, lets a later duplicate overwrite an earlier one, and keeps a
 * JSON null as null. Writing emits both keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [RoomSyncUnreadNotifications]; a key it does not know is skipped. */
class RoomSyncUnreadNotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<RoomSyncUnreadNotifications>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notification_count", "highlight_count")

    /**
     * javaObjectType asks for the boxed Integer adapter, which reads a JSON null as null instead
     * of throwing, so either count may be missing or null.
     */
    private val notificationCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "notificationCount")
    private val highlightCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "highlightCount")

    override fun toString(): String = "GeneratedJsonAdapter(RoomSyncUnreadNotifications)"

    override fun fromJson(reader: JsonReader): RoomSyncUnreadNotifications {
        var notificationCount: Int? = null
        var highlightCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notificationCount = notificationCountAdapter.fromJson(reader)
                1 -> highlightCount = highlightCountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return RoomSyncUnreadNotifications(
                notificationCount = notificationCount,
                highlightCount = highlightCount
        )
    }

    /**
     * A null value throws here; wrapping the adapter with nullSafe writes a JSON null instead.
     * With a writer that does not serialize nulls, the key of a null count is left out.
     */
    override fun toJson(writer: JsonWriter, value_: RoomSyncUnreadNotifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification_count")
        notificationCountAdapter.toJson(writer, value_.notificationCount)
        writer.name("highlight_count")
        highlightCountAdapter.toJson(writer, value_.highlightCount)
        writer.endObject()
    }
}
