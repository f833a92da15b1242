package im.vector.app.features.spaces.manage

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Loads the rooms of a space to manage them.
 */
class SpaceManageRoomsViewModel(
        initialState: SpaceManageRoomViewState,
        session: Session,
) : VectorViewModel<SpaceManageRoomViewState, Nothing, Nothing>(initialState) {

    init {
        suspend { session.spaceService().querySpaceChildren(initialState.spaceId) }.execute { copy(childrenInfo = it) }
    }
}
