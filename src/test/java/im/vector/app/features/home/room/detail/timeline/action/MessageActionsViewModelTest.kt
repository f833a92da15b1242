/*
 * Builds the long-press action sheet's view model by hand from the app graph. It checks what the
 * sheet offers alice for her own message and for bob's in a two-user room on a StandInServer. The
 * first test sends both messages, waits until the session holds them, then polls ready until
 * actions, body and reactions are all computed. The second test needs no sync: it builds an
 * encrypted timeline event in memory, attaches a decryption result and calls computeMessageBody
 * directly. tearDown stops the session's sync, then the room's server.
 */
package im.vector.app.features.home.room.detail.timeline.action

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import dagger.internal.DoubleCheck
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The long-press actions of alice, the room's creator, on her own message and on bob's. */
@RunWith(RobolectricTestRunner::class)
class MessageActionsViewModelTest {
    /**
     * Provides a room holding alice and bob, with its own server for each test instance.
     */
    private val room = TwoUsersInRoom()
    /**
     * Assigned by each test so tearDown can reach the session.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /**
     * Sends with PUT, using System.nanoTime() as the last path segment so each send has a distinct
     * transaction path. The body is inserted into the JSON as is, so it must not contain quotes or
     * backslashes.
     */
    private fun StandInClient.send(roomId: String, body: String): String =
            eventId(putAt("rooms/$roomId/send/m.room.message/${System.nanoTime()}", "{\"msgtype\":\"m.text\",\"body\":\"$body\"}"))

    /** The sheet's view model, built from the app graph as the view model graph builds it. */
    private fun viewModel(graph: `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`, session: Session, eventId: String): MessageActionsViewModel {
        // The same preferences instance goes to the view model and to MessageColorProvider.
        val preferences = graph.vectorPreferencesProvider.get() as VectorPreferences
        // Provider results are cast to the constructor's types, and DoubleCheck.lazy wraps the
        // renderer provider as a dagger.Lazy so the renderer is built on first use.
        @Suppress("UNCHECKED_CAST")
        return MessageActionsViewModel(
                MessageActionState(TimelineEventFragmentArgs(eventId, room.roomId)), graph.context(),
                DoubleCheck.lazy(graph.eventHtmlRendererProvider) as dagger.Lazy<im.vector.app.features.html.EventHtmlRenderer>,
                graph.vectorHtmlCompressorProvider.get() as im.vector.app.features.html.VectorHtmlCompressor, session,
                graph.noticeEventFormatter(), graph.defaultErrorFormatter(), graph.stringProvider(),
                graph.factoryProvider.get() as im.vector.app.features.html.PillsPostProcessor.Factory,
                graph.factoryProvider2.get() as im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer.Factory, preferences,
                CheckIfCanReplyEventUseCase(), CheckIfCanRedactEventUseCase(graph.activeSessionHolderProvider.get() as ActiveSessionHolder),
                graph.processBodyOfReplyToEventUseCaseProvider.get() as im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase,
                graph.failedMediaTrackerProvider.get() as im.vector.app.features.media.FailedMediaTracker,
                graph.pgpServiceManagerProvider.get() as im.vector.app.features.pgp.PgpServiceManager,
                graph.pgpKeyStoreProvider.get() as im.vector.app.features.pgp.PgpKeyStore,
                graph.imagePackProvider.get() as im.vector.app.features.imagepack.ImagePackProvider,
                graph.quickReactionsDataSourceProvider.get() as im.vector.app.features.reactions.data.QuickReactionsDataSource,
                graph.redactionPreservationSettingsProvider.get() as im.vector.app.features.redaction.preservation.RedactionPreservationSettings,
                graph.redactedContentRevealManagerProvider.get() as im.vector.app.features.redaction.preservation.RedactedContentRevealManager,
                graph.redactedContentRepositoryProvider.get() as im.vector.app.features.redaction.preservation.RedactedContentRepository,
                graph.redactedContentRestorerProvider.get() as im.vector.app.features.redaction.preservation.RedactedContentRestorer,
                graph.serverAdminStatusDataSourceProvider.get() as im.vector.app.features.settings.admin.ServerAdminStatusDataSource,
                graph.messageTranslationStoreProvider.get() as im.vector.app.features.translation.MessageTranslationStore,
                graph.translationSettingsProvider.get() as im.vector.app.features.translation.TranslationSettings,
                MessageColorProvider(graph.colorProvider(), graph.matrixItemColorProvider.get() as im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider, preferences),
        )
    }

