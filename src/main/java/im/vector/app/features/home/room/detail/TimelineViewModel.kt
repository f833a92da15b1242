/*
 * Runs the timeline screen of one room. Construction looks up the room, opens its timeline,
 * subscribes to its snapshots and starts it; onCleared undoes this. handle routes each screen
 * action to a handler, and every handler returns early when the room is not known. Each timeline
 * snapshot refreshes the live-location flag in the state and starts decrypting the PGP messages it
 * has not yet asked for, one after the other. The pgpRequested set carries the requested ids
 * across snapshots, and failures go to the screen as view events.
 */
package im.vector.app.features.home.room.detail

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.TwoDependencyHolder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.attachments.SendMediaMaterializer
import im.vector.app.features.createdirect.DirectRoomHelper
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import im.vector.app.features.home.room.detail.location.RedactLiveLocationShareEventUseCase
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase
import im.vector.app.features.home.room.detail.poll.VoteToPollUseCase
import im.vector.app.features.home.room.detail.sticker.StickerPickerActionHandler
import im.vector.app.features.home.room.detail.timeline.factory.TimelineFactory
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.home.room.detail.timeline.helper.TimelineRetrieversFactory
import im.vector.app.features.home.room.typing.TypingHelper
import im.vector.app.features.location.live.StopLiveLocationShareUseCase
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.pgp.PgpRoomEncryptor
import im.vector.app.features.raw.wellknown.CryptoConfig
import im.vector.app.features.reactions.data.RecentEmojiDataSource
import im.vector.app.features.redaction.MassRedactionManager
import im.vector.app.features.redaction.preservation.RedactedContentRepository
import im.vector.app.features.settings.VectorDataStore
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.internal.session.room.DefaultRoom
import timber.log.Timber

/**
 * The timeline of a room: its events, paging, read receipts and the actions on its events.
 */
