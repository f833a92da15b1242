package im.vector.app.core.platform

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Redraws [activity]'s views when the members' colours reach a generation not seen yet, and notes it as seen. */
internal class ColorChangeCollector(
        private val seenGeneration: Ref.LongRef,
        private val activity: VectorBaseActivity<*>,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value == seenGeneration.element) return
        seenGeneration.element = value
        activity.window.decorView.invalidate()
    }
}
