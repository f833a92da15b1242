package org.gallarel.android.sdk.internal.session.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the last upload state of each local echo and tells its listeners on the main dispatcher.
 * A gallery's settled items are kept per key, so progress counts them in full.
 */
class DefaultContentUploadStateTracker(private val coroutineDispatchers: MatrixCoroutineDispatchers) : ContentUploadStateTracker {
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)
    private val states = ConcurrentHashMap<String, ContentUploadStateTracker.State>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ContentUploadStateTracker.UpdateListener>>()

    /** The gallery items done so far, per key. */
    val settledGalleryItems: MutableMap<String, MutableSet<Int>> = ConcurrentHashMap()

    override fun track(key: String, updateListener: ContentUploadStateTracker.UpdateListener) {
        listeners.getOrPut(key) { CopyOnWriteArrayList() }.add(updateListener)
        val state = states[key] ?: ContentUploadStateTracker.State.Idle
        scope.launch { updateListener.onUpdate(state) }
    }

    override fun untrack(key: String, updateListener: ContentUploadStateTracker.UpdateListener) {
        listeners[key]?.remove(updateListener)
    }

    override fun clear() {
        listeners.clear()
    }

    /** The last state of [key], Idle when none was set. */
    fun getState(key: String): ContentUploadStateTracker.State = states[key] ?: ContentUploadStateTracker.State.Idle

    fun updateState(key: String, state: ContentUploadStateTracker.State) {
        states[key] = state
        listeners[key]?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.launch { list.forEach { it.onUpdate(state) } }
        }
    }

    fun setGalleryProgress(key: String, index: Int?, sizes: List<Long>, itemCurrent: Long, itemTotal: Long) {
        val settled = settledGalleryItems[key].orEmpty().toSet()
        updateState(key, ContentUploadStateTracker.State.UploadingGallery(index, sizes, itemCurrent, itemTotal, settled))
    }

    /** Marks item [index] done; a null index (not a gallery) changes nothing. */
    fun setGalleryItemSettled(index: Int?, key: String, sizes: List<Long>) {
        index ?: return
        val settled = settledGalleryItems.getOrPut(key) { ConcurrentHashMap.newKeySet() }
        settled.add(index)
        updateState(key, ContentUploadStateTracker.State.UploadingGallery(index, sizes, 0L, 0L, settled.toSet()))
    }
}
