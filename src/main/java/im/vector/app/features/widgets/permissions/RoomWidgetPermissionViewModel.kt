/*
 * Fills the sheet's state once, from the widget event's sender and that sender's room membership,
 * and stores the user's answer for the widget's event before echoing it to the view as a view
 * event.
 */
package im.vector.app.features.widgets.permissions

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Asks the user to allow a room widget: [handle] keeps the answer in the account data, then tells the view.
 */
class RoomWidgetPermissionViewModel(
        initialState: RoomWidgetPermissionViewState,
        private val session: Session,
) : VectorViewModel<RoomWidgetPermissionViewState, Boolean, Boolean>(initialState) {

    companion object : MavericksViewModelFactory<RoomWidgetPermissionViewModel, RoomWidgetPermissionViewState> by hiltMavericksViewModelFactory()

    private val widget = (session as DefaultSession).widgetService().getRoomWidget(initialState.roomId, initialState.widgetId)

    init {
        val ownerId = widget?.event?.senderId
        val owner = ownerId?.let { session.getRoom(initialState.roomId)?.membershipService()?.getRoomMember(it) }
        /**
         * The display name falls back to the sender id when the member or its name is missing.
         */
        setState { copy(ownerId = ownerId, ownerDisplayName = owner?.displayName ?: ownerId, url = widget?.url) }
    }

    override fun handle(action: Boolean) {
        // Without an event id nothing is stored or posted, so the sheet stays open.
        val eventId = widget?.event?.eventId ?: return
        viewModelScope.launch {
            // A failed save is swallowed so the answer still reaches the view.
            runCatching { (session as DefaultSession).integrationManagerService().setWidgetAllowed(eventId, action) }
            _viewEvents.post(action)
        }
    }
}
