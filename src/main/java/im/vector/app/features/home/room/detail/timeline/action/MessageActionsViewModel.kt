/*
 * Builds the state of the message actions sheet from the room. It follows the event live and pairs
 * it with the user's ActionPermissions, derived from the power levels, handing each distinct pair
 * to ObserveTimelineEventStateHandler. startActionsComputation runs one computation at a time and
 * cancels the previous one. Separately, the account's quick reactions are paired with the
 * reactions the user gave the event, as ToggleState rows. actionsForEvent and computeMessageBody
 * hold the rules for the offered actions and the shown body, and the setState extension lets
 * helper classes write the state.
 */
package im.vector.app.features.home.room.detail.timeline.action

import android.content.Context
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.PillsPostProcessor
import im.vector.app.features.html.VectorHtmlCompressor
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.media.FailedMediaTracker
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpServiceManager
import im.vector.app.features.reactions.data.QuickReactionsDataSource
import im.vector.app.features.redaction.preservation.RedactedContentRepository
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import im.vector.app.features.redaction.preservation.RedactedContentRevealManager
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource
import im.vector.app.features.translation.MessageTranslationStore
import im.vector.app.features.translation.TranslationSettings
import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.voyage.app.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent
import org.gallarel.android.sdk.api.session.room.timeline.hasBeenEdited

/**
 * The actions of a long-pressed event: what the user may do with it, its body and its reactions.
 */