    /** The state once the actions and the body are computed. */
    private fun ready(viewModel: MessageActionsViewModel) = await { withState(viewModel) { it.takeIf { s -> s.actions.isNotEmpty() && s.messageBody.isNotEmpty() && s.reactions is Success } } }

    @Test
    fun ownMessageCanBeEditedAndRemovedWithoutReasonOthersOnlyWithOne() {
        val signedIn = SignedInGraph(room.server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val mine = room.alice.send(room.roomId, "hi all")
        val bobs = room.bob.send(room.roomId, "yo")
        // Both events must be in the session's timeline before either sheet is opened.
        await { session.getRoom(room.roomId)?.getTimelineEvent(bobs) }
        await { session.getRoom(room.roomId)?.getTimelineEvent(mine) }
        // Read from the same preferences the view model gets, so the expected reactions match
        // whatever is configured.
        val quickReactions = (signedIn.graph.vectorPreferencesProvider.get() as VectorPreferences).quickReactions

        // ready polls until actions, body and reactions are all present.
        val own = ready(viewModel(signedIn.graph, session, mine))
        assertEquals("hi all", own.messageBody.toString())
        // The list is compared in order with the last entry dropped: reply, quote, reply in
        // thread, edit, copy with the body, and add reaction.
        assertEquals(
                listOf(EventSharedAction.Reply(mine), EventSharedAction.Quote(mine), EventSharedAction.ReplyInThread(mine), EventSharedAction.Edit(mine),
                        EventSharedAction.Copy(mine, "hi all"),
                        EventSharedAction.AddReaction(mine)),
                own.actions.dropLast(1))
        // The last action is Redact, and for one's own message it asks for no reason.
        assertFalse((own.actions.last() as EventSharedAction.Redact).askForReason)
        // Every quick reaction is listed untoggled, since nobody has reacted.
        assertEquals(quickReactions.map { ToggleState(it, false) }, own.reactions())

        val others = ready(viewModel(signedIn.graph, session, bobs))
        // Bob's message offers no Edit to alice, and redacting it asks for a reason.
        assertTrue(others.actions.none { it is EventSharedAction.Edit })
        assertTrue((others.actions.last() as EventSharedAction.Redact).askForReason)
    }

    @Test
    fun aDecryptedMessageOfAnEncryptedRoomShowsItsClearBody() {
        val signedIn = SignedInGraph(room.server)
        // The session is only opened; this test needs no sync.
        val session = signedIn.session.apply { open() }.also { session = it }
        // An encrypted event that is never decrypted here; its id need not exist on the server.
        val root = Event(type = EventType.ENCRYPTED, eventId = "\$e", senderId = session.myUserId, roomId = room.roomId,
                content = mapOf("algorithm" to "m.megolm.v1.aes-sha2", "ciphertext" to "AwgA"))
        // The decryption result is set by hand, so the clear content comes from it and not from
        // the ciphertext.
        root.mxDecryptionResult = OlmDecryptionResult(mapOf("type" to EventType.MESSAGE, "content" to mapOf("msgtype" to "m.text", "body" to "in secret")))
        val event = TimelineEvent(root, 1, "\$e", 0, senderInfo = SenderInfo(session.myUserId, null, true, null))

        // computeMessageBody is given the event directly, so the body comes from the decrypted
        // content.
        assertEquals("in secret", viewModel(signedIn.graph, session, "\$e").computeMessageBody(event).toString())
    }
}
