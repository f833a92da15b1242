package im.vector.app.features.home.room.list.home.invites

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * The rooms the user is invited to, and the ids of those whose answer is on its way.
 */
data class InvitesViewState(
        val invites: List<RoomSummary> = emptyList(),
        val pendingRoomIds: Set<String> = emptySet(),
) : MavericksState
