package im.vector.app.features.spaces.manage

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Adds rooms to a space.
 */
class SpaceAddRoomsViewModel(
        initialState: SpaceAddRoomsState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<SpaceAddRoomsState, Nothing, Nothing>(initialState)
