package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Shared by the screens that manage a space: it moves between the space's rooms and the rooms to
 * add to it.
 */
class SpaceManageSharedViewModel(
        initialState: SpaceManageViewState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<SpaceManageViewState, SpaceManagedSharedAction, SpaceManagedSharedViewEvents>(initialState) {

    override fun handle(action: SpaceManagedSharedAction) {
        _viewEvents.post(
                when (action) {
                    SpaceManagedSharedAction.AddExistingRooms -> SpaceManagedSharedViewEvents.NavigateToAddRooms
                    SpaceManagedSharedAction.ManageRooms -> SpaceManagedSharedViewEvents.NavigateToManageRooms
                    SpaceManagedSharedAction.CreateRoom -> SpaceManagedSharedViewEvents.NavigateToCreateRoom
                    SpaceManagedSharedAction.HandleBack -> SpaceManagedSharedViewEvents.PopBack
                }
        )
    }

    companion object : MavericksViewModelFactory<SpaceManageSharedViewModel, SpaceManageViewState> by hiltMavericksViewModelFactory() {
        const val EXTRA_SPACE_ID = "EXTRA_SPACE_ID"

        /** The space comes from the extras of the activity's intent. */
        override fun initialState(viewModelContext: ViewModelContext) =
                SpaceManageViewState(spaceId = viewModelContext.activity.intent.getStringExtra(EXTRA_SPACE_ID).orEmpty())
    }
}
