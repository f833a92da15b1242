/*
 * Resolves an alias to a room id when needed, then builds a PeekResult from the server's room
 * summary. Failing that, it builds one from the room's full state, reading name, topic, avatar,
 * alias and joined count from each source.
 */
package org.gallarel.android.sdk.internal.session.room.peeking

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask

/**
 * Looks into a room by id or alias without joining it: the server's room summary first, else the room's
 * state when the server shows it; a room the server hides gives [PeekResult.PeekingNotAllowed].
 */
internal class DefaultPeekRoomTask(
        private val getRoomIdByAliasTask: DefaultGetRoomIdByAliasTask,
        private val getRoomDirectoryVisibilityTask: DefaultGetRoomDirectoryVisibilityTask,
        private val getPublicRoomTask: DefaultGetPublicRoomTask,
        private val getRoomSummaryTask: DefaultGetRoomSummaryTask,
        private val resolveRoomStateTask: DefaultResolveRoomStateTask,
) {
    suspend fun execute(roomIdOrAlias: String): PeekResult {
        // Only a leading "#" marks an alias; anything else is taken as a room id as it stands.
        val alias = roomIdOrAlias.takeIf { it.startsWith("#") }
        // An alias the server cannot resolve ends the peek at once with UnknownAlias.
        val roomId = if (alias == null) roomIdOrAlias else getRoomIdByAliasTask.execute(alias) ?: return PeekResult.UnknownAlias
        try {
            val summary = getRoomSummaryTask.execute(roomId)
            // An alias given by the caller wins over the summary's canonical alias. Fields of the
            // wrong type become null, and a count such as 12.0 becomes 12.
            return PeekResult.Success(roomId, alias ?: summary["canonical_alias"] as? String, summary["name"] as? String,
                    summary["topic"] as? String, summary["avatar_url"] as? String, (summary["num_joined_members"] as? Number)?.toInt())
        } catch (failure: Failure.ServerError) {
            // A server without room summaries, or one that hides this room: try its state below.
        }
        // Only server errors from the summary request get here; other failures, such as network
        // ones, leave execute.
        val state = try {
            resolveRoomStateTask.execute(roomId)
        } catch (failure: Failure.ServerError) {
            return PeekResult.PeekingNotAllowed(roomId, alias)
        }
        // Room-wide state events have an empty state key. Each member event whose membership is
        // join counts once, so five joined members give 5.
        fun content(type: String) = state.firstOrNull { it.type == type && it.stateKey == "" }?.content
        return PeekResult.Success(roomId, alias ?: content(EventType.STATE_ROOM_CANONICAL_ALIAS)?.get("alias") as? String,
                content(EventType.STATE_ROOM_NAME)?.get("name") as? String, content(EventType.STATE_ROOM_TOPIC)?.get("topic") as? String,
                content(EventType.STATE_ROOM_AVATAR)?.get("url") as? String,
                state.count { it.type == EventType.STATE_ROOM_MEMBER && it.content?.get("membership") == "join" })
    }
}
