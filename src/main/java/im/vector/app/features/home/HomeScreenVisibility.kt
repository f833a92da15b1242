package im.vector.app.features.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class HomeScreenVisibility {
    val visible = MutableStateFlow(false)

    /**
     * transformLatest cancels the running source on every visibility change. The source is
     * collected only while visible, and each time it becomes visible it restarts with a fresh
     * initial emission.
     */
    fun whileVisible(source: () -> Flow<Unit>): Flow<Unit> = visible.transformLatest { isVisible ->
        if (isVisible) {
            // Emit once as soon as the screen becomes visible, before the source produces anything.
            emitAll(source().onStart { emit(Unit) })
        } else {
            emitAll(emptyFlow())
        }
    }
}
