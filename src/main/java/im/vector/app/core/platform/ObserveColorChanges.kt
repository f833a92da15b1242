/*
 * Collects color changes only while the activity is started, restarting on each start and passing
 * the shared generation counter to every new collector.
 */
package im.vector.app.core.platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlin.jvm.internal.Ref

private suspend fun VectorBaseActivity<*>.observeColorChanges(seenGeneration: Ref.LongRef) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        matrixItemColorProvider.changes.collect(ColorChangeCollector(seenGeneration, this@observeColorChanges))
    }
}
