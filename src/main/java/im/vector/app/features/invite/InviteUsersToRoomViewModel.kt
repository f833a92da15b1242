package im.vector.app.features.invite

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/**
 * Invites the chosen users to a room.
 */
class InviteUsersToRoomViewModel(
        initialState: InviteUsersToRoomViewState,
        @Suppress("unused") private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<InviteUsersToRoomViewState, Nothing, Nothing>(initialState)
