/*
 * Sends the filter body through FilterApi and then stores it with DefaultFilterRepository, where
 * DefaultGetCurrentFilterTask compares its JSON later. The database write happens only after the
 * upload returns.
 */
package org.gallarel.android.sdk.internal.session.filter

import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.task.Task

/** Uploads a sync filter to the homeserver and stores it with the id the server gives; returns that id. */
class DefaultSaveFilterTask(
        private val userId: String,
        private val filterApi: FilterApi,
        private val filterRepository: DefaultFilterRepository,
        private val globalErrorReceiver: GlobalErrorHandler?,
) : Task<DefaultSaveFilterTask.Params, String> {
    data class Params(val filterBody: Map<String, Any>)

    override suspend fun execute(params: Params): String {
        val answer = executeRequest(globalErrorReceiver) { filterApi.uploadFilter(userId, params.filterBody) }
        /**
         * If the answer has no string "filter_id", this cast throws and nothing is stored.
         */
        val filterId = answer["filter_id"] as String
        val adapter = MoshiProvider.providesMoshi().adapter(Map::class.java)
        /**
         * The room event filter is the "timeline" map inside "room". For example,
         * {"room":{"timeline":{"types":[...]}}} stores {"types":[...]}, and a body without it
         * stores "{}".
         */
        val roomEventFilter = (params.filterBody["room"] as? Map<*, *>)?.get("timeline") as? Map<*, *> ?: emptyMap<String, Any>()
        filterRepository.storeFilter(adapter.toJson(params.filterBody), adapter.toJson(roomEventFilter), filterId)
        return filterId
    }
}
