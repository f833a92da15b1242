package org.gallarel.android.sdk.api.session.room.model

/** A room that the user follows without being a member, as the watched rooms account data lists it. */
data class WatchedRoomInfo(
        val roomId: String,
        val name: String?,
        val avatarUrl: String?,
        val topic: String?,
        val viaServers: List<String>,
        val alias: String?,
)
