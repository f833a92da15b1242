/*
 * Ties together a room's timeline screen. TimelineViewModel owns the timeline and the screen
 * state, TimelineEventController turns the timeline into list rows, and this fragment is the
 * controller's callback: it forwards row events to the view model or opens sheets, pickers and
 * other screens. Actions picked in sheets come back through MessageSharedActionViewModel and run
 * in coroutines tied to the view lifecycle. Flows for the tombstone, typing users and sync state
 * are collected in the view's scope and stop with the view. The listeners, the timeline link and
 * the controller callback set up in onViewCreated and setupRecyclerView are removed again in
 * onDestroyView.
 */
package im.vector.app.features.home.room.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import im.vector.app.core.di.FiveDependencyHolder
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.core.platform.ButtonStateView
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.core.utils.copyToClipboard
import im.vector.app.databinding.FragmentTimelineBinding
import im.vector.app.databinding.ItemPollOptionBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.composer.MessageComposerAction
import im.vector.app.features.home.room.detail.composer.MessageComposerFragment
import im.vector.app.features.home.room.detail.search.SearchActivity
import im.vector.app.features.home.room.detail.search.SearchArgs
import im.vector.app.features.roomprofile.RoomProfileActivity
import im.vector.app.features.roomprofile.uploads.media.toImageData
import im.vector.app.features.roomprofile.uploads.media.toVideoData
import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.widget.RoomWidgetsBottomSheet
import im.vector.app.features.home.room.detail.timeline.action.EventSharedAction
import im.vector.app.features.home.room.detail.timeline.action.MessageActionsBottomSheet
import im.vector.app.features.home.room.detail.timeline.action.MessageSharedActionViewModel
import im.vector.app.features.home.room.detail.timeline.edithistory.ViewEditHistoryBottomSheet
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.home.room.detail.timeline.helper.ReactionsSummaryFactory
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.vector.app.features.home.room.detail.timeline.item.TimelineReadMarkerItem_
import im.vector.app.features.home.room.detail.timeline.reactions.ViewReactionsBottomSheet
import im.vector.app.features.home.room.detail.timeline.readreceipts.DisplayReadReceiptsBottomSheet
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.MediaContentRevealManager
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.notifications.NotificationUtils
import im.vector.app.features.permalink.PermalinkHandler
import im.vector.app.features.home.room.threads.ThreadsActivity
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.reactions.EmojiReactionPickerActivity
import im.vector.app.features.redaction.preservation.RedactedContentRepository
import im.vector.app.features.location.live.map.LiveLocationMapViewActivity
import im.vector.app.features.location.toLocationData
import im.vector.app.features.redaction.preservation.RedactedContentRevealManager
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.translation.MessageTranslationStore
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.sync.SyncRequestState

/**
 * The screen of a room: its timeline, with the composer below and the sync state above, and what
 * the user does with its events.
 */
class TimelineFragment : Hilt_TimelineFragment<FragmentTimelineBinding>(), TimelineEventController.Callback {

    lateinit var session: Session
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var avatarSizeProvider: AvatarSizeProvider
    lateinit var reactionsSummaryFactory: ReactionsSummaryFactory
    lateinit var pgpDecryptor: PgpDecryptor
    lateinit var messageTranslationStore: MessageTranslationStore
    lateinit var pgpKeyStore: PgpKeyStore
    lateinit var timelineEventController: TimelineEventController
    lateinit var permalinkHandler: PermalinkHandler
    lateinit var notificationDrawerManager: NotificationDrawerManager
    lateinit var processBodyOfReplyToEventUseCase: ProcessBodyOfReplyToEventUseCase
    lateinit var vectorPreferences: VectorPreferences
    lateinit var redactedContentRevealManager: RedactedContentRevealManager
    lateinit var redactedContentRepository: RedactedContentRepository
    lateinit var threadsManager: FiveDependencyHolder
    lateinit var colorProvider: ColorProvider
    lateinit var userPreferencesProvider: PhotoOrVideoDialog
    lateinit var notificationUtils: NotificationUtils
    lateinit var matrixItemColorProvider: MatrixItemColorProvider
    lateinit var imageContentRenderer: ImageContentRenderer
    lateinit var mediaContentRevealManager: MediaContentRevealManager
    lateinit var roomDetailPendingActionStore: RoomDetailPendingActionStore
    lateinit var clock: Clock
    lateinit var galleryOrCameraDialogHelperFactory: Zxcvbn
    lateinit var permalinkFactory: SingleDependencyHolder
    lateinit var displayableEventFormatter: DisplayableEventFormatter

