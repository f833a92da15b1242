package im.vector.app.features.roomdirectory.createroom

import im.vector.app.SpaceStateHandler
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * Creates a room, in the current space when there is one.
 */
class CreateRoomViewModel(
        initialState: CreateRoomViewState,
        @Suppress("unused") private val session: Session,
        @Suppress("unused") private val rawService: RawService,
        @Suppress("unused") private val spaceStateHandler: SpaceStateHandler,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) : VectorViewModel<CreateRoomViewState, Nothing, Nothing>(initialState)
