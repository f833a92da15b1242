/*
 * Reads and writes an invited room's object for Moshi, handing the nested invite_state object to
 * whatever adapter moshi gives for RoomInviteState.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [InvitedRoomSync]; a key it does not know is skipped. */
class InvitedRoomSyncJsonAdapter(moshi: Moshi) : JsonAdapter<InvitedRoomSync>() {
    private val options: JsonReader.Options = JsonReader.Options.of("invite_state")

    /**
     * Looked up once in the constructor, so the nested adapter is resolved before any read.
     */
    private val inviteStateAdapter: JsonAdapter<RoomInviteState?> = moshi.adapter(RoomInviteState::class.java, emptySet(), "inviteState")

    override fun toString(): String = "GeneratedJsonAdapter(InvitedRoomSync)"

    override fun fromJson(reader: JsonReader): InvitedRoomSync {
        var inviteState: RoomInviteState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null invite_state is kept as null, the same as a missing key.
                0 -> inviteState = inviteStateAdapter.fromJson(reader)
                -1 -> {
                    // selectName consumes no name on -1, so the name is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return InvitedRoomSync(
                inviteState = inviteState
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvitedRoomSync?) {
        // A null room is refused; a null inviteState is passed on to the nested adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invite_state")
        inviteStateAdapter.toJson(writer, value_.inviteState)
        writer.endObject()
    }
}
