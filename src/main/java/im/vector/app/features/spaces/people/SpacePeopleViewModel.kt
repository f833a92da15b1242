/*
 * Holds a space's joined and invited members and the filter text for the members screen. The
 * members are queried anew on each emission of the space's summary flow and stored in state.
 * Filter actions only store the text, which SpacePeopleViewState.matchingMembers applies.
 */
package im.vector.app.features.spaces.people

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * The members of a space, joined and invited, read again each time the space's summary changes.
 */
class SpacePeopleViewModel(
        initialState: SpacePeopleViewState,
        @Suppress("unused") private val rawService: RawService,
        session: Session,
) : VectorViewModel<SpacePeopleViewState, SpacePeopleViewAction, Nothing>(initialState) {

    init {
        // When the session has no room with this id, nothing is collected and members stays empty.
        session.roomService().getRoom(initialState.spaceId)?.let { space ->
            space.roomSummaryFlow()
                    .map { space.membershipService().getRoomMembers(RoomMemberQueryParams(listOf(Membership.JOIN, Membership.INVITE))) }
                    .setOnEach { copy(members = it) }
        }
    }

    /**
     * Filtering is not done here; the fragment reads the filtered list from state.
     */
    override fun handle(action: SpacePeopleViewAction) {
        when (action) {
            is SpacePeopleViewAction.Filter -> setState { copy(currentFilter = action.query) }
        }
    }

    companion object : MavericksViewModelFactory<SpacePeopleViewModel, SpacePeopleViewState> by hiltMavericksViewModelFactory() {
        /**
         * This key is shared by SpacePeopleActivity.newIntent, the activity itself and
         * initialState below.
         */
        const val EXTRA_SPACE_ID = "EXTRA_SPACE_ID"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpacePeopleViewState(spaceId = viewModelContext.activity.intent.getStringExtra(EXTRA_SPACE_ID).orEmpty())
    }
}
