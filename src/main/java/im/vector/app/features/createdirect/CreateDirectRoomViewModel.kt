package im.vector.app.features.createdirect

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * Creates a direct room with the chosen users.
 */
class CreateDirectRoomViewModel(
        initialState: CreateDirectRoomViewState,
        @Suppress("unused") private val rawService: RawService,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<CreateDirectRoomViewState, Nothing, Nothing>(initialState)
