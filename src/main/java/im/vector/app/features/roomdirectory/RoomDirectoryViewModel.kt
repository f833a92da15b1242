package im.vector.app.features.roomdirectory

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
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

    private var since: String? = null
    private var currentJob: Job? = null

    init {
        load(initialState.currentFilter)
    }

    override fun handle(action: RoomDirectoryAction) {
        when (action) {
            is `RoomDirectoryAction$FilterWith` -> filterWith(action.filter)
            is `RoomDirectoryAction$LoadMore` -> withState { if (it.hasMore && it.asyncPublicRoomsRequest !is Loading) load(it.currentFilter) }
            is `RoomDirectoryAction$JoinRoom` -> joinRoom(action.publicRoom)
            else -> Unit
        }
    }

    private fun filterWith(filter: String) {
        currentJob?.cancel()
        since = null
        setState { copy(currentFilter = filter, publicRooms = emptyList(), hasMore = false) }
        if (explicitTermFilter.canSearchFor(filter)) {
            load(filter)
        } else {
            setState { copy(asyncPublicRoomsRequest = Success(Unit)) }
        }
    }

    private fun load(filter: String) {
        setState { copy(asyncPublicRoomsRequest = Loading()) }
        currentJob = viewModelScope.launch {
            val params = PublicRoomsParams(limit = PAGE_SIZE, since = since, filter = PublicRoomsFilter(searchTerm = filter.ifBlank { null }))
            val response = try {
                session.roomDirectoryService().getPublicRooms(null, params)
            } catch (failure: Throwable) {
                setState { copy(asyncPublicRoomsRequest = Fail(failure)) }
                return@launch
            }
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
                    session.roomService().joinRoom(roomId)
                    JoinState.JOINED
                } catch (failure: Throwable) {
                    JoinState.JOINING_ERROR
                }
                setState { copy(joinStates = joinStates + (roomId to joinState)) }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
