/*
 * Builds one sliding-sync request, sends it, converts the answer and writes it, then saves the
 * positions for the next call. execute reads the stored position and builds a request from a fixed
 * list window, the rooms held open in SlidingSyncRoomSubscriptions and the extensions. It then
 * sends it to the simplified or paginated endpoint, as mode says. SlidingSyncTranslator turns the
 * answer into a SyncResponse, and SyncResponseHandler writes it while SyncImportState flags the
 * import. On the first sync, SyncRequestStateTracker reports progress. The new position and
 * to-device token are saved only after the handler returns, so if handling throws, the next call
 * starts again from the old position.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler
import org.gallarel.android.sdk.internal.session.sync.`SyncTask$Params`
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.util.time.Clock
import timber.log.Timber

/**
 * One sliding-sync request from the stored position (none for the first): the rooms of the
 * user's list with their required state and latest events, the rooms open in the app, and the
 * account extensions. The answer is written as a classic sync answer; its position is kept for
 * the next request.
 */
internal class SlidingSyncTask(
        private val slidingSyncAPI: SlidingSyncAPI,
        private val translator: SlidingSyncTranslator,
        private val syncResponseHandler: SyncResponseHandler,
        private val syncTokenStore: SyncTokenStore,
        private val syncRequestStateTracker: SyncRequestStateTracker,
        private val globalErrorReceiver: GlobalErrorHandler,
        private val userStore: RealmUserStore,
        private val session: Session,
        private val clock: Clock,
        private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource,
        private val sessionDbPriority: SessionDbPriority,
        private val shieldSummaryUpdater: ShieldSummaryUpdater,
        private val syncImportState: SyncImportState,
        private val roomSubscriptions: SlidingSyncRoomSubscriptions,
        private val userId: String,
) {

    /**
     * A null stored position marks the first sync. That sync creates the user's own row, asks with
     * a zero timeout and reports import progress; later calls do none of these.
     */
    suspend fun execute(params: `SyncTask$Params`, mode: SlidingSyncMode): SyncResponse {
        val pos = syncTokenStore.slidingSyncPos
        val isInitialSync = pos == null
        Timber.tag(SlidingSyncTaskKt.loggerTag.value).i("Sliding sync ($mode) from $pos")
        // The user's own row is created with both other fields null, before any profile of the
        // user has arrived.
        if (isInitialSync) userStore.createOrUpdate(userId, null, null)
        @Suppress("UNCHECKED_CAST")
        val requiredState = SlidingSyncRequiredState.EVENTS as List<List<String>>
        // The list "all" asks for the window 0 to LIST_SIZE - 1, that is 0 to 99, with up to
        // TIMELINE_LIMIT events per room. The open rooms are copied to a list under the
        // subscriptions' own lock, so a concurrent change cannot alter the set while it is read.
        // The to-device since token is the one saved at the end of the previous call, or null when
        // none was saved yet.
        val request = SlidingSyncRequest(
                lists = mapOf(LIST_ALL to SlidingSyncListRequest(listOf(listOf(0, LIST_SIZE - 1)), requiredState, TIMELINE_LIMIT)),
                roomSubscriptions = synchronized(roomSubscriptions) { roomSubscriptions.openRooms.keys.toList() }
                        .associateWith { SlidingSyncRoomSubscription(requiredState, TIMELINE_LIMIT) },
                extensions = SlidingSyncExtensionsRequest(
                        toDevice = ToDeviceExtensionRequest(since = syncTokenStore.stores.syncToken.getSyncQueries()
                                .selectSlidingSyncToDeviceSince().executeAsOneOrNull()?.next_batch),
                        e2ee = EnabledExtensionRequest(),
                        accountData = EnabledExtensionRequest(),
                        receipts = EnabledExtensionRequest(),
                        typing = EnabledExtensionRequest()
                ),
                setPresence = params.presence?.value
        )
        // With a zero timeout the first sync does not wait for news; later calls wait up to
        // params.timeout. The read timeout adds NETWORK_MARGIN_MS. For example, a 30000 ms poll
        // gets a 60000 ms read timeout, so the connection outlasts the server's own wait.
        val timeout = if (isInitialSync) 0L else params.timeout
        val readTimeout = timeout + NETWORK_MARGIN_MS
        val response = executeRequest(globalErrorReceiver) {
            // mode only picks the endpoint; both get the same position, timeout, body and read
            // timeouts.
            when (mode) {
                SlidingSyncMode.SIMPLIFIED -> slidingSyncAPI.simplifiedSlidingSync(pos, timeout, request, readTimeout, readTimeout, readTimeout)
                SlidingSyncMode.PAGINATED -> slidingSyncAPI.paginatedSync(pos, timeout, request, readTimeout, readTimeout, readTimeout)
            }
        }
        val syncResponse = translator.translate(response)
        // Progress is tracked only on the first sync, and only then is the tracker handed to the
        // handler so it can advance the step.
        if (isInitialSync) syncRequestStateTracker.startTask(InitialSyncStep.ImportingAccount, 100, 1f)
        // isImporting and the first sync's tracker are reset in finally, so they are cleared even
        // when the handler throws.
        syncImportState.isImporting.value = true
        try {
            syncResponseHandler.handleResponse(syncResponse, pos, if (isInitialSync) syncRequestStateTracker else null)
        } finally {
            syncImportState.isImporting.value = false
            if (isInitialSync) syncRequestStateTracker.endAll()
        }
        val queries = syncTokenStore.stores.syncToken.getSyncQueries()
        // Reaching here means the answer was written, so the position is saved now. The to-device
        // token is overwritten only when the answer carries one; otherwise the previous token
        // stays.
        queries.upsertSlidingSyncPos(response.pos)
        response.extensions?.toDevice?.nextBatch?.let { queries.upsertSlidingSyncToDeviceSince(it) }
        return syncResponse
    }

    /**
     * NETWORK_MARGIN_MS is in milliseconds and is added to the long-poll timeout.
     */
    private companion object {
        const val LIST_ALL = "all"
        const val LIST_SIZE = 100
        const val TIMELINE_LIMIT = 10
        const val NETWORK_MARGIN_MS = 30_000L
    }
}