    /**
     * Read again from the arguments on each access. It throws if the fragment was created without
     * TimelineArgs.
     */
    val timelineArgs: TimelineArgs get() = requireArguments().getParcelable(Mavericks.KEY_ARG)!!

    val timelineViewModel: TimelineViewModel by fragmentViewModel()

    /** Shows what the PGP app asks of the user; its answer goes back to that app. */
    val pgpInteractionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /** Sends the reaction picked in the reaction picker to the event it was opened for. */
    private val reactionPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        // A cancelled or failed pick sends nothing, even when data came back. A missing event id
        // or reaction also sends nothing.
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val eventId = data.getStringExtra(EmojiReactionPickerActivity.EXTRA_EVENT_ID) ?: return@registerForActivityResult
        val reaction = data.getStringExtra(EmojiReactionPickerActivity.EXTRA_REACTION_RESULT) ?: return@registerForActivityResult
        // Nothing is sent if the session no longer knows the room.
        session.getRoom(timelineArgs.roomId)?.relationService()?.sendReaction(eventId, reaction)
    }

    /** What to open once the keyboard is gone, when an open came while one was waiting. */
    var pendingOpenAfterKeyboardDismissal: (() -> Unit)? = null
    var pendingKeyboardRestore = false
    /**
     * True while an open waits for the keyboard to go. openWhenKeyboardIsGone then stores later
     * opens in pendingOpenAfterKeyboardDismissal rather than starting a second wait.
     */
    var openingAfterKeyboardDismissal = false

    /**
     * The cast throws if the host isn't a VectorBaseActivity. The navigator used for opening
     * rooms, media and profiles comes from it.
     */
    val vectorBaseActivity: VectorBaseActivity<*> get() = requireActivity() as VectorBaseActivity<*>

    /**
     * Kept so onDestroyView detaches the controller from the same timeline it was attached to.
     */
    private var timeline: Timeline? = null

    /**
     * Kept so this exact listener instance can be removed from the controller in onDestroyView.
     */
    private var modelBuildListener: OnModelBuildFinishedListener? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTimelineBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomToolbar)
        views.liveLocationStatusIndicator.onStopClicked = { timelineViewModel.handle(RoomDetailAction.StopLiveLocationSharing) }
        // Each of these runs only when its own property changes, not on every state change.
        timelineViewModel.onEach(RoomDetailViewState::isSharingLiveLocation) { views.liveLocationStatusIndicator.isVisible = it }
        timelineViewModel.onEach(RoomDetailViewState::pinnedEvents) { renderPinnedMessagesBanner(it) }
        views.roomToolbar.setOnClickListener { startActivity(RoomProfileActivity.newIntent(requireContext(), timelineArgs.roomId)) }
        // The toolbar's menu searches the room's messages and lists its widgets.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Search gets Menu.FIRST and widgets Menu.FIRST + 1. onMenuItemSelected tells them
                // apart by these ids.
                menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.room_search)
                menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, R.string.room_widgets)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == Menu.FIRST + 1) {
                    RoomWidgetsBottomSheet.newInstance(timelineArgs.roomId).show(childFragmentManager, "RoomWidgets")
                    return true
                }
                // Returning false leaves any other item to other menu providers.
                if (menuItem.itemId != Menu.FIRST) return false
                // A room the session doesn't know still opens search, just without a name or
                // avatar.
                val summary = session.getRoom(timelineArgs.roomId)?.roomSummary()
                startActivity(Intent(requireContext(), SearchActivity::class.java)
                        .putExtra(SearchActivity.EXTRA_ARGS, SearchArgs(timelineArgs.roomId, summary?.displayName, summary?.avatarUrl)))
                return true
            }
        }, viewLifecycleOwner)
        setupRecyclerView()
        // Added only when missing. After recreation the fragment manager has restored the
        // composer, and that instance is kept instead of being replaced by a fresh one.
        if (childFragmentManager.findFragmentById(R.id.composerContainer) == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.composerContainer, MessageComposerFragment::class.java, Bundle().apply { putParcelable(Mavericks.KEY_ARG, timelineArgs) })
                    .commit()
        }
        views.tombstoneBannerText.setText(R.string.room_tombstone_text)
        // joinAndOpenReplacementRoomAction returns the action to run, so it is invoked right away.
        views.tombstoneBannerJoinButton.setOnClickListener { joinAndOpenReplacementRoomAction().invoke() }
        views.roomPreviewJoinButton.callback = object : ButtonStateView.Callback {
            override fun onButtonClicked() = joinRoom()
            override fun onRetryClicked() = joinRoom()
        }
        // A failure from any view-model action ends up in a snackbar. The PGP intent is handed to
        // its launcher in a coroutine in the view's scope.
        timelineViewModel.observeViewEvents { event ->
            when (event) {
                is RoomDetailViewEvents.Failure -> showErrorInSnackbar(event.throwable)
                is RoomDetailViewEvents.OpenRoom -> vectorBaseActivity.navigator.openRoom(requireActivity(), event.roomId)
                is RoomDetailViewEvents.LaunchPgpInteraction -> viewLifecycleOwner.lifecycleScope.launch { TimelineFragmentPgpIntentLauncher(this@TimelineFragment).invoke(event.pendingIntent) }
            }
        }
        // Everything launched in this scope stops when the view is destroyed, so no collector
        // touches the binding afterwards.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // Activity-scoped, so actions picked in sheets opened from this screen arrive here and run
        // through launchAction.
        getActivityViewModelProvider()[MessageSharedActionViewModel::class.java].actions.stream()
                .onEach { launchAction(it) }
                .launchIn(lifecycleScope)
        lifecycleScope.launch(block = TimelineFragmentDecryptedCollector(this))
        lifecycleScope.launch(block = TimelineFragmentTranslationCollector(this))
        // A room that was replaced offers to go to the room that replaced it.
        session.getRoom(timelineArgs.roomId)?.stateService()?.getStateEventFlow(EventType.STATE_ROOM_TOMBSTONE, QueryStringValue.IsNull)
                ?.onEach { views.tombstoneBanner.isVisible = it.hasValue() }
                ?.launchIn(lifecycleScope)
        // Who is typing shows below the newest event.
        session.getRoom(timelineArgs.roomId)?.roomSummaryFlow()
                ?.onEach { timelineEventController.setTypingUsers(it.getOrNull()?.typingUsers.orEmpty()) }
                ?.launchIn(lifecycleScope)
        // combine emits only once each input has emitted. The onStart seeds give the two request
        // streams a first value, idle and 0 percent, so the renderer runs as soon as the sync
        // state emits. Later it gets the latest value of each stream on every change.
        lifecycleScope.launch {
            val syncService = session.syncService()
            val requestStates = syncService.getSyncRequestStateFlow()
            combine(
                    syncService.getSyncStateFlow(),
                    requestStates.filterIsInstance<SyncRequestState.IncrementalSyncRequestState>().onStart { emit(SyncRequestState.IncrementalSyncIdle) },
                    requestStates.filterIsInstance<SyncRequestState.InitialSyncProgressing>().map { it.percentProgress }.onStart { emit(0) },
                    TimelineFragmentSyncStateRenderer(this@TimelineFragment),
            ).collect()
        }
        // invalidate renders the room too; this call shows the header as soon as the view exists.
        renderRoom()
    }

    private fun setupRecyclerView() {
        // With reverseLayout, position 0 is the newest event and sits at the bottom, so higher
        // positions are older.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        // Built from the jump-to-bottom view and the layout manager. Each scroll posts a runnable
        // that calls its maybeShowJumpToBottomViewVisibility.
        val jumpToBottomViewVisibilityManager = ItemPollOptionBinding(views.jumpToBottomView, layoutManager)
        views.timelineRecyclerView.layoutManager = layoutManager
        views.timelineRecyclerView.adapter = timelineEventController.adapter
        // The list is reversed: its last rows are the oldest events. Older ones are asked for when
        // they come near, also when the rows built so far don't fill the list.
        // The chip leads to the read marker while its row lies above the rows on screen.
        val readMarkerPosition = { timelineEventController.adapter.copyOfModels.indexOfFirst { it is TimelineReadMarkerItem_ } }
        // The chip shows only while the marker's position is beyond the last visible one. With the
        // marker at 40 and row 25 the last visible, it shows. With no marker, indexOfFirst gives
        // -1, which is never greater, so it hides.
        val showJumpToReadMarker = { views.jumpToReadMarkerView.isVisible = readMarkerPosition() > layoutManager.findLastVisibleItemPosition() }
        views.jumpToReadMarkerView.setOnClickListener {
            // The marker's position is looked up again at tap time, from the current models.
            views.timelineRecyclerView.scrollToPosition(readMarkerPosition())
            views.jumpToReadMarkerView.isVisible = false
        }
        // With 50 rows and a threshold of 5, the check fires once the last visible position is 45
        // or more. It fires again on every scroll past that point, so the view model can get
        // repeated requests.
        val loadOlderWhenNearTheEnd = {
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - PAGINATION_THRESHOLD) {
                onLoadMore(Timeline.Direction.BACKWARDS)
            }
        }
        views.timelineRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Posted, so the check runs after this scroll callback has returned.
                recyclerView.post(JumpToBottomVisibilityRunnable(jumpToBottomViewVisibilityManager))
                loadOlderWhenNearTheEnd()
                showJumpToReadMarker()
            }
        })
        // Runs after each controller build, once the new models are in the adapter.
        modelBuildListener = OnModelBuildFinishedListener {
            // While the newest row shows, the rows that come below it are brought into sight.
            if (layoutManager.findFirstVisibleItemPosition() == 0) views.timelineRecyclerView.scrollToPosition(0)
            // Posted so both checks see the layout of the new rows. _binding is checked because
            // the post can run after the view has been destroyed.
            views.timelineRecyclerView.post { if (_binding != null) loadOlderWhenNearTheEnd().also { showJumpToReadMarker() } }
        }.also { timelineEventController.addModelBuildListener(it) }
        views.jumpToBottomView.setOnClickListener {
            views.timelineRecyclerView.scrollToPosition(0)
            views.jumpToBottomView.isVisible = false
        }
        // The controller sends row clicks, load-more and visibility back here. The callback is
        // cleared in onDestroyView.
        timelineEventController.callback = this
        // In a thread screen the controller is given the thread's root event.
        timelineArgs.rootThreadEventId?.let { timelineEventController.setThread(it) }
        timelineEventController.replyPreviewRetriever = timelineViewModel.replyPreviewRetriever
        // The read marker stays after the event that the user had read up to as the room opened.
        timelineEventController.setUnreadState(session.getRoom(timelineArgs.roomId)?.roomSummary()?.readMarkerId)
        // The view model's timeline may be null. The listener is added to the instance kept in
        // timeline, so the same one is detached later.
        timeline = timelineViewModel.timeline?.also { it.addListener(timelineEventController) }
    }

    override fun onDestroyView() {
        // Undoes setupRecyclerView. The controller belongs to the fragment and can outlive the
        // view, so it must keep no listener, timeline link or callback that points back at the
        // destroyed view.
        modelBuildListener?.let { timelineEventController.removeModelBuildListener(it) }
        modelBuildListener = null
        timeline?.removeListener(timelineEventController)
        timeline = null
        timelineEventController.callback = null
        // Detaching the adapter lets the recycler view and its rows be released.
        views.timelineRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Runs on every state change: the highlighted row follows state.eventId, then the header is
     * rendered again.
     */
    override fun invalidate() = withState(timelineViewModel) { state ->
        timelineEventController.setHighlightedEventId(state.eventId)
        renderRoom()
    }

    /**
     * The room's name and topic in the toolbar; that it can't be shown when the session doesn't know
     * it; for a room the user is not in (a watched one), the bar to join it in place of the composer.
     */
    private fun renderRoom() {
        // Read synchronously from the session on each render.
        val summary = session.roomService().getRoomSummary(timelineArgs.roomId)
        views.roomNotFound.isVisible = summary == null
        views.roomToolbar.title = summary?.displayName
        views.roomToolbar.subtitle = summary?.topic
        // A null summary has a null membership, which isn't NONE, so the join bar hides and the
        // composer shows beneath the room-not-found view.
        views.roomPreviewJoinBar.isVisible = summary?.membership == Membership.NONE
        views.composerContainer.isVisible = !views.roomPreviewJoinBar.isVisible
    }

    /** Joins the room the user is looking into, then opens it as a member in place of this screen. */
    private fun joinRoom() {
        views.roomPreviewJoinButton.render(ButtonStateView.State.Loading)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Suspends until the join completes. On success a fresh screen for the room, now
                // as a member, replaces this activity.
                session.roomService().joinRoom(timelineArgs.roomId)
                vectorBaseActivity.navigator.openRoom(requireActivity(), timelineArgs.roomId)
                requireActivity().finish()
            } catch (failure: Throwable) {
                // Cancellation, as when the view is destroyed, is rethrown so the coroutine ends
                // instead of showing an error.
                if (failure is CancellationException) throw failure
                views.roomPreviewJoinButton.render(ButtonStateView.State.Error)
                showErrorInSnackbar(failure)
            }
        }
    }

    fun isKeyboardVisible(): Boolean {
        val root = view ?: return false
        // Without a view, or without insets yet, the keyboard counts as hidden.
        return ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    /** Returns once the keyboard of [activity] is no longer moving. */
    suspend fun awaitImeAnimationEnd(activity: VectorBaseActivity<*>) {
        while (activity.isImeAnimating) {
            // Checks every 16 ms, about one frame at 60 Hz, until the activity no longer reports
            // the keyboard animating.
            delay(16)
        }
    }

    fun showSnackWithMessage(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    /** Carries out what the user picked for an event. */
    suspend fun handleActions(action: EventSharedAction) {
        // Actions aimed at the composer do nothing when no composer fragment is attached.
        val composer = childFragmentManager.findFragmentById(R.id.composerContainer) as? MessageComposerFragment
        when (action) {
            is EventSharedAction.Reply -> composer?.messageComposerViewModel?.handle(MessageComposerAction.EnterReplyMode(action.eventId))
            is EventSharedAction.Quote -> composer?.messageComposerViewModel?.handle(MessageComposerAction.EnterQuoteMode(action.eventId))
            is EventSharedAction.ReplyInThread -> onThreadSummaryClicked(action.rootThreadEventId)
            is EventSharedAction.Edit -> composer?.messageComposerViewModel?.handle(MessageComposerAction.EnterEditMode(action.eventId))
            is EventSharedAction.Copy -> copyToClipboard(requireContext(), action.content)
            is EventSharedAction.AddReaction -> reactionPickerLauncher.launch(
                    Intent(requireContext(), EmojiReactionPickerActivity::class.java)
                            .putExtra(EmojiReactionPickerActivity.EXTRA_EVENT_ID, action.eventId)
                            .putExtra(EmojiReactionPickerActivity.EXTRA_ROOM_ID, timelineArgs.roomId)
            )
            is EventSharedAction.QuickReact -> {
                // If the session doesn't know the room, the quick reaction is dropped. add decides
                // between sending the reaction key and undoing it.
                val relationService = session.getRoom(timelineArgs.roomId)?.relationService() ?: return
                if (action.add) {
                    relationService.sendReaction(action.eventId, action.clickedOn)
                } else {
                    relationService.undoReaction(action.eventId, action.clickedOn)
                }
            }
            is EventSharedAction.Redact -> promptConfirmationToRedactEvent(action)
            is EventSharedAction.ViewReactions ->
                ViewReactionsBottomSheet.newInstance(timelineArgs.roomId, action.eventId).show(childFragmentManager, "DISPLAY_REACTIONS")
            is EventSharedAction.ViewEditHistory ->
                ViewEditHistoryBottomSheet.newInstance(timelineArgs.roomId, action.eventId).show(childFragmentManager, "DISPLAY_EDITS")
            is EventSharedAction.RevealRedacted -> redactedContentRevealManager.reveal(action.eventId).also { timelineEventController.invalidateEventCache(action.eventId) }
            is EventSharedAction.HideRedacted -> redactedContentRevealManager.hide(action.eventId).also { timelineEventController.invalidateEventCache(action.eventId) }
        }
    }

    /** Asks before redacting; with the reason the user gives when the action asks for one. */
    private fun promptConfirmationToRedactEvent(action: EventSharedAction.Redact) {
        val onConfirm = promptConfirmationToRedactEventCallback(action)
        // The reason field is created only when the action asks for it. setView(null) shows no
        // field.
        val reasonInput = if (action.askForReason) EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_TEXT } else null
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(action.dialogTitleRes)
                .setMessage(action.dialogDescriptionRes)
                .setView(reasonInput)
                .setPositiveButton(R.string.ok) { _, _ -> onConfirm(reasonInput?.text?.toString()?.takeIf { it.isNotBlank() }) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    private fun launchAction(action: EventSharedAction) {
        // Each action runs in its own coroutine in the view's scope, so it is cancelled with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch { TimelineFragmentActionHandler(this@TimelineFragment).invoke(action) }
    }

    override fun onLoadMore(direction: Timeline.Direction) {
        // The view model fetches the page. setupRecyclerView calls this with BACKWARDS for older
        // events.
        timelineViewModel.handle(RoomDetailAction.LoadMoreTimelineEvents(direction))
    }

    /** A tap on a shared location's map opens its preview; on an image or a video, the full-screen viewer. */
    override fun onPollOptionClicked(eventId: String, optionId: String) {
        timelineViewModel.handle(RoomDetailAction.VoteToPoll(eventId, optionId))
    }

    override fun onEventCellClicked(informationData: MessageInformationData, view: View) {
        // Nothing happens if the room or the event is unknown or the event has no clear content.
        val event = session.getRoom(timelineArgs.roomId)?.getTimelineEvent(informationData.eventId)?.root ?: return
        val content = event.getClearContent() ?: return
        // A beacon info event opens the room's live location map, not a view of that one event.
        if (event.type in EventType.STATE_ROOM_BEACON_INFO.values) return startActivity(LiveLocationMapViewActivity.getIntent(requireContext(), timelineArgs.roomId))
        val media = when (val message = content.toModel<MessageContent>()) {
            is MessageImageContent -> message.toImageData(event, informationData.eventId)
            is MessageVideoContent -> message.toVideoData(event, informationData.eventId)
            else -> null
        }
        if (media != null) {
            // Images and videos open in the media viewer, starting from the tapped view.
            vectorBaseActivity.navigator.openMediaViewer(requireActivity(), timelineArgs.roomId, media, view, false, null)
            return
        }
        if (content["msgtype"] != MessageType.MSGTYPE_LOCATION) return
        // The uri under m.location wins and geo_uri is the fallback. A value that isn't a string
        // or can't be parsed does nothing.
        val location = (((content["m.location"] as? Map<*, *>)?.get("uri") ?: content["geo_uri"]) as? String).toLocationData() ?: return
        vectorBaseActivity.navigator.openLocationPreview(requireActivity(), location)
    }

    override fun onThreadSummaryClicked(rootThreadEventId: String) {
        // The thread opens in its own activity, with the same room and its root event.
        startActivity(ThreadsActivity.newIntent(requireContext(), TimelineArgs(timelineArgs.roomId, rootThreadEventId = rootThreadEventId)))
    }

    override fun onEventVisible(event: TimelineEvent) {
        timelineViewModel.handle(RoomDetailAction.TimelineEventTurnsVisible(event))
    }

    /**
     * Opens the event's actions once the keyboard is gone; the one picked comes back through the
     * shared action view model.
     */
    override fun onEventLongClicked(informationData: MessageInformationData, view: View): Boolean {
        openWhenKeyboardIsGone {
            MessageActionsBottomSheet.newInstance(timelineArgs.roomId, informationData.eventId).show(childFragmentManager, "MESSAGE_CONTEXTUAL_ACTIONS")
        }
        // Returning true consumes the long click so no plain click follows.
        return true
    }

    /** Runs [open] after the keyboard closed; asked again while it waits, the last [open] runs instead. */
    private fun openWhenKeyboardIsGone(open: () -> Unit) {
        // While a wait runs, a later open replaces the stored one, so only the latest is kept.
        if (openingAfterKeyboardDismissal) {
            pendingOpenAfterKeyboardDismissal = open
            return
        }
        openingAfterKeyboardDismissal = true
        // Opens from this path don't bring the keyboard back afterwards.
        viewLifecycleOwner.lifecycleScope.launch { openAfterKeyboardDismissal(restoreKeyboardOnReturn = false, open) }
    }

    override fun onClickOnReactionPill(informationData: MessageInformationData, reaction: String, on: Boolean) {
        // Pill taps go through launchAction, so they run the same way as the action picked in a
        // sheet.
        launchAction(EventSharedAction.QuickReact(informationData.eventId, reaction, on))
    }

    override fun onLongClickOnReactionPill(informationData: MessageInformationData, reaction: String) {
        launchAction(EventSharedAction.ViewReactions(informationData.eventId))
    }

    override fun onAvatarClicked(informationData: MessageInformationData) =
            vectorBaseActivity.navigator.openRoomMemberProfile(informationData.senderId, timelineArgs.roomId, requireContext())

    /**
     * A tap on the sender's name opens the same member profile as the avatar.
     */
    override fun onMemberNameClicked(informationData: MessageInformationData) = onAvatarClicked(informationData)

    override fun onReadReceiptsClicked(readReceipts: List<ReadReceiptData>) {
        DisplayReadReceiptsBottomSheet.newInstance(readReceipts).show(childFragmentManager, "DISPLAY_READ_RECEIPTS")
    }

    /**
     * Nothing happens when the read marker row comes into view.
     */
    override fun onReadMarkerVisible() = Unit

    /** A link to a user, room or event opens in the app; other links open as links. */
    override fun onUrlClicked(url: String, title: String) = permalinkHandler.launch(requireActivity(), url, timelineArgs.roomId)

    companion object {
        // How near the oldest loaded row the list may come before older events are asked for.
        private const val PAGINATION_THRESHOLD = 5
    }
}
