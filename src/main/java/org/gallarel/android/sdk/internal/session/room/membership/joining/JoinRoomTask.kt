package org.gallarel.android.sdk.internal.session.room.membership.joining

/** Joins a room by id or alias. */
internal interface JoinRoomTask {
    /** Gives the id of the room joined. */
    suspend fun execute(params: Params): String

    data class Params(val roomIdOrAlias: String, val reason: String?, val viaServers: List<String> = emptyList())
}
