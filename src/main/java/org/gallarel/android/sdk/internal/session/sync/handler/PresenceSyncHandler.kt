package org.gallarel.android.sdk.internal.session.sync.handler

import org.gallarel.android.sdk.api.session.sync.model.PresenceSyncResponse
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/**
 * Stores the presence of other users from the presence section of a /sync answer: one row a
 * user, the newest event winning.
 */
internal class PresenceSyncHandler {
    fun handle(stores: SessionStores, presenceSyncResponse: PresenceSyncResponse?) {
        presenceSyncResponse?.events
                ?.filter { it.type == "m.presence" }
                ?.forEach { event ->
                    val userId = event.senderId ?: return@forEach
                    val content = event.content ?: return@forEach
                    val presence = content["presence"] as? String ?: return@forEach
                    stores.database.userPresenceQueries.upsert(
                            userId,
                            (content["last_active_ago"] as? Number)?.toLong(),
                            content["status_msg"] as? String,
                            (content["currently_active"] as? Boolean)?.let { if (it) 1L else 0L },
                            content["avatar_url"] as? String,
                            content["displayname"] as? String,
                            presence.uppercase()
                    )
                    // The user's member rows and the direct rooms with the user show this presence.
                    stores.database.roomMemberSummaryQueries.updateUserPresence(userId, userId)
                    stores.database.roomSummaryQueries.updateDirectUserPresence(userId, userId)
                }
    }
}
