/*
 * Posts each sync to the task sequencer and returns the response that doSync produces there.
 * doSync reads the stored token once and refreshes capabilities on a first sync. It then checks
 * the cached capabilities to choose sliding sync or the classic request. On the classic path it
 * builds the query map and moves the request state tracker to a start state. It sends the request,
 * lets the response handler import the answer and moves the tracker to a done state. On any
 * failure the tracker gets its ending or error state and the failure is rethrown.
 */
package org.gallarel.android.sdk.internal.session.sync

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.SessionListeners
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncMode
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTask
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage
import org.gallarel.android.sdk.internal.util.time.Clock
import timber.log.Timber
import java.io.File

/**
 * One sync request and the handling of its answer. Without a stored token it is the initial sync:
 * the homeserver's capabilities are read first, the answer comes at once (timeout 0), and its
 * import reports progress. A homeserver that offers simplified sliding sync is synced with it
 * instead.
 */
internal class DefaultSyncTask(
        private val syncAPI: SyncAPI,
        private val userId: String,
        private val syncResponseHandler: SyncResponseHandler,
        private val syncRequestStateTracker: SyncRequestStateTracker,
        private val syncTokenStore: SyncTokenStore,
        private val userStore: RealmUserStore,
        private val session: Session,
        private val sessionListeners: SessionListeners,
        private val syncTaskSequencer: SyncTaskSequencer,
        private val globalErrorHandler: GlobalErrorHandler,
        private val fileDirectory: File,
        private val initialSyncResponseParser: InitialSyncResponseParser,
        private val roomSyncEphemeralTemporaryStore: RoomSyncEphemeralTemporaryStoreFile,
        private val clock: Clock,
        private val getHomeServerCapabilitiesTask: DefaultGetHomeServerCapabilitiesTask,
        private val getCurrentFilterTask: DefaultGetCurrentFilterTask,
        private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource,
        private val lightweightSettingsStorage: DefaultLightweightSettingsStorage,
        private val slidingSyncTask: SlidingSyncTask,
        private val syncStateHolder: SyncStateHolder,
) {

    suspend fun execute(params: `SyncTask$Params`): SyncResponse {
        return syncTaskSequencer.post {
            doSync(params)
        }
    }

    private suspend fun doSync(params: `SyncTask$Params`): SyncResponse {
        Timber.tag(SyncTaskKt.loggerTag.value).i("Sync task started on Thread: ${Thread.currentThread().name}")
        // The same token value decides whether this is the initial sync and becomes the since
        // parameter, so both agree within one call.
        val token = syncTokenStore.getLastToken()
        val isInitialSync = token == null
        if (isInitialSync) {
            // The filter and the capabilities that the requests below depend on.
            getHomeServerCapabilitiesTask.execute(DefaultGetHomeServerCapabilitiesTask.Params(forceRefresh = true))
            userStore.createOrUpdate(userId, null, null)
        }

        // Checked on every sync, not only the first; a missing capability record counts as false
        // and keeps the classic path.
        if (homeServerCapabilitiesDataSource.getHomeServerCapabilities()?.canUseSimplifiedSlidingSync == true) {
            // This return skips the filter, presence and tracker steps below.
            return slidingSyncTask.execute(params, SlidingSyncMode.SIMPLIFIED)
        }

        val requestParams = HashMap<String, String>()
        // Example: no token sends timeout 0 with no since; token "t1" with params.timeout 30000
        // sends since t1 and timeout 30000.
        var timeout = 0L
        if (token != null) {
            requestParams["since"] = token
            timeout = params.timeout
        }
        requestParams["timeout"] = timeout.toString()
        requestParams["filter"] = getCurrentFilterTask.execute(Unit)
        // set_presence is sent only when a presence is given, as its value string.
        params.presence?.let { requestParams["set_presence"] = it.value }

        // Only the initial sync hands a progress reporter to the import; incremental imports get
        // null.
        val reporter: ProgressReporter? = if (isInitialSync) syncRequestStateTracker else null
        try {
            if (isInitialSync) {
                // The progress task opens before the request is sent, so endAll must close it on
                // both the success path and the failure path.
                syncRequestStateTracker.startTask(InitialSyncStep.ImportingAccount, 100, 1f)
            } else {
                syncRequestStateTracker.setSyncRequestState(SyncRequestState.IncrementalSyncIdle)
            }
            // The error handler hears of an expired or revoked token (soft logout).
            val syncResponse = executeRequest(globalErrorHandler) { syncAPI.sync(requestParams) }
            if (!isInitialSync) {
                // Counts come from the parsed response; a missing join map or to-device list
                // counts as 0.
                syncRequestStateTracker.setSyncRequestState(
                        SyncRequestState.IncrementalSyncParsing(
                                rooms = syncResponse.rooms?.join?.size ?: 0,
                                toDevice = syncResponse.toDevice?.events?.size ?: 0
                        )
                )
            }
            // The previous token goes along with the response, null on the initial sync.
            syncResponseHandler.handleResponse(syncResponse, token, reporter)
            if (isInitialSync) {
                syncRequestStateTracker.endAll()
            } else {
                syncRequestStateTracker.setSyncRequestState(SyncRequestState.IncrementalSyncDone)
            }
            return syncResponse
        } catch (failure: Throwable) {
            if (isInitialSync) {
                syncRequestStateTracker.endAll()
            } else {
                syncRequestStateTracker.setSyncRequestState(SyncRequestState.IncrementalSyncError)
            }
            throw failure
        }
    }
}
