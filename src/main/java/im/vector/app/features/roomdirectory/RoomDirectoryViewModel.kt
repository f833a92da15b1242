/*
 * Drives the directory screen: actions change the search, directory or room type, ask for the next
 * page, or join a room. Each search change goes through reload, which cancels the running request,
 * forgets the paging token and empties the list before loading page one. load fetches one page
 * with the stored token and appends the rooms that pass the filter. Join states are kept per room
 * id, separate from the list, so they survive new searches.
 */
package im.vector.app.features.roomdirectory

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoom
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsFilter
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsParams

/**
 * Searches the public rooms of the user's server, page after page, leaving out those with explicit
 * terms, and joins them.
 */
class RoomDirectoryViewModel(
        initialState: PublicRoomsViewState,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        private val session: Session,
        private val explicitTermFilter: ExplicitTermFilter,
) : VectorViewModel<PublicRoomsViewState, RoomDirectoryAction, Nothing>(initialState) {

    /**
     * Paging token from the last response; null asks for the first page. It is kept outside the
     * state and is only changed by reload and load.
     */
    private var since: String? = null
    private var currentJob: Job? = null

    /**
     * The first page is requested as soon as the view model is created, using the initial state's
     * search.
     */
    init {
        load(initialState)
    }

    override fun handle(action: RoomDirectoryAction) {
        when (action) {
            is `RoomDirectoryAction$FilterWith` -> reload { copy(currentFilter = action.filter) }
            is `RoomDirectoryAction$SetRoomDirectoryData` -> reload { copy(roomDirectoryData = action.roomDirectoryData) }
            is `RoomDirectoryAction$SetRoomType` -> reload { copy(roomType = action.roomType) }
            is `RoomDirectoryAction$LoadMore` -> withState { if (it.hasMore && it.asyncPublicRoomsRequest !is Loading) load(it) }
            is `RoomDirectoryAction$JoinRoom` -> joinRoom(action.publicRoom)
            else -> Unit
        }
    }

    /** A new search: the list starts again from the first page, unless the search has an explicit term. */
    private fun reload(change: PublicRoomsViewState.() -> PublicRoomsViewState) {
        // Cancelling first stops a request for the old search from appending its rooms to the new
        // list.
        currentJob?.cancel()
        since = null
        // hasMore is set to false so that LoadMore does nothing until the new search's first page
        // arrives.
        setState { change().copy(publicRooms = emptyList(), hasMore = false) }
        withState { state ->
            if (explicitTermFilter.canSearchFor(state.currentFilter)) {
                load(state)
            } else {
                setState { copy(asyncPublicRoomsRequest = Success(Unit)) }
            }
        }
    }

    private fun load(state: PublicRoomsViewState) {
        setState { copy(asyncPublicRoomsRequest = Loading()) }
        currentJob = viewModelScope.launch {
            val directory = state.roomDirectoryData
            // A blank search is sent with no search term, which lists every room of the chosen
            // kind.
            val filter = PublicRoomsFilter(searchTerm = state.currentFilter.ifBlank { null }, roomTypes = state.roomType.roomTypes)
            val params = PublicRoomsParams(limit = PAGE_SIZE, since = since, filter = filter,
                    includeAllNetworks = directory.includeAllNetworks, thirdPartyInstanceId = directory.thirdPartyInstanceId)
            val response = try {
                session.roomDirectoryService().getPublicRooms(directory.homeServer, params)
            } catch (failure: Throwable) {
                // Cancellation from a newer search is rethrown, so the job ends without showing an
                // error.
                if (failure is CancellationException) throw failure
                setState { copy(asyncPublicRoomsRequest = Fail(failure)) }
                return@launch
            }
            // Rooms are filtered after paging, so a page can add fewer than PAGE_SIZE rows, or
            // none, while hasMore stays true. A null next batch marks the last page.
            since = response.nextBatch
            val rooms = response.chunk.orEmpty().filter { explicitTermFilter.isValid(it) }
            setState {
                copy(publicRooms = publicRooms + rooms, hasMore = response.nextBatch != null, asyncPublicRoomsRequest = Success(Unit))
            }
        }
    }

    private fun joinRoom(publicRoom: PublicRoom) {
        val roomId = publicRoom.roomId
        withState { state ->
            if (state.joinStates[roomId] == JoinState.JOINING || state.joinStates[roomId] == JoinState.JOINED) return@withState
            setState { copy(joinStates = joinStates + (roomId to JoinState.JOINING)) }
            viewModelScope.launch {
                val joinState = try {
                    // The directory's server is passed as the via server, or none when the
                    // directory is the user's own server.
                    session.roomService().joinRoom(roomId, viaServers = listOfNotNull(state.roomDirectoryData.homeServer))
                    JoinState.JOINED
                } catch (failure: Throwable) {
                    // Any failure is shown only as JOINING_ERROR on the row. The error itself is
                    // not kept.
                    JoinState.JOINING_ERROR
                }
                setState { copy(joinStates = joinStates + (roomId to joinState)) }
            }
        }
    }

    companion object : MavericksViewModelFactory<RoomDirectoryViewModel, PublicRoomsViewState> by hiltMavericksViewModelFactory() {
        /**
         * The number of rooms asked for per page, counted before the explicit-term filter removes
         * any.
         */
        private const val PAGE_SIZE = 20
    }
}
