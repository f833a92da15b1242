/*
 * Keeps each room's draft as a row holding its text, a mode string and a linked event id. Saving
 * deletes the room's rows and inserts the new one in a single transaction. Reading maps the mode
 * string back to a UserDraft kind. Saving and deleting both tell the preview invalidation once
 * their transaction is done.
 */
package org.gallarel.android.sdk.internal.session.room.draft

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.room.send.UserDraft
import org.gallarel.android.sdk.internal.database.model.DraftEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation

/** The composer draft of each room, one a room, in the session database; the room list hears of each change. */
class DraftRepository(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
) {
    /**
     * Only DraftEntity rows are kept, and the last one wins. A room with no rows has no draft.
     */
    fun getDraft(roomId: String): UserDraft? = stores.room.getDrafts(roomId).filterIsInstance<DraftEntity>().lastOrNull()?.let(::toUserDraft)

    /** Keeps [draft] in place of the room's draft; an empty text draft removes it. */
    suspend fun saveDraft(roomId: String, draft: UserDraft) {
        database.awaitDbTransaction(dispatcher) {
            database.draftQueries.deleteByRoom(roomId)
            // Only an empty regular draft is left unstored. An empty quote, edit, reply or voice
            // draft is still kept, since its mode and link carry meaning.
            if (draft.content.isNotEmpty() || draft !is UserDraft.Regular) {
                database.draftQueries.insert(0L, roomId, draft.content, modeOf(draft), linkedEventIdOf(draft))
            }
        }
        // The invalidation runs after the transaction completes, so listeners read the committed
        // row.
        previewInvalidation.onPreviewChanged(roomId)
    }

    suspend fun deleteDraft(roomId: String) {
        database.awaitDbTransaction(dispatcher) { database.draftQueries.deleteByRoom(roomId) }
        previewInvalidation.onPreviewChanged(roomId)
    }

    private fun modeOf(draft: UserDraft) = when (draft) {
        is UserDraft.Regular -> REGULAR
        is UserDraft.Quote -> QUOTE
        is UserDraft.Edit -> EDIT
        is UserDraft.Reply -> REPLY
        is UserDraft.Voice -> VOICE
    }

    /**
     * Regular and voice drafts have no linked event, so an empty string is stored.
     */
    private fun linkedEventIdOf(draft: UserDraft) = when (draft) {
        is UserDraft.Quote -> draft.linkedEventId
        is UserDraft.Edit -> draft.linkedEventId
        is UserDraft.Reply -> draft.linkedEventId
        else -> ""
    }

    /**
     * A mode string that no case matches falls back to a regular draft. A voice draft ignores the
     * stored link.
     */
    private fun toUserDraft(entity: DraftEntity): UserDraft = when (entity.draftMode) {
        QUOTE -> UserDraft.Quote(entity.linkedEventId, entity.content)
        EDIT -> UserDraft.Edit(entity.linkedEventId, entity.content)
        REPLY -> UserDraft.Reply(entity.linkedEventId, entity.content)
        VOICE -> UserDraft.Voice(entity.content)
        else -> UserDraft.Regular(entity.content)
    }

    private companion object {
        const val REGULAR = "REGULAR"
        const val QUOTE = "QUOTE"
        const val EDIT = "EDIT"
        const val REPLY = "REPLY"
        const val VOICE = "VOICE"
    }
}
