/*
 * Collects the event ids that the view model's pgp decryption retriever reports as decrypted. It
 * passes them to the batch cache invalidator as lists, using a 200 ms window.
 */
package im.vector.app.features.home.room.detail

import im.vector.app.core.extensions.collectBatched

import kotlinx.coroutines.CoroutineScope

internal class TimelineFragmentDecryptedCollector(private val fragment: TimelineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.timelineViewModel.pgpDecryptionRetriever.decrypted
                .collectBatched(windowMs = 200, onEmit = TimelineFragmentEventCacheBatchInvalidator(fragment))
    }
}
