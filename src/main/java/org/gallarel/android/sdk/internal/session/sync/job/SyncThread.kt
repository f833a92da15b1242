package org.gallarel.android.sdk.internal.session.sync.job

import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.network.DefaultNetworkConnectivityChecker
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.sync.SyncPresence
import org.gallarel.android.sdk.internal.session.sync.SyncStateHolder
import org.gallarel.android.sdk.internal.session.sync.`SyncTask$Params`
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

private const val DEFAULT_LONG_POOL_TIMEOUT = 30_000L
private const val RETRY_WAIT_TIME_MS = 10_000L

/**
 * The sync loop: runs one sync request after the other, long-polling once the session has synced,
 * until it is killed. A failed request is tried again after a pause, or as soon as the sync is started
 * again; a paused loop, or one whose token the server refused, waits until it is restarted.
 */
internal class SyncThread(
        private val syncTask: DefaultSyncTask,
        private val networkConnectivityChecker: DefaultNetworkConnectivityChecker,
        private val backgroundDetectionObserver: DefaultBackgroundDetectionObserver,
        private val activeCallHandler: ActiveCallHandler,
        private val lightweightSettingsStorage: DefaultLightweightSettingsStorage,
        private val matrixConfiguration: MatrixConfiguration,
        private val syncImportState: SyncImportState,
        private val syncStateHolder: SyncStateHolder,
        private val slidingSyncRoomSubscriptions: SlidingSyncRoomSubscriptions,
) : Thread("Matrix-SyncThread") {

    private val lock = Object()
    private val isStarted = AtomicBoolean(false)
    private var isKilled = false
    private var isPaused = false
    private var afterPause = false
    private var retryNow = false

    private fun updateState(newState: SyncState) {
        syncStateHolder.state.value = newState
    }

    /** Goes on with a paused loop; a loop that waits to try a failed request again tries it at once. */
    fun restart() = synchronized(lock) {
        if (isPaused) {
            isPaused = false
            afterPause = true
        }
        retryNow = true
        lock.notify()
    }

    fun pause() = synchronized(lock) {
        isPaused = true
    }

    fun kill() = synchronized(lock) {
        isKilled = true
        updateState(SyncState.Killing)
        lock.notify()
    }

    override fun start() {
        if (isStarted.compareAndSet(false, true)) {
            super.start()
        } else {
            restart()
        }
    }

    override fun run() {
        Timber.tag(SyncThreadKt.loggerTag.value).i("Start syncing...")
        while (!isKilled) {
            if (isPaused) {
                updateState(SyncState.Paused)
                synchronized(lock) { if (isPaused && !isKilled) lock.wait() }
                continue
            }
            synchronized(lock) { retryNow = false }
            updateState(SyncState.Running(afterPause = afterPause))
            val params = `SyncTask$Params`(DEFAULT_LONG_POOL_TIMEOUT, SyncPresence.Online, afterPause)
            try {
                runBlocking { syncTask.execute(params) }
                afterPause = false
            } catch (failure: Throwable) {
                if (isKilled) break
                if (failure is Failure.ServerError && failure.error.code == MatrixError.M_UNKNOWN_TOKEN) {
                    // The server refused the token: wait until the session signs in again and restarts the sync.
                    synchronized(lock) {
                        isPaused = true
                        updateState(SyncState.InvalidToken)
                        while (isPaused && !isKilled) lock.wait()
                    }
                    continue
                }
                Timber.tag(SyncThreadKt.loggerTag.value).w(failure, "Sync request failed, trying again")
                updateState(SyncState.NoNetwork)
                // A restart while the request failed counts as well as one during the wait.
                synchronized(lock) { if (!retryNow && !isKilled) lock.wait(RETRY_WAIT_TIME_MS) }
            }
        }
        updateState(SyncState.Killed)
        Timber.tag(SyncThreadKt.loggerTag.value).i("Sync killed")
    }
}
