/*
 * Converts the rooms section of a sync answer between JSON and RoomsSyncResponse, handing each
 * room's entry to the RoomSync or InvitedRoomSync adapter through a map adapter keyed by room id.
 * Reading fills three locals in any key order, with a later duplicate key winning. It then swaps a
 * missing section for an empty map, so the built object never holds a null map. Writing emits
 * join, invite and leave in that order.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes [RoomsSyncResponse]; a key it does not know is skipped. */
class RoomsSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoomsSyncResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("join", "invite", "leave")

    /**
     * Each map adapter reads a JSON object keyed by room id and gives every value to the adapter
     * that Moshi supplies for its type; join and leave share a value type, but each gets its own
     * adapter.
     */
    private val joinAdapter: JsonAdapter<Map<String, RoomSync>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, RoomSync::class.java), emptySet(), "join")
    private val inviteAdapter: JsonAdapter<Map<String, InvitedRoomSync>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, InvitedRoomSync::class.java), emptySet(), "invite")
    private val leaveAdapter: JsonAdapter<Map<String, RoomSync>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, RoomSync::class.java), emptySet(), "leave")

    override fun toString(): String = "GeneratedJsonAdapter(RoomsSyncResponse)"

    override fun fromJson(reader: JsonReader): RoomsSyncResponse {
        var join: Map<String, RoomSync>? = null
        var invite: Map<String, InvitedRoomSync>? = null
        var leave: Map<String, RoomSync>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three sections throws, while a missing
                // section becomes an empty map. Example: {"join":{}} gives an empty join map and
                // empty invite and leave maps, but {"join":null} throws.
                0 -> join = joinAdapter.fromJson(reader) ?: throw Util.unexpectedNull("join", "join", reader)
                1 -> invite = inviteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invite", "invite", reader)
                2 -> leave = leaveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leave", "leave", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return RoomsSyncResponse(
                join = join ?: emptyMap(),
                invite = invite ?: emptyMap(),
                leave = leave ?: emptyMap()
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomsSyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("join")
        joinAdapter.toJson(writer, value_.join)
        writer.name("invite")
        inviteAdapter.toJson(writer, value_.invite)
        writer.name("leave")
        leaveAdapter.toJson(writer, value_.leave)
        writer.endObject()
    }
}
