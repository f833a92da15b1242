/*
 * Drives the room list screen. It keeps the state's filtered list of joined rooms and the
 * initial-sync flag, builds the sections the fragment shows, and carries out the user's actions on
 * rooms and sections. The typed filter flows through roomFilter into the state and into each room
 * section; the drawer's selected tag reaches the sections through selectedTag. Sections are built
 * once at start, and again whenever the user's section setup emits a different layout, after the
 * jobs of the old sections are cancelled. One-off results, such as a room to open or a failure, go
 * to the fragment as view events.
 */
package im.vector.app.features.home.room.list

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.home.HomeScreenVisibility
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.spaces.WatchedRoomsParams
import im.vector.app.features.spaces.tags.TagFilterStateHandler
import im.vector.app.features.spaces.tags.TagFilterStateHandlerImpl
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import im.vector.app.features.home.room.list.sections.RoomSections
import im.voyage.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount
import kotlinx.coroutines.flow.combine
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.gallarel.android.sdk.internal.session.room.AndroidRoomService
import org.gallarel.android.sdk.flow.flow

/**
 * The joined rooms of the selected space (all of them in the home space), newest activity first,
 * narrowed to the names that hold the filter the user types.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RoomListViewModel @AssistedInject constructor(
        @Assisted initialState: RoomListViewState,
        private val session: Session,
        private val stringProvider: StringProvider,
        private val spaceStateHandler: SpaceStateHandler,
        private val tagFilterStateHandler: TagFilterStateHandler,
        private val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val vectorFeatures: StatelessDependency,
        @Suppress("unused") private val homeScreenVisibility: HomeScreenVisibility,
) : VectorViewModel<RoomListViewState, RoomListAction, RoomListViewEvents>(initialState) {

    /**
     * Lets the dependency injector build the view model with the initial state that Mavericks
     * hands it; the other constructor arguments come from injection.
     */
    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomListViewModel, RoomListViewState> {
        override fun create(initialState: RoomListViewState): RoomListViewModel
    }

    /**
     * Mavericks uses this companion to create the view model, and it delegates to the
     * injection-backed factory. The string keys below name sections, both in the stored collapsed
     * flags and in the layout list.
     */
    companion object : MavericksViewModelFactory<RoomListViewModel, RoomListViewState> by hiltMavericksViewModelFactory() {
        const val INVITES = "invites"
        const val CHATS = RoomSections.CHATS
        const val SUGGESTED = "suggested"
        /**
         * Space key used when no space is selected: custom sections whose spaceId equals this are
         * the ones shown outside any space.
         */
        private const val HOME_SPACE = "home-space"
        /**
         * Room type of spaces. The joined-room queries exclude it so that spaces don't appear as
         * rooms.
         */
        private const val SPACE_TYPE = "m.space"
        /**
         * Prefix of the boolean preference that marks a section collapsed. The suffix is the
         * section key, so the invites flag is stored as ROOM_LIST_SECTION_COLLAPSED_invites.
         */
        private const val COLLAPSED_PREFIX = "ROOM_LIST_SECTION_COLLAPSED_"
    }

    /** Runs [block], telling the view [done] when it worked and the failure when it did not. */
    private fun launch(done: RoomListViewEvents?, block: suspend () -> Unit) {
        // Runs in the view model scope, so the work stops when the view model is cleared.
        viewModelScope.launch {
            // A null done posts nothing on success. Any thrown error, such as a failed server
            // call, is posted as a Failure event instead of escaping the coroutine.
            runCatching { block() }
                    .onSuccess { done?.let { _viewEvents.post(it) } }
                    .onFailure { _viewEvents.post(RoomListViewEvents.Failure(it)) }
        }
    }

    /**
     * Holds the typed filter. The state's room list and each room section combine with it, so a
     * new value refilters all of them without starting new queries.
     */
    private val roomFilter = MutableStateFlow(initialState.roomFilter)

    /** The sections of the list, in their order; built again when the user's sections change. */
    var sections: List<RoomsSection> = emptyList()
        /**
         * Only onSections replaces it. The fragment reads it after the first build and again after
         * each SectionsRebuilt event.
         */
        private set

    /**
     * Stores the collapsed flags of the sections.
     */
    private val prefs = vectorPreferences.defaultPrefs
    /**
     * Read once at construction. Only custom sections whose spaceId equals this are shown, and
     * reordering saves the order under it.
     */
    private val spaceKey = spaceStateHandler.getCurrentSpace()?.roomId ?: HOME_SPACE
    /**
     * The section keys of the last build, in order: custom tags plus CHATS. It stays empty until
     * the first build, and onSections compares against it to decide between rebuilding and only
     * renaming.
     */
    private var layout: List<String> = emptyList()
    /**
     * Collection jobs of the current sections. They are cancelled before a rebuild so that old
     * sections stop updating.
     */
    private var sectionJobs: List<Job> = emptyList()
    /**
     * Join progress of suggested rooms, by room ID: Loading while a join runs, then Success or
     * Fail. The suggested section receives this whole map next to its rooms.
     */
    private val joinEcho = MutableStateFlow<Map<String, Async<Unit>>>(emptyMap())
    /**
     * The tag picked in the drawer. When the handler isn't the implementation that exposes a flow,
     * a flow that stays null is used instead.
     */
    private val selectedTag: StateFlow<String?> = (tagFilterStateHandler as? TagFilterStateHandlerImpl)?.selectedTagFlow ?: MutableStateFlow(null)

    init {
        // Joined rooms of the current space, leaving out rooms that are themselves spaces.
        val queryParams = roomSummaryQueryParams {
            memberships = listOf(Membership.JOIN)
            spaceId = spaceStateHandler.getCurrentSpace()?.roomId
            excludeType = listOf(SPACE_TYPE)
        }
        // Each new room list or filter value emits the filter paired with the rooms whose display
        // name contains it, ignoring case; a blank filter keeps every room. Both are written to
        // the state together, so the rooms always match the roomFilter held beside them. Example:
        // the filter "dev" keeps "Android Dev" and "devops".
        session.flow().liveRoomSummaries(queryParams, RoomSortOrder.ACTIVITY)
                .combine(roomFilter) { rooms, filter ->
                    filter to rooms.filter { filter.isBlank() || it.displayName.contains(filter, ignoreCase = true) }
                }
                .setOnEach { (filter, rooms) -> copy(roomFilter = filter, rooms = rooms) }
        // Sets the flag while the first sync runs, and clears it for any other sync request state.
        session.syncService().getSyncRequestStateFlow()
                .setOnEach { copy(isInitialSyncInProgress = it is SyncRequestState.InitialSyncProgressing) }
        // Builds the sections synchronously from the current setup, so sections is filled before
        // the fragment reads it. This first build posts no event.
        onSections(RoomSections.get(session))
        // Later setups also pass through onSections. A setup with the same layout as the current
        // one only posts the section names.
        RoomSections.flow(session).onEach { onSections(it) }.launchIn(viewModelScope)
    }

    /**
     * Builds the sections for the user's [roomSections]: invites, the custom sections above the
     * chats, the chats (the joined rooms in no custom section), the custom sections below, and
     * in a space its suggested rooms. When only names changed, the sections are kept and renamed.
     */
    private fun onSections(roomSections: RoomSections) {
        // Only the custom sections of this space count; the rest are ignored.
        val above = roomSections.aboveChats.filter { it.spaceId == spaceKey }
        val below = roomSections.belowChats.filter { it.spaceId == spaceKey }
        val custom = above + below
        // Example: aboveChats [a] and belowChats [b, c] give the layout [a, CHATS, b, c]. CHATS is
        // always present, so a new layout is never empty.
        val newLayout = above.map { it.tag } + CHATS + below.map { it.tag }
        // Same keys in the same order: the existing sections and jobs stay, and the fragment gets
        // the names by tag, whether or not any name changed.
        if (newLayout == layout) {
            _viewEvents.post(RoomListViewEvents.SectionsRenamed(custom.associate { it.tag to it.name }))
            return
        }
        // Only the first build finds layout still empty, so only the first build skips
        // SectionsRebuilt.
        val firstBuild = layout.isEmpty()
        layout = newLayout
        // Stops the flows that feed the old sections before new ones start.
        sectionJobs.forEach { it.cancel() }
        val jobs = mutableListOf<Job>()
        // Tags of the custom sections, used to keep their rooms out of the chats section.
        val customTags = custom.map { it.tag }.toSet()
        // Makes a section whose rooms come from query for the selected tag, narrowed by keep and
        // by the typed filter. The key names the section's collapsed flag. Its collection job is
        // added to jobs, so the next rebuild cancels it.
        fun roomsSection(name: String, key: String, customTag: String?, reorderTag: String?, query: (String?) -> RoomSummaryQueryParams,
                         keep: (RoomSummary) -> Boolean): RoomsSection {
            val pages = MutableLiveData<PagedList<RoomSummary>>()
            // The stored flag means collapsed, so it is inverted here; a missing flag means
            // expanded.
            val section = RoomsSection(name, livePages = pages, customTag = customTag, reorderTag = reorderTag,
                    isExpanded = MutableLiveData(!prefs.getBoolean(COLLAPSED_PREFIX + key, false)))
            // flatMapLatest drops the running query whenever the drawer tag changes and starts a
            // new one for the new tag.
            jobs += selectedTag.flatMapLatest { tag -> session.flow().liveRoomSummaries(query(tag), RoomSortOrder.ACTIVITY) }
                    .combine(roomFilter) { rooms, filter -> rooms.filter { keep(it) && (filter.isBlank() || it.displayName.contains(filter, ignoreCase = true)) } }
                    .onEach { rooms ->
                        pages.value = rooms.toPagedList()
                        // Each emission also sets the room count shown in the header.
                        section.itemCount.value = rooms.size
                        // Sums notifications and highlights over the rooms shown after filtering.
                        // Example: rooms with 2 and 3 notifications and one highlight between them
                        // give (5, 1).
                        section.notificationCount.value = RoomAggregateNotificationCount(rooms.sumOf { it.notificationCount }, rooms.sumOf { it.highlightCount })
                    }
                    .launchIn(viewModelScope)
            return section
        }
        // Read again at each build, unlike spaceKey. A non-null value adds the suggested section.
        val spaceId = spaceStateHandler.getCurrentSpace()?.roomId
        // Query for the joined, non-space rooms of the current space, with the given tag passed as
        // hasTag.
        fun joined(tag: String? = null) = roomSummaryQueryParams { memberships = listOf(Membership.JOIN); this.spaceId = spaceId; hasTag = tag; excludeType = listOf(SPACE_TYPE) }
        // Invites always come first. Their query ignores the selected tag, keep accepts every
        // invite, and INVITES is the key of their collapsed flag.
        val built = mutableListOf(roomsSection(stringProvider.getString(R.string.invitations_header), INVITES, null, null,
                { roomSummaryQueryParams { memberships = listOf(Membership.INVITE) } }) { true })
        // Follows the layout order, so custom sections land above or below the chats as stored.
        newLayout.forEach { key ->
            built += if (key == CHATS) {
                // The tag filter picked in the drawer narrows the chats: to the rooms with the tag,
                // or to the watched rooms (which the user follows without joining).
                roomsSection(stringProvider.getString(R.string.bottom_action_rooms), CHATS, null, CHATS, { tag ->
                    if (tag == WatchedRoomsParams.WATCHING_TAG) roomSummaryQueryParams(WatchedRoomsParams) else joined(tag)
                }) { room -> room.tags.none { it.name in customTags } }
            } else {
                // A custom section uses its tag as key, custom tag and reorder tag. Its query
                // takes only rooms with that tag, whatever tag is picked in the drawer. first
                // always finds a match, because every non-CHATS key in the layout came from
                // custom.
                roomsSection(custom.first { it.tag == key }.name, key, key, key, { joined(key) }) { true }
            }
        }
        // Suggested rooms come last, and only inside a space. Their job joins the same list, so it
        // is cancelled together with the others.
        if (spaceId != null) built += suggestedSection(spaceId, jobs)
        sectionJobs = jobs
        sections = built
        // Posted after sections is replaced, so the fragment finds the new list when it rebuilds
        // its adapters.
        if (!firstBuild) _viewEvents.post(RoomListViewEvents.SectionsRebuilt)
    }

    /** The rooms [spaceId] suggests that the user has not joined. */
    private fun suggestedSection(spaceId: String, jobs: MutableList<Job>): RoomsSection {
        // Carries the unjoined suggested rooms together with the join progress map.
        val suggested = MutableLiveData<SuggestedRoomInfo>()
        // Its collapsed flag uses the SUGGESTED key, the same key ToggleSection picks for a
        // section with liveSuggested.
        val section = RoomsSection(stringProvider.getString(R.string.suggested_header), liveSuggested = suggested,
                isExpanded = MutableLiveData(!prefs.getBoolean(COLLAPSED_PREFIX + SUGGESTED, false)))
        // Runs until the next rebuild cancels it; the collect doesn't return while the room flow
        // is alive.
        jobs += viewModelScope.launch {
            // The space's suggested children are fetched once. If the call fails, the list is
            // empty and the section stays empty instead of failing.
            val children = runCatching { session.spaceService().querySpaceChildren(spaceId, suggestedOnly = true).children }.getOrNull().orEmpty()
            // All joined rooms in any space, so a child joined anywhere drops out of the
            // suggestions.
            session.flow().liveRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                    .combine(joinEcho) { joined, echo ->
                        val joinedIds = joined.map { it.roomId }.toSet()
                        // Keeps the children still flagged as suggested and not yet joined.
                        // Example: children A, B and C, with B joined, give A and C.
                        SuggestedRoomInfo(children.filter { it.suggested && it.summary.roomId !in joinedIds }, echo)
                    }
                    .collect {
                        suggested.value = it
                        // The count follows the unjoined rooms; the typed filter doesn't apply to
                        // this section.
                        section.itemCount.value = it.rooms.size
                    }
        }
        return section
    }

    /** Favourite and low priority exclude each other: putting one on takes the other off. */
    private suspend fun toggleTag(roomId: String, tag: String) {
        // An unknown room does nothing.
        val room = session.getRoom(roomId) ?: return
        // Current tag names from the room summary; no summary means no tags.
        val tags = room.roomSummary()?.tags?.map { it.name }.orEmpty()
        // A tag that is already present is removed, and nothing else changes.
        if (tag in tags) {
            room.tagsService().deleteTag(tag)
            return
        }
        // Only these two Matrix tags have a partner; any other tag is added without removing
        // anything. Example: adding m.lowpriority to a favourite room first deletes m.favourite.
        val other = mapOf("m.favourite" to "m.lowpriority", "m.lowpriority" to "m.favourite")[tag]
        if (other != null && other in tags) room.tagsService().deleteTag(other)
        room.tagsService().addTag(tag, 0.5)
    }

    /**
     * Turns each user action into a state change, an event or a session call. Most session calls
     * go through launch, so their errors reach the view as Failure.
     */
    override fun handle(action: RoomListAction) {
        when (action) {
            is RoomListAction.FilterWith -> roomFilter.value = action.filter
            // A watched room the user is not in is looked into first, so that it opens with its history where that is readable.
            is RoomListAction.SelectRoom -> if (action.roomSummary.membership != Membership.NONE) {
                // A room the user has a membership in opens at once.
                _viewEvents.post(RoomListViewEvents.SelectRoom(action.roomSummary))
            } else viewModelScope.launch {
                // Peeking failures are ignored, and the room opens either way.
                runCatching { (session.roomService() as AndroidRoomService).startPeeking(action.roomSummary.roomId) }
                _viewEvents.post(RoomListViewEvents.SelectRoom(action.roomSummary))
            }
            is RoomListAction.AcceptInvitation -> launch(RoomListViewEvents.SelectRoom(action.roomSummary, isInviteAlreadyAccepted = true)) {
                // A successful join opens the room, marked as already accepted; a failed join
                // posts Failure instead.
                session.roomService().joinRoom(action.roomSummary.roomId)
            }
            is RoomListAction.RejectInvitation -> launch(RoomListViewEvents.Done) { session.roomService().leaveRoom(action.roomSummary.roomId) }
            is RoomListAction.JoinSuggestedRoom -> {
                // Shows the join as running at once, before the call is made.
                joinEcho.value = joinEcho.value + (action.roomId to Loading())
                viewModelScope.launch {
                    // Without servers to join through, the space's own server is tried.
                    val via = action.viaServers.ifEmpty { listOfNotNull(spaceStateHandler.getCurrentSpace()?.roomId?.substringAfter(':')) }
                    val result = runCatching { session.roomService().joinRoom(action.roomId, viaServers = via) }
                    // Replaces the Loading entry with the outcome. A failed join stays in the map
                    // as Fail and isn't posted as an event.
                    joinEcho.value = joinEcho.value + (action.roomId to result.fold({ Success(Unit) }, { Fail(it) }))
                }
            }
            is RoomListAction.ToggleSection -> {
                // A null value counts as expanded, the same as a section's default.
                val expanded = action.section.isExpanded.value != false
                action.section.isExpanded.value = !expanded
                // Picks the key the section was built with: chats and custom sections have a
                // reorder tag, the suggested section has liveSuggested, and only invites have
                // neither.
                val key = action.section.reorderTag ?: action.section.customTag ?: if (action.section.liveSuggested != null) SUGGESTED else INVITES
                // Saves the old expanded value as the collapsed flag, so collapsing an expanded
                // section stores true.
                prefs.edit().putBoolean(COLLAPSED_PREFIX + key, expanded).apply()
            }
            is RoomListAction.RenameSection -> launch(null) { RoomSections.renameSection(session, action.tag, action.name) }
            is RoomListAction.DeleteSection -> launch(null) { RoomSections.deleteSection(session, action.tag) }
            is RoomListAction.ReorderSections -> launch(null) { RoomSections.reorderSections(session, spaceKey, action.reorderTags) }
            is RoomListAction.ChangeRoomNotificationState -> launch(null) {
                // An unknown room is skipped without an error.
                session.getRoom(action.roomId)?.roomPushRuleService()?.setRoomNotificationState(action.notificationState)
            }
            is RoomListAction.ToggleTag -> launch(null) { toggleTag(action.roomId, action.tag) }
            is RoomListAction.LeaveRoom -> launch(RoomListViewEvents.Done) { session.roomService().leaveRoom(action.roomId) }
        }
    }
}
