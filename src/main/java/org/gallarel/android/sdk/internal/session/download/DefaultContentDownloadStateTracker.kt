/*
 * Records the latest download state of each URL and pushes every change to the listeners tracking
 * that URL. Progress and failures arrive through the ProgressListener methods update and error,
 * and both go through updateState. updateState stores the state first and then schedules delivery.
 * A listener added with track receives the current state at once, or Idle when none is set.
 * Deliveries run as coroutines on the main dispatcher, so listeners are called off the network
 * thread that reports progress.
 */
package org.gallarel.android.sdk.internal.session.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.file.ContentDownloadStateTracker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the last download state of each URL, fed by [DownloadProgressInterceptor], and tells its
 * listeners on the main dispatcher.
 */
class DefaultContentDownloadStateTracker(coroutineDispatchers: MatrixCoroutineDispatchers) : ProgressListener, ContentDownloadStateTracker {
    /**
     * With a SupervisorJob, one failed delivery does not cancel the scope, so later deliveries
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)
    private val states = ConcurrentHashMap<String, ContentDownloadStateTracker.State>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ContentDownloadStateTracker.UpdateListener>>()

    override fun track(key: String, updateListener: ContentDownloadStateTracker.UpdateListener) {
        listeners.getOrPut(key) { CopyOnWriteArrayList() }.add(updateListener)
        val state = states[key] ?: ContentDownloadStateTracker.State.Idle
        // The current state is replayed right away, so a late listener does not wait for the next
        // progress event to learn where the download stands.
        scope.launch { updateListener.onDownloadStateUpdate(state) }
    }

    override fun unTrack(key: String, updateListener: ContentDownloadStateTracker.UpdateListener) {
        // Removing a listener leaves its list in the map, even when empty, and keeps the URL's
        // stored state.
        listeners[key]?.remove(updateListener)
    }

    /**
     * Deliveries that are already launched still run after the clear.
     */
    override fun clear() {
        states.clear()
        listeners.clear()
    }

    /** The last state of [key], Idle when none was set. */
    fun getState(key: String): ContentDownloadStateTracker.State = states[key] ?: ContentDownloadStateTracker.State.Idle

    override fun update(url: String, bytesRead: Long, contentLength: Long, done: Boolean) {
        // An unknown length (-1) shows as an indeterminate download.
        updateState(url, if (done) {
            ContentDownloadStateTracker.State.Success
        } else {
            // The third argument is true only for a length of -1. For example, update(url, 512,
            // -1, false) gives Downloading(512, -1, true).
            ContentDownloadStateTracker.State.Downloading(bytesRead, contentLength, contentLength == -1L)
        })
    }

    override fun error(url: String, errorCode: Int) {
        updateState(url, ContentDownloadStateTracker.State.Failure(errorCode))
    }

    fun updateState(url: String, state: ContentDownloadStateTracker.State) {
        // The state is stored before listeners are notified, so a track call that races with this
        // update still replays the new state.
        states[url] = state
        // When nobody listens, or the list is empty, no coroutine is launched. The state is still
        // kept for getState and later track calls.
        listeners[url]?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.launch { list.forEach { it.onDownloadStateUpdate(state) } }
        }
    }
}
