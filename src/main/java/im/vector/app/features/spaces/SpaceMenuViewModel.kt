/*
 * Watches the room summaries that match the menu's space id and stores the first one in
 * SpaceMenuState, updating it on each emission.
 */
package im.vector.app.features.spaces

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * The menu of a space: its summary, kept up to date.
 */
class SpaceMenuViewModel(
        initialState: SpaceMenuState,
        session: Session,
        @Suppress("unused") private val spaceStateHandler: SpaceStateHandler,
) : VectorViewModel<SpaceMenuState, Nothing, Nothing>(initialState) {

    init {
        // With no matching summary the list is empty and firstOrNull stores null, so the bottom
        // sheet's invalidate returns early and leaves the header as inflated.
        session.roomService().getRoomSummariesFlow(roomSummaryQueryParams { roomId = initialState.spaceId })
                .map { it.firstOrNull() }
                .setOnEach { copy(spaceSummary = it) }
    }

    companion object : MavericksViewModelFactory<SpaceMenuViewModel, SpaceMenuState> by hiltMavericksViewModelFactory()
}
