package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A room the user is invited to: the stripped state that the inviter's server shares. */
@JsonClass(generateAdapter = true)
data class InvitedRoomSync(
        @Json(name = "invite_state") @JvmField val inviteState: RoomInviteState? = null
)
