package im.vector.app.features.widgets.permissions

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Asks the user to allow a room widget.
 */
class RoomWidgetPermissionViewModel(
        initialState: RoomWidgetPermissionViewState,
        private val session: Session,
) : VectorViewModel<RoomWidgetPermissionViewState, Nothing, Nothing>(initialState)
