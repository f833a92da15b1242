package im.vector.app.core.dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the app runs its own background work on.
 */
data class CoroutineDispatchers(
        val io: CoroutineDispatcher,
        val computation: CoroutineDispatcher,
)