class TimelineViewModel @AssistedInject constructor(
        @Assisted initialState: RoomDetailViewState,
        private val vectorPreferences: VectorPreferences,
        private val vectorDataStore: VectorDataStore,
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
        private val session: Session,
        private val rawService: RawService,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val stickerPickerActionHandler: StickerPickerActionHandler,
        private val typingHelper: TypingHelper,
        private val directRoomHelper: DirectRoomHelper,
        private val notificationDrawerManager: NotificationDrawerManager,
        private val locationSharingServiceConnection: LocationSharingServiceConnection,
        private val stopLiveLocationShareUseCase: StopLiveLocationShareUseCase,
        private val redactLiveLocationShareEventUseCase: RedactLiveLocationShareEventUseCase,
        private val cryptoConfig: CryptoConfig,
        private val timelineFactory: TimelineFactory,
        private val spaceStateHandler: SpaceStateHandler,
        private val voteToPollUseCase: VoteToPollUseCase,
        private val getPinnedEventsUseCase: GetPinnedEventsUseCase,
        private val massRedactionManager: MassRedactionManager,
        private val recentEmojiDataSource: RecentEmojiDataSource,
        private val timelineRetrieversFactory: TimelineRetrieversFactory,
        private val pgpRoomEncryptor: PgpRoomEncryptor,
        private val dependencyHolder: TwoDependencyHolder,
        private val redactedContentRepository: RedactedContentRepository,
        private val sendMediaMaterializer: SendMediaMaterializer,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val audioMessagePlaybackTracker: AudioMessagePlaybackTracker,
) : VectorViewModel<RoomDetailViewState, VectorViewModelAction, VectorViewEvents>(initialState), Timeline.Listener {

    // Null when the session does not know the room id, so every use below goes through a null
    // check.
    private val room = session.roomService().getRoom(initialState.roomId)

    // Made once for this view model; onTimelineUpdated uses its decryptor to spot PGP bodies and
    // its decrypt call to decrypt them.
    val pgpDecryptionRetriever = timelineRetrieversFactory.createPgpDecryptionRetriever()
    val replyPreviewRetriever = timelineRetrieversFactory.createReplyPreviewRetriever(initialState.roomId)

    /** The PGP messages whose decryption was asked for. */
    private val pgpRequested = HashSet<String>()

    /**
     * The room's timeline, opened at the event the screen was opened on or else at its live end;
     * null when the room is not known.
     */
    val timeline: Timeline? = room?.timelineService()?.createTimeline(initialState.eventId, timelineFactory.timelineSettingsFactory.create(null))

    // When the room is unknown, the timeline is null and nothing is started, but the pinned events
    // are still loaded for the room id.
    init {
        // The listener is registered before start, so the snapshots that start produces reach
        // onTimelineUpdated.
        timeline?.addListener(this)
        timeline?.start()
        // Each emission of pinned events is copied into the view state.
        getPinnedEventsUseCase.execute(initialState.roomId).setOnEach { copy(pinnedEvents = it) }
        // Any failure of onRoomDisplayed is dropped by runCatching, so the screen opens
        // regardless.
        if (room != null) viewModelScope.launch { runCatching { session.roomService().onRoomDisplayed(initialState.roomId) } }
    }

    // This is a when statement without an else branch, so any action not listed here does nothing.
    override fun handle(action: VectorViewModelAction) {
        when (action) {
            is RoomDetailAction.LoadMoreTimelineEvents -> handleLoadMore(action)
            is RoomDetailAction.TimelineEventTurnsVisible -> handleEventVisible(action)
            is RoomDetailAction.RedactAction -> handleRedactEvent(action)
            is RoomDetailAction.JoinAndOpenReplacementRoom -> handleJoinAndOpenReplacementRoom()
            is RoomDetailAction.SendMedia -> handleSendMedia(action)
            is RoomDetailAction.SendSticker -> room?.let { stickerPickerActionHandler.sendSticker(it.roomId, action.sticker) }
            is RoomDetailAction.VoteToPoll -> room?.let { voteToPollUseCase.execute(it.roomId, action.eventId, action.optionId) }
            // StopLiveLocationSharing is matched by equality, not by type. The stop call runs in a
            // coroutine because execute is called from one.
            RoomDetailAction.StopLiveLocationSharing -> room?.let { viewModelScope.launch { stopLiveLocationShareUseCase.execute(it.roomId) } }
        }
    }

    /** Asks for a page of older (or newer) events, unless one is loading or there is no more. */
    private fun handleLoadMore(action: RoomDetailAction.LoadMoreTimelineEvents) {
        // Three cases end here with nothing done: no timeline, nothing more to load in that
        // direction, or a page already loading. This keeps a fast scroll from stacking requests.
        val timeline = timeline ?: return
        if (!timeline.hasMoreToLoad(action.direction) || timeline.getPaginationState(action.direction).isLoading) return
        // Asks for up to PAGINATION_COUNT (50) events in the requested direction.
        timeline.paginate(action.direction, PAGINATION_COUNT)
    }

    /**
     * An event the user sees is read: the read receipt and the read marker move to it when it is
     * newer than the one the user has.
     */
    private fun handleEventVisible(action: RoomDetailAction.TimelineEventTurnsVisible) {
        // Only a DefaultRoom gives access to readService here; any other room implementation skips
        // read marking.
        val room = room as? DefaultRoom ?: return
        val eventId = action.event.eventId
        // Local echoes and events still being sent are skipped, so the receipt never moves to one
        // of them.
        if (action.event.isLocalEcho || action.event.sendState.isSending()) return
        // An event already read sends nothing, so scrolling back over old events causes no network
        // calls.
        if (room.readService().isEventRead(eventId)) return
        viewModelScope.launch {
            // The receipt and the marker share one runCatching block. If the receipt throws, the
            // marker is not set, and the failure is only logged.
            runCatching { room.readService().setReadReceipt(eventId); room.readService().setReadMarker(eventId) }
                    .onFailure { Timber.w(it, "Failed to set the read receipt") }
        }
    }

    private fun handleRedactEvent(action: RoomDetailAction.RedactAction) {
        // When the room is unknown or the target event is not in it, nothing is redacted.
        // Otherwise the root event is redacted with the given reason.
        val event = room?.getTimelineEvent(action.targetEventId) ?: return
        room.sendService().redactEvent(action.reason, event.root)
    }

    /** Joins the room named by this room's tombstone, then has the screen open it. */
    private fun handleJoinAndOpenReplacementRoom() {
        // No tombstone, or a replacement_room value that is not a String, ends the call without
        // any view event.
        val tombstone = room?.stateService()?.getStateEvent(EventType.STATE_ROOM_TOMBSTONE, QueryStringValue.IsNull)
        val replacementRoomId = tombstone?.content?.get("replacement_room") as? String ?: return
        viewModelScope.launch {
            try {
                // OpenRoom is posted only after the join returns. A join failure skips it and
                // posts Failure instead.
                session.roomService().joinRoom(replacementRoomId)
                _viewEvents.post(RoomDetailViewEvents.OpenRoom(replacementRoomId))
            } catch (failure: Throwable) {
                _viewEvents.post(RoomDetailViewEvents.Failure(failure))
            }
        }
    }

    /**
     * Sends each attachment as its own event, or replaces the media of the edited event with the
     * first one. The caption goes with the last attachment unless the attachments have their own.
     */
    private fun handleSendMedia(action: RoomDetailAction.SendMedia) {
        val room = room ?: return
        viewModelScope.launch {
            // Materializing happens inside the coroutine, before either the edit path or the send
            // path runs.
            val attachments = sendMediaMaterializer.materialize(action.attachments)
            val formattedCaption = action.formattedCaption?.toString()
            // An edit sends only the first materialized attachment, or null if there are none; any
            // further attachments are ignored.
            if (action.editEventId != null) {
                room.sendService().sendMediaEdit(room.getTimelineEvent(action.editEventId), attachments.firstOrNull(),
                        action.compressBeforeSending, action.caption, formattedCaption, action.autoMarkdown)
                return@launch
            }
            // A reply is sent as a map holding the replied-to event id, and every attachment
            // carries the same map.
            val inReplyTo = action.replyTo?.let { mapOf("event_id" to it.eventId) }
            attachments.forEachIndexed { index, attachment ->
                val isLast = index == attachments.lastIndex
                // Example without slashCaptions: with three attachments and caption "hi", indices
                // 0 and 1 get null and index 2 gets "hi". With slashCaptions ["a"] and two
                // attachments, index 0 gets "a" and index 1 gets null from getOrNull.
                val caption = if (action.slashCaptions != null) action.slashCaptions.getOrNull(index) else action.caption.takeIf { isLast }
                // The formatted caption goes only with the last attachment, and only when
                // slashCaptions is null, so it always matches the plain caption chosen above.
                room.sendService().sendMedia(attachment, action.compressBeforeSending, emptySet<String>(), inReplyTo = inReplyTo,
                        msgPrefix = caption, msgPrefixFormatted = formattedCaption.takeIf { action.slashCaptions == null && isLast },
                        autoMarkdown = action.autoMarkdown)
            }
        }
    }

    /**
     * Decrypts the PGP messages of the snapshot, each once, one after the other; when the PGP app
     * needs the user, the screen shows it and this one and the rest wait for the next snapshot.
     */
    override fun onTimelineUpdated(snapshot: List<TimelineEvent>) {
        viewModelScope.launch {
            // The flag is true when any running live-location share in this room belongs to the
            // current user; for a room that is not a DefaultRoom, the empty list makes it false.
            // It runs in its own coroutine, so it never waits for PGP work.
            val sharing = (room as? DefaultRoom)?.locationSharingService()?.getRunningLiveLocationShareSummaries().orEmpty().any { it.userId == session.myUserId }
            setState { copy(isSharingLiveLocation = sharing) }
        }
        // Collects an (eventId, body) pair for each event whose last message body is a PGP message
        // not yet requested. Events without message content drop out.
        val pgpMessages = snapshot.mapNotNull { event ->
            event.getLastMessageContent()?.body?.takeIf { event.eventId !in pgpRequested && pgpDecryptionRetriever.pgpDecryptor.isPgpMessage(it) }?.let { event.eventId to it }
        }
        if (pgpMessages.isEmpty()) return
        // The ids are marked before decryption starts, so a snapshot arriving mid-decryption does
        // not request them again.
        pgpRequested += pgpMessages.map { it.first }
        viewModelScope.launch {
            // Decryptions run one at a time, in snapshot order.
            for ((index, message) in pgpMessages.withIndex()) {
                val outcome = pgpDecryptionRetriever.decrypt(message.first, message.second)
                if (outcome is PgpDecryptor.Outcome.NeedsInteraction) {
                    // This message and all later ones are unmarked, so the next snapshot retries
                    // them. Example: with four messages and index 1 needing interaction, ids 1, 2
                    // and 3 are removed and id 0 stays marked.
                    pgpRequested -= pgpMessages.drop(index).map { it.first }.toSet()
                    _viewEvents.post(RoomDetailViewEvents.LaunchPgpInteraction(outcome.pendingIntent))
                    return@launch
                }
            }
        }
    }

    // Timeline failures are not handled here; they only reach the screen as a Failure event.
    override fun onTimelineFailure(throwable: Throwable) {
        _viewEvents.post(RoomDetailViewEvents.Failure(throwable))
    }

    // The listener is removed before dispose, so no snapshot reaches this cleared view model.
    override fun onCleared() {
        timeline?.removeListener(this)
        timeline?.dispose()
        super.onCleared()
    }

    // The Mavericks factory is delegated to the Hilt-backed one, which supplies the injected
    // dependencies along with the assisted initial state.
    companion object : MavericksViewModelFactory<TimelineViewModel, RoomDetailViewState> by hiltMavericksViewModelFactory() {
        /** How many events one page of the timeline asks for. */
        const val PAGINATION_COUNT = 50
    }
}
