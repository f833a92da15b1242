package im.vector.app.features.spaces.explore

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Loads the rooms of a space, in the order the space gives them.
 */
class SpaceDirectoryViewModel(
        initialState: SpaceDirectoryState,
        session: Session,
) : VectorViewModel<SpaceDirectoryState, Nothing, Nothing>(initialState) {

    init {
        suspend { session.spaceService().querySpaceChildren(initialState.spaceId) }.execute { copy(children = it) }
    }
}
