package org.gallarel.android.sdk.internal.session.search.index

import java.util.concurrent.CancellationException
import timber.log.Timber

internal class StartIndexing {
    suspend fun EventIndexer.run() {
        try {
            // Rebuild the index if its stored format changed.
            rebuildIfFormatChanged()
            indexStore.deleteLocalEchoes()
            // Index events already stored in the event table.
            sweepEventTable()
            // Crawl room history.
            crawl()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates. Any other failure is
            // only logged and ends this run.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "EventIndexer failed")
        }
    }
}
