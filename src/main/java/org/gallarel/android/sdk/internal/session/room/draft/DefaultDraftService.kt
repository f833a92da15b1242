/*
 * Draft service for one room, which passes each call to DraftRepository with its bound room id.
 */
package org.gallarel.android.sdk.internal.session.room.draft

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.draft.DraftService
import org.gallarel.android.sdk.api.session.room.send.UserDraft

internal class DefaultDraftService(
        private val roomId: String,
        private val draftRepository: DraftRepository,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
) : DraftService {
    /**
     * The draft is read from the repository on every access, so it is never cached here.
     */
    override val draft: UserDraft?
        get() = draftRepository.getDraft(roomId)

    override suspend fun saveDraft(draft: UserDraft) {
        draftRepository.saveDraft(roomId, draft)
    }

    override suspend fun deleteDraft() {
        draftRepository.deleteDraft(roomId)
    }
}
