/*
 * Loads the edit history once, at creation, into editList. The room's relation service fetches the
 * events, and any encrypted one without a decryption result is decrypted in place. execute then
 * stores Loading, followed by Success or Fail.
 */
package im.vector.app.features.home.room.detail.timeline.edithistory

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.getRoom

/**
 * Lists the edits of an event, as the server has them; the encrypted ones are decrypted when the
 * session has their keys.
 */
class ViewEditHistoryViewModel @AssistedInject constructor(
        @Assisted initialState: ViewEditHistoryViewState,
        private val session: Session,
) : VectorViewModel<ViewEditHistoryViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<ViewEditHistoryViewModel, ViewEditHistoryViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Started from init, so the list loads once for each view model, not for each view.
         */
        loadHistory(initialState.roomId, initialState.eventId)
    }

    private fun loadHistory(roomId: String, eventId: String) {
        // An unknown room returns before execute, leaving editList Uninitialized, which the
        // controller shows as loading.
        val room = session.getRoom(roomId) ?: return
        suspend {
            // onEach returns the same list after changing its events, so the stored list carries
            // the decryption results.
            room.relationService().fetchEditHistory(eventId).onEach { event ->
                if (event.type == EventType.ENCRYPTED && event.mxDecryptionResult == null) {
                    // An edit whose keys the session lacks stays encrypted, and shows as such.
                    runCatching { session.cryptoService().decryptEvent(event, "") }.getOrNull()?.let {
                        // Stored on the event itself, so the list handed to the controller holds
                        // the decrypted payload.
                        event.mxDecryptionResult = OlmDecryptionResult(payload = it.clearEvent, senderKey = it.senderCurve25519Key)
                    }
                }
            }
        }.execute { copy(editList = it) }
    }
}
