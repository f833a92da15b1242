package org.gallarel.android.sdk.internal.session.sync

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs sync requests one after the other: a request posted while another runs waits for it to
 * end.
 */
internal class SyncTaskSequencer {
    private val mutex = Mutex()

    suspend fun <T> post(block: suspend () -> T): T = mutex.withLock { block() }
}
