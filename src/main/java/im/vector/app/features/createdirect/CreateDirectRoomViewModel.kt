/*
 * Turns a submitted selection into a room id held in createAndInviteState, which is Loading while
 * the work runs and then Success with the id or Fail with the error. The selection is stored in
 * selectedUserIds before the work starts, and directRoomHelper is built once from the
 * constructor's services.
 */
package im.vector.app.features.createdirect

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset

/**
 * Creates a direct room with the chosen users: with one user, the direct room the user already
 * has with them serves; with several, a new direct room invites them all.
 */
class CreateDirectRoomViewModel(
        initialState: CreateDirectRoomViewState,
        rawService: RawService,
        vectorPreferences: VectorPreferences,
        private val session: Session,
) : VectorViewModel<CreateDirectRoomViewState, CreateDirectRoomAction, Nothing>(initialState) {

    private val directRoomHelper = DirectRoomHelper(rawService, session, vectorPreferences)

    override fun handle(action: CreateDirectRoomAction) {
        when (action) {
            is CreateDirectRoomAction.CreateRoomAndInviteSelectedUsers -> createRoomAndInvite(action.selections)
        }
    }

    /**
     * An empty selection, or a new request while one is still loading, does nothing, so double
     * submissions are dropped.
     */
    private fun createRoomAndInvite(selections: Set<String>) = withState { state ->
        if (selections.isEmpty() || state.createAndInviteState is Loading) return@withState
        setState { copy(selectedUserIds = selections) }
        // execute runs this block in the view model's scope and writes Loading, then the room id
        // or the error, into createAndInviteState.
        suspend {
            if (selections.size == 1) {
                directRoomHelper.ensureDMExists(selections.first())
            } else {
                // The new room invites every selected user and is flagged as direct.
                session.roomService().createRoom(CreateRoomParams().apply {
                    invitedUserIds.addAll(selections)
                    isDirect = true
                    preset = CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT
                    // Encryption is requested only when directRoomHelper reports end-to-end
                    // encryption as the default, and only if the invitees support it.
                    enableEncryptionIfInvitedUsersSupportIt = directRoomHelper.isE2EByDefault()
                })
            }
        }.execute { copy(createAndInviteState = it) }
    }

    /**
     * The factory comes from Hilt, which supplies the constructor's dependencies.
     */
    companion object : MavericksViewModelFactory<CreateDirectRoomViewModel, CreateDirectRoomViewState> by hiltMavericksViewModelFactory()
}
