package org.gallarel.android.sdk.api.session.room.peeking

/** What a look into a room from outside found. */
sealed class PeekResult {
    data class Success(
            val roomId: String,
            val alias: String?,
            val name: String?,
            val topic: String?,
            val avatarUrl: String?,
            val numJoinedMembers: Int?,
    ) : PeekResult()

    /** The room exists but the server shows nothing of it to this user. */
    data class PeekingNotAllowed(val roomId: String, val alias: String?) : PeekResult()

    /** No room has the alias. */
    object UnknownAlias : PeekResult()
}
