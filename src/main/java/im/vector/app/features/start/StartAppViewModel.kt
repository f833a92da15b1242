package im.vector.app.features.start

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.dispatchers.CoroutineDispatchers
import im.vector.app.core.platform.VectorViewModel

/**
 * Restores the last session at the app's start, off the main thread.
 */
class StartAppViewModel(
        initialState: StartAppViewState,
        private val activeSessionHolder: ActiveSessionHolder,
        private val coroutineDispatchers: CoroutineDispatchers,
) : VectorViewModel<StartAppViewState, Unit, Unit>(initialState)
