/*
 * Lists the join rules a room can have, each read and written by its JSON name.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json

/**
 * Who may join a room ("join_rule").
 */
enum class RoomJoinRules(val value: String) {
    @Json(name = "public") PUBLIC("public"),
    @Json(name = "invite") INVITE("invite"),
    @Json(name = "knock") KNOCK("knock"),
    @Json(name = "private") PRIVATE("private"),
    @Json(name = "restricted") RESTRICTED("restricted"),
    @Json(name = "knock_restricted") KNOCK_RESTRICTED("knock_restricted")
}
