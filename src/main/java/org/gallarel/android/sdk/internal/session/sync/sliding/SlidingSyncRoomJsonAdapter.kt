/*
 * Turns one room object of a sliding-sync answer into a SlidingSyncRoom and back. Reading starts
 * from a room holding only defaults. For each known key it swaps in a copy with that field set,
 * picked by the key's index in the options table. Writing names every field in the same order as
 * that table. The sub-adapters are built once from the given Moshi and serve both directions.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.events.model.Event

/** Reads and writes [SlidingSyncRoom]; a key it does not know is skipped. */
class SlidingSyncRoomJsonAdapter(moshi: Moshi) : JsonAdapter<SlidingSyncRoom>() {
    /**
     * A name's index here is its branch number in fromJson, so "bump_stamp" is 15. Adding or
     * reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name", "avatar", "heroes", "initial", "is_dm", "required_state", "timeline", "prev_batch", "limited",
            "num_live", "invite_state", "joined_count", "invited_count", "notification_count", "highlight_count", "bump_stamp"
    )

    /**
     * One String adapter serves name, avatar and prev_batch. The last argument only names the
     * field in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableListOfSlidingSyncHeroAdapter: JsonAdapter<List<SlidingSyncHero>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SlidingSyncHero::class.java), emptySet(), "heroes")
    /**
     * The Boolean is boxed so that a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "initial")
    /**
     * Shared by required_state, timeline and invite_state.
     */
    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "requiredState")
    /**
     * Shared by num_live and the four count fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numLive")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "bumpStamp")

    override fun toString(): String = "GeneratedJsonAdapter(SlidingSyncRoom)"

    override fun fromJson(reader: JsonReader): SlidingSyncRoom {
        // Each known key makes a new copy, so a key sent twice keeps its last value.
        var room = SlidingSyncRoom()
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null on a key with a default keeps the default, as an absent key does.
            room = when (reader.selectName(options)) {
                0 -> room.copy(name = nullableStringAdapter.fromJson(reader))
                1 -> room.copy(avatar = nullableStringAdapter.fromJson(reader))
                2 -> room.copy(heroes = nullableListOfSlidingSyncHeroAdapter.fromJson(reader))
                3 -> room.copy(initial = nullableBooleanAdapter.fromJson(reader) ?: false)
                4 -> room.copy(isDm = nullableBooleanAdapter.fromJson(reader) ?: false)
                5 -> room.copy(requiredState = nullableListOfEventAdapter.fromJson(reader))
                6 -> room.copy(timeline = nullableListOfEventAdapter.fromJson(reader))
                7 -> room.copy(prevBatch = nullableStringAdapter.fromJson(reader))
                8 -> room.copy(limited = nullableBooleanAdapter.fromJson(reader) ?: false)
                9 -> room.copy(numLive = nullableIntAdapter.fromJson(reader))
                10 -> room.copy(inviteState = nullableListOfEventAdapter.fromJson(reader))
                11 -> room.copy(joinedCount = nullableIntAdapter.fromJson(reader))
                12 -> room.copy(invitedCount = nullableIntAdapter.fromJson(reader))
                13 -> room.copy(notificationCount = nullableIntAdapter.fromJson(reader))
                14 -> room.copy(highlightCount = nullableIntAdapter.fromJson(reader))
                15 -> room.copy(bumpStamp = nullableLongAdapter.fromJson(reader))
                else -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                    room
                }
            }
        }
        reader.endObject()
        // Keys that never came keep their defaults. An empty object {} gives initial, isDm and
        // limited false and every other field null.
        return room
    }

    override fun toJson(writer: JsonWriter, value_: SlidingSyncRoom?) {
        // A null room is refused, so a nullable use of this adapter needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name"); nullableStringAdapter.toJson(writer, value_.name)
        writer.name("avatar"); nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("heroes"); nullableListOfSlidingSyncHeroAdapter.toJson(writer, value_.heroes)
        // The non-null Booleans are boxed on their way through the nullable adapter, so they are
        // written even when false.
        writer.name("initial"); nullableBooleanAdapter.toJson(writer, value_.initial)
        writer.name("is_dm"); nullableBooleanAdapter.toJson(writer, value_.isDm)
        writer.name("required_state"); nullableListOfEventAdapter.toJson(writer, value_.requiredState)
        writer.name("timeline"); nullableListOfEventAdapter.toJson(writer, value_.timeline)
        writer.name("prev_batch"); nullableStringAdapter.toJson(writer, value_.prevBatch)
        writer.name("limited"); nullableBooleanAdapter.toJson(writer, value_.limited)
        // Nullable counts hand null to the adapter; whether the name then appears depends on the
        // writer's serializeNulls setting.
        writer.name("num_live"); nullableIntAdapter.toJson(writer, value_.numLive)
        writer.name("invite_state"); nullableListOfEventAdapter.toJson(writer, value_.inviteState)
        writer.name("joined_count"); nullableIntAdapter.toJson(writer, value_.joinedCount)
        writer.name("invited_count"); nullableIntAdapter.toJson(writer, value_.invitedCount)
        writer.name("notification_count"); nullableIntAdapter.toJson(writer, value_.notificationCount)
        writer.name("highlight_count"); nullableIntAdapter.toJson(writer, value_.highlightCount)
        // bump_stamp is the only Long field and keeps its own adapter, so it is never narrowed to
        // Int.
        writer.name("bump_stamp"); nullableLongAdapter.toJson(writer, value_.bumpStamp)
        writer.endObject()
    }
}
