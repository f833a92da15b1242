/*
 * Keeps one poll's detail in the state by following its event in the room timeline and mapping
 * each update. Votes are handed to the vote use case along with the room id from the state.
 */
package im.vector.app.features.roomprofile.polls.detail.ui

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.event.GetTimelineEventUseCase
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.home.room.detail.poll.VoteToPollUseCase

/** One poll of the room's history: it follows the poll's event and sends the user's votes. */
class RoomPollDetailViewModel @AssistedInject constructor(
        @Assisted initialState: RoomPollDetailViewState,
        private val getTimelineEventUseCase: GetTimelineEventUseCase,
        private val roomPollDetailMapper: RoomPollDetailMapper,
        private val voteToPollUseCase: VoteToPollUseCase,
) : VectorViewModel<RoomPollDetailViewState, RoomPollDetailAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomPollDetailViewModel, RoomPollDetailViewState> {
        override fun create(initialState: RoomPollDetailViewState): RoomPollDetailViewModel
    }

    companion object : MavericksViewModelFactory<RoomPollDetailViewModel, RoomPollDetailViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * An update that maps to null keeps the previous detail rather than clearing it.
         */
        getTimelineEventUseCase.execute(initialState.roomId, initialState.pollId)
                .setOnEach { event -> copy(pollDetail = roomPollDetailMapper.map(event) ?: pollDetail) }
    }

    /**
     * A vote takes the room id from the state and the poll event id and option from the action.
     * The state itself is not changed here; only the followed event can update it.
     */
    override fun handle(action: RoomPollDetailAction) {
        when (action) {
            is RoomPollDetailAction.Vote -> withState { state ->
                voteToPollUseCase.execute(state.roomId, action.pollEventId, action.optionId)
            }
        }
    }
}
