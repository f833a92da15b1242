package im.vector.app.features.spaces

import im.vector.app.core.di.ActiveSessionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import javax.inject.Inject

/** The spaces of the active session, for the space list. */
class GetSpacesUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {
    /** The joined spaces, emitted again on each change; nothing without a session. */
    fun execute(): Flow<List<RoomSummary>> {
        val session = activeSessionHolder.getSafeActiveSession() ?: return emptyFlow()
        return session.roomService().getRoomSummariesFlow(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .map { rooms -> rooms.filter { it.roomType == "m.space" } }
    }
}
