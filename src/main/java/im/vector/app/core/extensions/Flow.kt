package im.vector.app.core.extensions

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Collects this flow in batches: the first value of a batch opens a window of [windowMs], and
 * everything that arrives in it is handed to [onEmit] as one list, in order, when the window ends.
 */
suspend fun <T> Flow<T>.collectBatched(windowMs: Long, onEmit: suspend (List<T>) -> Unit) = coroutineScope {
    val lock = Mutex()
    val batch = mutableListOf<T>()
    var flush: Job? = null
    collect { value ->
        lock.withLock {
            batch += value
            if (flush?.isActive != true) {
                flush = launch {
                    delay(windowMs)
                    // A value that comes while the batch is handed over opens the next window.
                    val items = lock.withLock { flush = null; batch.toList().also { batch.clear() } }
                    onEmit(items)
                }
            }
        }
    }
}
