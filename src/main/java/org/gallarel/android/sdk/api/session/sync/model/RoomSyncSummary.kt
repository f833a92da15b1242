package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A room's member summary: the users that name an unnamed room, and the member counts. A null
 * field did not change since the previous sync.
 */
@JsonClass(generateAdapter = true)
data class RoomSyncSummary(
        @Json(name = "m.heroes") @JvmField val heroes: List<String>? = null,
        @Json(name = "m.joined_member_count") @JvmField val joinedMembersCount: Int? = null,
        @Json(name = "m.invited_member_count") @JvmField val invitedMembersCount: Int? = null
)
