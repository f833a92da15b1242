/*
 * Holds the state of the bottom sheet for one alias. It takes no actions, posts no events and does
 * nothing beyond keeping that state.
 */
package im.vector.app.features.roomprofile.alias.detail

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * The bottom sheet of one address of the room.
 */
class RoomAliasBottomSheetViewModel @AssistedInject constructor(
        @Assisted initialState: RoomAliasBottomSheetState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<RoomAliasBottomSheetState, Nothing, Nothing>(initialState) {

    /**
     * Hilt builds the view model through its assisted constructor, passing in the initial state
     * that Mavericks made.
     */
    companion object : MavericksViewModelFactory<RoomAliasBottomSheetViewModel, RoomAliasBottomSheetState> by hiltMavericksViewModelFactory()
}
