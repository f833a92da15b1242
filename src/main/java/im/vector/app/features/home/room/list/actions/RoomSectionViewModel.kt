/*
 * Backs a screen that puts one room into a custom section and creates, renames or deletes those
 * sections. The init block joins the room's live summary with the section list from RoomSections
 * and writes the room's current section tag and all custom sections into state. Each UI action
 * goes through handle and runs in viewModelScope. Moves go through moveToSection, which rewrites
 * the room's tags and then posts Dismiss. Errors are posted as Failure events.
 */
package im.vector.app.features.home.room.list.actions

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.home.room.list.sections.RoomSections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow

class RoomSectionViewModel @AssistedInject constructor(
        @Assisted initialState: RoomSectionViewState,
        private val session: Session,
        private val spaceStateHandler: SpaceStateHandler
) : VectorViewModel<RoomSectionViewState, RoomSectionAction, RoomSectionViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomSectionViewModel, RoomSectionViewState> {
        override fun create(initialState: RoomSectionViewState): RoomSectionViewModel
    }

    /**
     * Mavericks builds this view model through Hilt, which calls Factory.create with the initial
     * state.
     */
    companion object : MavericksViewModelFactory<RoomSectionViewModel, RoomSectionViewState> by hiltMavericksViewModelFactory()

    /**
     * Nullable: when the session has no room with this id, init subscribes to nothing and both
     * move actions do nothing.
     */
    private val room = session.getRoom(initialState.roomId)

    init {
        /**
         * Emits whenever either the summary or the section list changes, and distinctUntilChanged
         * drops repeated summaries. The section list puts aboveChats before belowChats.
         */
        room?.flow()
                ?.liveRoomSummary()
                ?.distinctUntilChanged()
                ?.combine(RoomSections.flow(session)) { roomSummary, sections ->
                    // first custom section tag of the room, if any
                    roomSummary.getOrNull()?.tags?.map { it.name }.orEmpty()
                            .firstOrNull { it.startsWith("element.io.section.") } to sections.aboveChats + sections.belowChats
                }
                ?.setOnEach { (currentlySelectedSection, customSections) ->
                    copy(roomId, currentlySelectedSection, customSections)
                }
    }

    override fun handle(action: RoomSectionAction) {
        when (action) {
            is RoomSectionAction.MoveToSection -> {
                // a null tag removes the room from its custom sections
                room?.let {
                    moveToSection(it, action.tag)
                }
            }
            is RoomSectionAction.CreateSectionAndMove -> {
                viewModelScope.launch {
                    try {
                        // When no space is selected, "home-space" is passed as the space id. If
                        // creation throws, the move never runs. moveToSection starts its own
                        // coroutine and reports its own failures, so this catch only sees creation
                        // errors.
                        val sectionTag = RoomSections.createSection(session, action.name, spaceStateHandler.getCurrentSpace()?.roomId ?: "home-space")
                        room?.let {
                            moveToSection(it, sectionTag)
                        }
                    } catch (failure: Throwable) {
                        _viewEvents.post(RoomSectionViewEvents.Failure(failure))
                    }
                }
            }
            is RoomSectionAction.RenameSection -> {
                viewModelScope.launch {
                    runCatching {
                        RoomSections.renameSection(session, action.tag, action.newName)
                    }.onFailure {
                        _viewEvents.post(RoomSectionViewEvents.Failure(it))
                    }
                }
            }
            is RoomSectionAction.RequestDeleteSection -> {
                viewModelScope.launch {
                    val isSectionEmpty = withContext(Dispatchers.IO) {
                        // Runs the query on the IO dispatcher. It counts rooms carrying the tag,
                        // so the prompt can show whether deleting would empty a section that still
                        // has rooms.
                        session.roomService().getRoomSummaries(roomSummaryQueryParams { hasTag = action.tag }, RoomSortOrder.NONE).isEmpty()
                    }
                    _viewEvents.post(RoomSectionViewEvents.PromptDeleteSection(action.tag, isSectionEmpty))
                }
            }
            is RoomSectionAction.DeleteSection -> {
                // delete a user section tag
                viewModelScope.launch {
                    runCatching {
                        RoomSections.deleteSection(session, action.tag)
                    }.onSuccess {
                        // if you deleted the currently selected one, dismiss
                        val currentTag = awaitState().currentSectionTag
                        if (currentTag == action.tag) {
                            _viewEvents.post(RoomSectionViewEvents.Dismiss.INSTANCE)
                        }
                    }.onFailure {
                        _viewEvents.post(RoomSectionViewEvents.Failure(it))
                    }
                }
            }
        }
    }

    private fun moveToSection(room: Room, target: String?) {
        viewModelScope.launch {
            try {
                val currentTags = room.roomSummary()?.tags?.map { it.name }.orEmpty()
                // Keeps any tag equal to target. With tags [m.favourite, element.io.section.a] and
                // target element.io.section.b, both tags are deleted. With a null target, only
                // element.io.section.a goes and m.favourite stays.
                currentTags.filter {
                    it != target && (
                            // delete extra user defined sections
                            it.startsWith("element.io.section.") ||
                                    // delete low priority and fav if user defined section
                                    (it == "m.favourite" || it == "m.lowpriority") && target != null)
                }.forEach { tag ->
                    room.tagsService().deleteTag(tag)
                }
                // Adds the target with order 0.5, but only when the room did not already have it,
                // so moving a room into its current section changes nothing.
                target?.takeIf { !currentTags.contains(it) }?.let { newUserSection ->
                    room.tagsService().addTag(newUserSection, 0.5)
                }
                // Posted only after every tag delete and add has returned. Any exception from them
                // skips this and posts Failure instead.
                _viewEvents.post(RoomSectionViewEvents.Dismiss.INSTANCE)
            } catch (failure: Throwable) {
                _viewEvents.post(RoomSectionViewEvents.Failure(failure))
            }
        }
    }
}