class MessageActionsViewModel @AssistedInject constructor(
        @Assisted initialState: MessageActionState,
        private val applicationContext: Context,
        private val eventHtmlRenderer: Lazy<EventHtmlRenderer>,
        private val htmlCompressor: VectorHtmlCompressor,
        private val session: Session,
        private val noticeEventFormatter: NoticeEventFormatter,
        private val errorFormatter: DefaultErrorFormatter,
        private val stringProvider: StringProvider,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val textRendererFactory: EventTextRenderer.Factory,
        private val vectorPreferences: VectorPreferences,
        private val checkIfCanReplyEventUseCase: CheckIfCanReplyEventUseCase,
        private val checkIfCanRedactEventUseCase: CheckIfCanRedactEventUseCase,
        private val processBodyOfReplyToEventUseCase: ProcessBodyOfReplyToEventUseCase,
        private val failedMediaTracker: FailedMediaTracker,
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
        private val imagePackProvider: ImagePackProvider,
        val quickReactionsDataSource: QuickReactionsDataSource,
        private val redactionPreservationSettings: RedactionPreservationSettings,
        private val redactedContentRevealManager: RedactedContentRevealManager,
        private val redactedContentRepository: RedactedContentRepository,
        val redactedContentRestorer: RedactedContentRestorer,
        private val serverAdminStatusDataSource: ServerAdminStatusDataSource,
        private val messageTranslationStore: MessageTranslationStore,
        private val translationSettings: TranslationSettings,
        private val messageColorProvider: MessageColorProvider,
) : VectorViewModel<MessageActionState, VectorViewModelAction, VectorViewEvents>(initialState) {

    // Null when the session does not know the room; init then starts nothing, and the state keeps
    // its initial values.
    private val room = session.getRoom(initialState.roomId)

    /** The account's quick reactions, read off the main thread. */
    val quickReactions: Deferred<List<String>> = viewModelScope.async(Dispatchers.IO) { quickReactionsDataSource.vectorPreferences.quickReactions }

    // The running actions computation, kept so that a newer event or permission set can cancel it
    // before it writes an older result.
    private var actionsJob: Job? = null

    // Mavericks keeps setState protected, so this internal entry, reached through the setState
    // extension below, lets outside helpers apply reducers.
    internal fun updateState(reducer: MessageActionState.() -> MessageActionState) = setState(reducer)

    init {
        val room = room
        if (room != null) {
            // Unwrapped with getOrNull, so an event the timeline does not hold comes through as
            // null.
            val timelineEvent = room.timelineService().getTimelineEventLive(initialState.eventId).map { it.getOrNull() }
            // Each emission is stored as an Async in timelineEvent; the combine below reads it
            // back from the state.
            timelineEvent.execute { copy(timelineEvent = it) }
            // Mapped again on every power level emission; the distinctUntilChanged below drops
            // values equal to the previous one.
            val permissions = room.stateService().roomPowerLevelsFlow.map { ActionPermissions.of(it, session.myUserId) }
            // stateFlow emits on every state change, including ones to the body or actions.
            // distinctUntilChanged on both inputs therefore calls the handler only when the event
            // or the permissions really change.
            combine(stateFlow.map { it.timelineEvent }.distinctUntilChanged(), permissions.distinctUntilChanged()) { event, permission -> event to permission }
                    .onEach { (event, permission) -> ObserveTimelineEventStateHandler(this)(event, permission) }
                    .launchIn(viewModelScope)
            // The quick reactions, each marked when the user already reacted with it.
            combine(flow { QuickReactionKeysCollector(this@MessageActionsViewModel)(this) }, timelineEvent) { keys, event ->
                val mine = event?.annotations?.reactionsSummary.orEmpty().filter { it.addedByMe }.map { it.key }.toSet()
                // Example: keys "+1" and "smile", with the user's own "+1" reaction, give
                // ToggleState("+1", true) and ToggleState("smile", false).
                keys.map { ToggleState(it, it in mine) }
            }.execute(reducer = ObserveReactionsReducer)
        }
    }

    /** Computes the actions and body of [timelineEvent] again, instead of a computation still running. */
    fun startActionsComputation(timelineEvent: TimelineEvent, permissions: ActionPermissions) {
        // Cancelling first stops an older computation from overwriting the state after the new one
        // has started.
        actionsJob?.cancel()
        // Launched in viewModelScope, so the computation also stops when this view model is
        // cleared.
        actionsJob = viewModelScope.launch { StartActionsComputation(this@MessageActionsViewModel, timelineEvent, permissions)(this) }
    }

    /**
     * What the user may do with [timelineEvent]: reply (also in its thread) and quote, edit their own text, copy the text
     * ([restoredEvent]'s when its kept content was put back), react, see its reactions and edits,
     * show or hide the content kept of it once redacted, and redact it.
     */
    private fun threadRootId(event: TimelineEvent): String? =
            (event.root.getClearContent()?.get("m.relates_to") as? Map<*, *>)?.takeIf { it["rel_type"] == "m.thread" }?.get("event_id") as? String

    fun actionsForEvent(timelineEvent: TimelineEvent, permissions: ActionPermissions, restoredEvent: TimelineEvent?): List<EventSharedAction> {
        val eventId = timelineEvent.eventId
        // Null for an event with no message content; that rules out reply, quote, edit and
        // reaction below, since a null msgType is not in TEXT_TYPES.
        val messageContent = timelineEvent.getLastMessageContent()
        val isText = messageContent?.msgType in TEXT_TYPES
        // Decides the edit right below and whether redaction asks for a reason.
        val sentByMe = timelineEvent.root.senderId == session.myUserId
        return buildList {
            // Quote and ReplyInThread are offered only together with Reply, so whatever blocks a
            // reply (no content, local echo, redacted, no send right) blocks them too.
            if (checkIfCanReplyEventUseCase.execute(timelineEvent, messageContent, permissions)) {
                add(EventSharedAction.Reply(eventId))
                if (isText) add(EventSharedAction.Quote(eventId))
                // threadRootId reads m.relates_to from the clear content. An event already in a
                // thread (rel_type m.thread) opens that thread's root; any other event becomes the
                // root of its own thread.
                if (!timelineEvent.isLocalEcho) add(EventSharedAction.ReplyInThread(threadRootId(timelineEvent) ?: eventId))
            }
            // Edit needs all five conditions: a text type, the user's own event, the send right,
            // not redacted and not a local echo.
            if (isText && sentByMe && permissions.canSendMessage && !timelineEvent.root.isRedacted() && !timelineEvent.isLocalEcho) {
                add(EventSharedAction.Edit(eventId))
            }
            // Reads the restored event when there is one, so a redacted message whose kept content
            // was put back can still be copied.
            val copied = (restoredEvent ?: timelineEvent).getLastMessageContent()
            // Example: a redacted event with no restoredEvent gives no Copy; the same event with a
            // restored text event gives Copy with that event's body, under the redacted event's
            // id.
            if (copied != null && copied.msgType in TEXT_TYPES && (restoredEvent != null || !timelineEvent.root.isRedacted())) {
                add(EventSharedAction.Copy(eventId, copied.body))
            }
            if (permissions.canReact && messageContent != null && !timelineEvent.isLocalEcho && !timelineEvent.root.isRedacted()) {
                add(EventSharedAction.AddReaction(eventId))
            }
            // Offered whenever the event has at least one reaction, even when the user may not
            // react.
            if (timelineEvent.annotations?.reactionsSummary.orEmpty().isNotEmpty()) add(EventSharedAction.ViewReactions(eventId))
            if (timelineEvent.hasBeenEdited()) add(EventSharedAction.ViewEditHistory(eventId))
            // Offered only for redacted events whose content the repository kept. The label
            // follows the current reveal state, so one tap toggles it.
            if (timelineEvent.root.isRedacted() && redactedContentRepository.get(eventId) != null) {
                add(if (redactedContentRevealManager.isRevealed(eventId)) EventSharedAction.HideRedacted(eventId) else EventSharedAction.RevealRedacted(eventId))
            }
            if (checkIfCanRedactEventUseCase.execute(timelineEvent, permissions)) {
                // A reason is asked for only when redacting someone else's event; the sheet row
                // also uses dialogTitleRes as its title.
                add(EventSharedAction.Redact(eventId, askForReason = !sentByMe, R.string.delete_event_dialog_title, R.string.delete_event_dialog_content))
            }
        }
    }

    /** The body the sheet shows: a message's text, the sentence of a notice, or that it was removed. */
    fun computeMessageBody(timelineEvent: TimelineEvent): CharSequence {
        // Checked first, so a redacted event never shows a body here, even when its content was
        // kept.
        if (timelineEvent.root.isRedacted()) return stringProvider.getString(R.string.timeline_event_redacted)
        // Falls back to the notice formatter for events without message content, and to an empty
        // body when that also returns null.
        return timelineEvent.getLastMessageContent()?.body ?: noticeEventFormatter.format(timelineEvent) ?: ""
    }

    companion object : MavericksViewModelFactory<MessageActionsViewModel, MessageActionState> by hiltMavericksViewModelFactory() {
        /**
         * Text, emote and notice messages count as text for quote, edit and copy.
         */
        private val TEXT_TYPES = setOf(MessageType.MSGTYPE_TEXT, MessageType.MSGTYPE_EMOTE, MessageType.MSGTYPE_NOTICE)
    }
}

/** Lets the computation of the actions, a class of its own, update the state. */
internal fun MessageActionsViewModel.setState(reducer: MessageActionState.() -> MessageActionState) = updateState(reducer)
