/*
 * Drives a room's poll history. Init starts one sync and subscribes to the room's polls, mapping
 * each event to a summary and dropping those that map to null. Sync and load-more each raise their
 * own busy flag and run their use case in viewModelScope. They clear the flag whatever the
 * outcome, then either store the returned paging status or post a LoadingError event. When the
 * view model is cleared, the room's poll history is disposed through its use case.
 */
package im.vector.app.features.roomprofile.polls

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.roomprofile.polls.list.data.LoadedPollsStatus
import im.vector.app.features.roomprofile.polls.list.domain.DisposePollHistoryUseCase
import im.vector.app.features.roomprofile.polls.list.domain.GetPollsUseCase
import im.vector.app.features.roomprofile.polls.list.domain.LoadMorePollsUseCase
import im.vector.app.features.roomprofile.polls.list.domain.SyncPollsUseCase
import im.vector.app.features.roomprofile.polls.list.ui.PollSummaryMapper
import kotlinx.coroutines.launch

/**
 * The poll history of a room: it syncs the loaded polls (loading a first window when none is),
 * lists them as they change, and loads older ones on demand.
 */
class RoomPollsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomPollsViewState,
        private val getPollsUseCase: GetPollsUseCase,
        private val loadMorePollsUseCase: LoadMorePollsUseCase,
        private val syncPollsUseCase: SyncPollsUseCase,
        private val disposePollHistoryUseCase: DisposePollHistoryUseCase,
        private val pollSummaryMapper: PollSummaryMapper,
) : VectorViewModel<RoomPollsViewState, RoomPollsAction, RoomPollsViewEvent>(initialState) {

    /**
     * Lets Hilt build the view model with its initial state passed as the assisted argument.
     */
    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomPollsViewModel, RoomPollsViewState> {
        override fun create(initialState: RoomPollsViewState): RoomPollsViewModel
    }

    companion object : MavericksViewModelFactory<RoomPollsViewModel, RoomPollsViewState> by hiltMavericksViewModelFactory()

    private val roomId = initialState.roomId

    init {
        syncPolls()
        getPollsUseCase.execute(roomId).setOnEach { events -> copy(polls = events.mapNotNull(pollSummaryMapper::map)) }
    }

    override fun onCleared() {
        disposePollHistoryUseCase.execute(roomId)
        super.onCleared()
    }

    private fun syncPolls() {
        // Raised before launching so the flag covers the whole sync call.
        setState { copy(isSyncing = true) }
        viewModelScope.launch {
            // runCatching captures any throwable, so the flag on the next step is reset on failure
            // as well.
            val status = runCatching { syncPollsUseCase.execute(roomId) }
            setState { copy(isSyncing = false) }
            // On success, canLoadMore and the synced day count are copied into the state. On
            // failure they keep their old values and only the error event is sent.
            status.onSuccess(::updateLoadedPollsStatus).onFailure { _viewEvents.post(RoomPollsViewEvent.LoadingError) }
        }
    }

    override fun handle(action: RoomPollsAction) {
        when (action) {
            RoomPollsAction.LoadMorePolls -> loadMorePolls()
        }
    }

    private fun loadMorePolls() {
        // Follows the same steps as syncPolls but uses isLoadingMore, so the view can tell a first
        // sync from paging.
        setState { copy(isLoadingMore = true) }
        viewModelScope.launch {
            val status = runCatching { loadMorePollsUseCase.execute(roomId) }
            setState { copy(isLoadingMore = false) }
            status.onSuccess(::updateLoadedPollsStatus).onFailure { _viewEvents.post(RoomPollsViewEvent.LoadingError) }
        }
    }

    private fun updateLoadedPollsStatus(status: LoadedPollsStatus) {
        // daysSynced is stored as nbSyncedDays. For example, a status of canLoadMore false with 30
        // days sets canLoadMore to false and nbSyncedDays to 30.
        setState { copy(canLoadMore = status.canLoadMore, nbSyncedDays = status.daysSynced) }
    }
}
