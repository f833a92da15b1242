/*
 * Keeps a room's tag lists for a tag-editing screen and applies requests to add or remove a tag.
 * On construction it looks up the room by the id in the initial state. If the room is found, it
 * combines that room's live summary with the live summaries of all joined rooms. Each emission
 * rewrites roomTags and availableTags in state. handle starts one coroutine per action and posts a
 * Failure event when the tag call throws.
 */
package im.vector.app.features.home.room.list.actions

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.spaces.RoomTagItem
import im.vector.app.features.spaces.displayNameForTag
import im.vector.app.features.spaces.tagSortKey
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

class RoomTagViewModel @AssistedInject constructor(
        @Assisted initialState: RoomTagViewState,
        session: Session,
        private val stringProvider: StringProvider
) : VectorViewModel<RoomTagViewState, RoomTagAction, RoomTagViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomTagViewModel, RoomTagViewState> {
        override fun create(state: RoomTagViewState): RoomTagViewModel
    }

    companion object : MavericksViewModelFactory<RoomTagViewModel, RoomTagViewState> by hiltMavericksViewModelFactory()

    /**
     * Null when the session has no room with this id; then no observation starts and every action
     * in handle is skipped.
     */
    private val room = session.getRoom(initialState.roomId)

    init {
        room?.let { observeTags(session, it) }
    }

    private fun observeTags(session: Session, room: Room) {
        val liveRoomTagsFlow = session.flow().liveRoomSummaries(
                roomSummaryQueryParams { memberships = listOf(Membership.JOIN) },
                sortOrder = RoomSortOrder.NONE
        )

        // If liveRoomSummary returns null, the safe calls below skip the whole chain and state
        // keeps its empty default lists; distinctUntilChanged drops consecutive equal summaries of
        // this room.
        val selectedRoomTagsFlow = room.flow().liveRoomSummary()?.distinctUntilChanged()

        selectedRoomTagsFlow?.combine(liveRoomTagsFlow) { room, allRooms ->
            // Section tags are not shown as user tags
            val currentRoomTags = room.getOrNull()?.tags?.map { it.name }.orEmpty()
                    .filterNot { it.startsWith("element.io.section.") }
            // Tag names from every joined room are deduplicated before mapping, so a tag present
            // on two rooms yields one item; items are ordered by tagSortKey of the name.
            val allTags = allRooms.flatMap { it.tags.map { r -> r.name } }
                    .distinct()
                    .filterNot { it.startsWith("element.io.section.") }
                    .mapNotNull {
                        RoomTagItem(
                                name = it,
                                shortName = displayNameForTag(stringProvider, it),
                                sortOrder = 0
                        )
                    }
                    .sortedBy { tagSortKey(it.name) }

            // Builds a pair: this room's own tags, sorted the same way, and the pool minus names
            // the room already carries; for example room tags [a] and pool [a, b] give ([a], [b]).
            currentRoomTags
                    .mapNotNull {
                        RoomTagItem(
                                name = it,
                                shortName = displayNameForTag(stringProvider, it),
                                sortOrder = 0
                        )
                    }
                    .sortedBy { tagSortKey(it.name) } to
                    allTags.filterNot { currentRoomTags.contains(it.name) }
        }?.setOnEach(
                { (currentRoomTags, allTags) -> copy(roomTags = currentRoomTags, availableTags = allTags) }
        )
    }

    override fun handle(action: RoomTagAction) {
        when (action) {
            is RoomTagAction.AddTag ->
                room?.run {
                    viewModelScope.launch {
                        try {
                            // This method never writes state; the lists change only when the
                            // observed summaries emit after the tag update.
                            tagsService().addTag(action.tag, 0.5)
                        } catch (t: Throwable) {
                            // Errors reach the view as one-shot events, not as state.
                            _viewEvents.post(RoomTagViewEvents.Failure(t))
                        }
                    }
                }
            is RoomTagAction.RemoveTag ->
                room?.run {
                    viewModelScope.launch {
                        try {
                            tagsService().deleteTag(action.tag)
                        } catch (t: Throwable) {
                            _viewEvents.post(RoomTagViewEvents.Failure(t))
                        }
                    }
                }
        }
    }
}
