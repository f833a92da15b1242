package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.database.model.FilterEntity
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.sync.SyncAPI
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler
import org.gallarel.android.sdk.internal.task.Task

/**
 * The homeserver leaves ignored users' events out of what it sends, so the rooms are fetched again
 * once users are taken off the ignore list: an initial sync (no since token, with the stored sync
 * filter) brings each room's latest timeline back with their events, and the sync handler stores
 * it as each room's new live chunk.
 */
internal class DefaultFetchUnignoredContentTask(
        private val syncAPI: SyncAPI,
        @Suppress("unused") private val roomAPI: RoomAPI,
        private val syncResponseHandler: SyncResponseHandler,
        private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?,
) : Task<Set<String>, Unit> {
    override suspend fun execute(params: Set<String>) {
        val requestParams = HashMap<String, String>()
        requestParams["timeout"] = "0"
        (stores.database.filterQueries.selectFirst().executeAsOneOrNull() as FilterEntity?)?.filter_id?.takeIf { it.isNotEmpty() }?.let { requestParams["filter"] = it }
        val syncResponse = executeRequest(globalErrorReceiver) { syncAPI.sync(requestParams) }
        syncResponseHandler.handleResponse(syncResponse, null, null)
    }
}
