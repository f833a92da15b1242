package org.gallarel.android.sdk.api.session.room.draft

import org.gallarel.android.sdk.api.session.room.send.UserDraft

/** The composer draft of one room. */
interface DraftService {
    /** The room's stored draft, or null when it has none. */
    val draft: UserDraft?

    suspend fun saveDraft(draft: UserDraft)

    suspend fun deleteDraft()
}
