package im.vector.app.features.devtools

import im.vector.app.core.error.ErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/**
 * The room's developer tools: its state events, its account data and custom events.
 */
class RoomDevToolViewModel(
        initialState: RoomDevToolViewState,
        private val errorFormatter: ErrorFormatter,
        private val stringProvider: StringProvider,
        private val session: Session,
) : VectorViewModel<RoomDevToolViewState, RoomDevToolAction, Nothing>(initialState)
