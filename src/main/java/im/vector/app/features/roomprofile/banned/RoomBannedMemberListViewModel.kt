/*
 * Two separate collections of the same room-summary updates feed the state. One stores each
 * summary. The other turns each summary into a query for the room's members with BAN membership
 * and stores that list. Each writes its own field through setOnEach, so the two Async fields leave
 * Uninitialized on their own. The view model has no actions or events, hence the Nothing types.
 */
package im.vector.app.features.roomprofile.banned

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roomprofile.roomSummaryUpdates
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary

/**
 * The members banned from the room, read again each time the room's summary changes.
 */
class RoomBannedMemberListViewModel @AssistedInject constructor(
        @Assisted initialState: RoomBannedMemberListViewState,
        @Suppress("unused") private val stringProvider: StringProvider,
        private val session: Session,
) : VectorViewModel<RoomBannedMemberListViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<RoomBannedMemberListViewModel, RoomBannedMemberListViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * Each roomSummaryUpdates call starts its own collection, so roomSummary and
         * bannedMemberSummaries are set separately and can briefly disagree.
         */
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        /**
         * If getRoom or membershipService yields null, orEmpty turns the lookup into an empty
         * list, so the state shows Success with no members rather than a failure.
         */
        session.roomSummaryUpdates(initialState.roomId)
                .map { session.getRoom(it.roomId)?.membershipService()?.getRoomMembers(RoomMemberQueryParams(listOf(Membership.BAN))).orEmpty() }
                .setOnEach { copy(bannedMemberSummaries = Success(it)) }
    }
}
