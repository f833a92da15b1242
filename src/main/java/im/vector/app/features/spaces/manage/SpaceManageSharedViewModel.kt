package im.vector.app.features.spaces.manage

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Shared by the screens that manage a space.
 */
class SpaceManageSharedViewModel(
        initialState: SpaceManageViewState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<SpaceManageViewState, Nothing, Nothing>(initialState)
