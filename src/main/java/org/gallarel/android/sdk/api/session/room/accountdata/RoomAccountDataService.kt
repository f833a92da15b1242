/*
 * Reads and writes the user's account data for one room: getAccountDataEvent looks an entry up by
 * type, and updateAccountData sends new content.
 */
package org.gallarel.android.sdk.api.session.room.accountdata

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Content

/** The user's account data in one room. */
interface RoomAccountDataService {
    fun getAccountDataEvent(type: String): UserAccountDataEvent?

    suspend fun updateAccountData(type: String, content: Content)
}
