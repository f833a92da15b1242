package org.gallarel.android.sdk.internal.session.room.draft

import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.send.UserDraft

/** A room's composer draft. */
class DefaultDraftService(
        private val roomId: String,
        private val draftRepository: DraftRepository,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
) {
    val draft: UserDraft?
        get() = draftRepository.getDraft(roomId)

    suspend fun saveDraft(draft: UserDraft) = withContext(coroutineDispatchers.io) { draftRepository.saveDraft(roomId, draft) }

    suspend fun deleteDraft() = withContext(coroutineDispatchers.io) { draftRepository.deleteDraft(roomId) }
}
