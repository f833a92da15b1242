/*
 * Reads and writes a room's member summary for Moshi: fromJson fills the heroes list and the two
 * counts from their m.-prefixed keys, and toJson writes all three back in the same order. No field
 * is checked for null, so missing and null keys both read as null.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Reads and writes [RoomSyncSummary]; a key it does not know is skipped. */
class RoomSyncSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<RoomSyncSummary>() {
    /**
     * Option indexes 0, 1 and 2 are the heroes, joined and invited branches in fromJson;
     * reordering one means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("m.heroes", "m.joined_member_count", "m.invited_member_count")

    private val heroesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "heroes")
    /**
     * javaObjectType gives the boxed Integer adapter, which reads a JSON null as null.
     */
    private val joinedMembersCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "joinedMembersCount")
    private val invitedMembersCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "invitedMembersCount")

    override fun toString(): String = "GeneratedJsonAdapter(RoomSyncSummary)"

    override fun fromJson(reader: JsonReader): RoomSyncSummary {
        var heroes: List<String>? = null
        var joinedMembersCount: Int? = null
        var invitedMembersCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> heroes = heroesAdapter.fromJson(reader)
                1 -> joinedMembersCount = joinedMembersCountAdapter.fromJson(reader)
                2 -> invitedMembersCount = invitedMembersCountAdapter.fromJson(reader)
                -1 -> {
                    // Both name and value are skipped, as selectName does not consume an unmatched
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return RoomSyncSummary(
                heroes = heroes,
                joinedMembersCount = joinedMembersCount,
                invitedMembersCount = invitedMembersCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomSyncSummary?) {
        // A null summary is refused; null fields are passed on to their adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null field's key is written with null or dropped, depending on the writer's
        // serializeNulls setting.
        writer.name("m.heroes")
        heroesAdapter.toJson(writer, value_.heroes)
        writer.name("m.joined_member_count")
        joinedMembersCountAdapter.toJson(writer, value_.joinedMembersCount)
        writer.name("m.invited_member_count")
        invitedMembersCountAdapter.toJson(writer, value_.invitedMembersCount)
        writer.endObject()
    }
}
