/*
 * Collects updates from the message translation store and passes them to the translation batch
 * collector as lists, using a 100 ms window.
 */
package im.vector.app.features.home.room.detail

import im.vector.app.core.extensions.collectBatched

import kotlinx.coroutines.CoroutineScope

internal class TimelineFragmentTranslationCollector(private val fragment: TimelineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.messageTranslationStore.updates
                .collectBatched(windowMs = 100, onEmit = TimelineFragmentTranslationBatchCollector(fragment))
    }
}
