package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json

/** The membership of a user in a room, as the m.room.member state event gives it. */
enum class Membership {
    NONE,

    @Json(name = "invite")
    INVITE,

    @Json(name = "join")
    JOIN,

    @Json(name = "knock")
    KNOCK,

    @Json(name = "leave")
    LEAVE,

    @Json(name = "ban")
    BAN;

    /** Joined or invited: the room is in the user's room list. */
    fun isActive(): Boolean = this == INVITE || this == JOIN

    /** Left or banned. */
    fun isLeft(): Boolean = this == LEAVE || this == BAN
}
