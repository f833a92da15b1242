/*
 * Two tasks that each wrap one call of SearchUserAPI in executeRequest, which is given the global
 * error receiver. The search turns the loosely typed JSON answer into User objects, and
 * ProfileOverrides picks the name and avatar for each id.
 */
package org.gallarel.android.sdk.internal.session.user

import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** The users of the homeserver's directory whose id or name holds [search], less [excludedUserIds]. */
internal class DefaultSearchUserTask(private val searchUserAPI: SearchUserAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(search: String, limit: Int, excludedUserIds: Set<String>): List<User> {
        val response = executeRequest(globalErrorReceiver) { searchUserAPI.searchUsers(mapOf("search_term" to search, "limit" to limit)) }
        // A missing or non-list "results" gives an empty list, and entries that are not maps are
        // skipped. Excluded ids are dropped only after the server has applied the limit, so with a
        // limit of 10 and 3 excluded users among the results, 7 users come back.
        return (response["results"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().mapNotNull { result ->
            val userId = result["user_id"] as? String ?: return@mapNotNull null
            // An entry without a string user_id is dropped.
            User(userId, ProfileOverrides.displayNameOr(userId, result["display_name"] as? String),
                    ProfileOverrides.avatarUrlOr(userId, result["avatar_url"] as? String))
        }.filter { it.userId !in excludedUserIds }
    }
}

/** Reports [userId] to the homeserver's administrators with [reason]. */
internal class DefaultReportUserTask(private val searchUserAPI: SearchUserAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, reason: String) {
        // The userId goes into the URL path and the reason into the JSON body.
        executeRequest(globalErrorReceiver) { searchUserAPI.reportUser(userId, mapOf("reason" to reason)) }
    }
}
