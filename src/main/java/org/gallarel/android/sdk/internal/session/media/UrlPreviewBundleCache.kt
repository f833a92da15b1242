/*
 * Caches URL preview maps in memory with a per-entry lifetime and a bound of 16 entries, and makes
 * concurrent requests for the same key share one build. getOrBuild returns a live entry if there
 * is one. Otherwise the first caller registers a deferred in inFlight and runs build outside the
 * lock, while later callers await that deferred. The first caller then stores the result and
 * completes the deferred. peek reads the cache without building, and the mutex guards all map
 * access.
 */
package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.internal.util.time.DefaultClock

internal class UrlPreviewBundleCache(
        private val clock: DefaultClock
) {
    /**
     * Guards both entries and inFlight; store and valid assume the caller already holds it.
     */
    private val mutex = Mutex()
    /**
     * Insertion order serves as recency, so the first key is always the least recently used.
     */
    private val entries = LinkedHashMap<Key, Entry>()
    private val inFlight = mutableMapOf<Key, CompletableDeferred<Map<*, *>?>>()

    // Concurrent callers for the same key wait on a single build instead of starting their own.
    suspend fun getOrBuild(key: Key, build: suspend () -> Map<*, *>?): Map<*, *>? {
        val deferred: CompletableDeferred<Map<*, *>?>
        val isPrimary: Boolean
        mutex.withLock {
            valid(key)?.let { return it.preview }
            val existing = inFlight[key]
            if (existing != null) {
                deferred = existing
                isPrimary = false
            } else {
                deferred = CompletableDeferred()
                inFlight[key] = deferred
                isPrimary = true
            }
        }
        // Waiters receive null when the primary build threw; only the primary caller rethrows.
        if (!isPrimary) return deferred.await()
        var result: Map<*, *>?
        var throwable: Throwable?
        try {
            result = build()
            throwable = null
        } catch (t: Throwable) {
            result = null
            throwable = t
        }
        // NonCancellable keeps a cancelled caller from skipping this cleanup, which would leave
        // the in-flight marker behind and strand later callers on a deferred that never completes.
        withContext(NonCancellable) {
            mutex.withLock {
                inFlight.remove(key)
                // Failed or empty builds are cached for a shorter time.
                val ttl = if (result == null) ERROR_TTL_MS else SUCCESS_TTL_MS
                store(key, result, ttl)
            }
        }
        deferred.complete(result)
        throwable?.let { throw it }
        return result
    }

    /**
     * Wrapping in Known lets callers tell a cached null preview apart from no live entry.
     */
    suspend fun peek(key: Key): Known? = mutex.withLock { valid(key)?.let { Known(it.preview) } }

    private fun store(key: Key, preview: Map<*, *>?, ttl: Long) {
        entries.remove(key)
        entries[key] = Entry(preview, clock.epochMillis(), ttl)
        // Storing a seventeenth key evicts whichever key currently comes first in order.
        while (entries.size > MAX_ENTRIES) {
            entries.remove(entries.keys.first())
        }
    }

    private fun valid(key: Key): Entry? {
        val entry = entries[key] ?: return null
        // An entry stored at 1000 with the error lifetime of 120000 stays valid through 121000 and
        // expires after that.
        if (clock.epochMillis() - entry.storedAt > entry.ttl) {
            entries.remove(key)
            return null
        }
        // Re-insert to mark the entry as most recently used.
        entries.remove(key)
        entries[key] = entry
        return entry
    }

    private class Entry(
            val preview: Map<*, *>?,
            val storedAt: Long,
            val ttl: Long,
    )

    /**
     * Data class equality compares all three fields, so one URL with different flags is cached
     * separately.
     */
    data class Key(
            val url: String,
            val onDevice: Boolean,
            val encrypted: Boolean,
    )

    class Known(
            val preview: Map<*, *>?
    )

    companion object {
        private const val SUCCESS_TTL_MS = 10L * 60L * 1000L
        private const val ERROR_TTL_MS = 2L * 60L * 1000L
        private const val MAX_ENTRIES = 16
    }
}
