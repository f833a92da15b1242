package org.gallarel.android.sdk.api.session.accountdata

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.events.model.Content

/** The user's global account data. */
interface SessionAccountDataService {
    /** The stored account data event of this type, or null. */
    fun getUserAccountDataEvent(type: String): UserAccountDataEvent?

    /** The stored events of these types (every type when the set is empty), emitted again on each change. */
    fun getUserAccountDataEventsFlow(types: Set<String>): Flow<List<UserAccountDataEvent>>

    /** Sets the account data of this type on the homeserver; the next sync stores it. */
    suspend fun updateUserAccountData(type: String, content: Content)
}
