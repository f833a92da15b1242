/*
 * Sets and reads presence through the homeserver's presence endpoints: the service fixes the
 * session's own user id for writes and passes any id through for reads, while the two tasks build
 * the request body and map the JSON reply.
 */
package org.gallarel.android.sdk.internal.session.presence

import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

class DefaultSetPresenceTask(private val presenceAPI: PresenceAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, presence: PresenceEnum, statusMsg: String?) {
        // statusMsg goes into the body even when null; presence travels as its value string.
        executeRequest(globalErrorReceiver) { presenceAPI.setPresence(userId, mapOf("presence" to presence.value, "status_msg" to statusMsg)) }
    }
}

class DefaultGetPresenceTask(private val presenceAPI: PresenceAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String): UserPresence {
        val json = executeRequest(globalErrorReceiver) { presenceAPI.getPresence(userId) }
        // Each field is read leniently: a missing or wrongly typed value becomes null, so
        // last_active_ago 1500 gives 1500 but "1500" gives null.
        return UserPresence(
                (json["last_active_ago"] as? Number)?.toLong(),
                json["status_msg"] as? String,
                json["currently_active"] as? Boolean,
                PresenceEnum.from(json["presence"] as? String),
        )
    }
}

/** Sets the session user's presence and reads anyone's. */
class DefaultPresenceService(
        private val myUserId: String,
        private val setPresenceTask: DefaultSetPresenceTask,
        private val getPresenceTask: DefaultGetPresenceTask,
) {
    suspend fun setMyPresence(presence: PresenceEnum, statusMsg: String? = null) = setPresenceTask.execute(myUserId, presence, statusMsg)

    suspend fun fetchPresence(userId: String): UserPresence = getPresenceTask.execute(userId)
}
