/*
 * Drives the composer's view model against a StandInServer and checks what reaches the room by
 * reading it back over the client-server messages endpoint. Each test signs a session in through
 * SignedInGraph and starts its sync. It has alice create a room, waits until the session holds
 * that room, then builds the view model by hand from the app graph and feeds it composer actions.
 * Results are read through alice's StandInClient rather than the view model's state. The session
 * field is shared with tearDown, which stops that session's sync before the server stops.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.command.CommandParser
import im.vector.app.features.home.room.detail.composer.rainbow.RainbowGenerator
import im.vector.app.features.imagepack.EmoteShortcodeProcessor
import im.vector.app.features.media.domain.usecase.DownloadMediaUseCase
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.translation.OutgoingMessageTranslator
import im.vector.app.features.voice.VoiceRecorderProvider
import im.vector.stubs.StandInServer
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.eventId
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The composer against the stand-in server: a text, its `s/old/new/` correction and a `/greentext` reach the room. */
@RunWith(RobolectricTestRunner::class)
class MessageComposerViewModelTest {
    /**
     * One server per test instance, with alice's account created before either test runs; tests
     * build client URLs from server.port() rather than a fixed port.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    /**
     * Assigned by each test through also, so tearDown can reach the session even when an assertion
     * fails; it stays null if a test fails before signing in.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        // Sync is stopped first, so the session is no longer syncing against the server when the
        // server goes down.
        session?.syncService()?.stopSync()
        server.stop()
    }

    /** The composer's view model, built from the app graph as the view model graph builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun composer(graph: `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`, session: Session, roomId: String,
                         rootThreadEventId: String? = null): MessageComposerViewModel {
        // Each provider's get() result is cast to the type the constructor expects, which is why
        // the function suppresses unchecked casts.
        val context = graph.context()
        val preferences = graph.vectorPreferencesProvider.get() as im.vector.app.features.settings.VectorPreferences
        // The audio helper is assembled here with a fresh VoiceRecorderProvider; the tests never
        // touch voice messages but the constructor needs one.
        val audio = AudioMessageHelper(context, graph.audioMessagePlaybackTrackerProvider.get() as im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker,
                graph.providesBuildMetaProvider.get() as im.vector.app.core.resources.BuildMeta, preferences,
                VoiceRecorderProvider(context, StatelessDependency(), org.gallarel.android.sdk.api.util.RoomOpenTrace(), ApplicationContextHolder(context, 0)))
        val clock = graph.providesDefaultClockProvider.get() as im.vector.lib.core.utils.timer.Clock
        // A null rootThreadEventId gives a main-timeline composer, while the second test passes a
        // thread root. The trailing lambda throws if called, so any path that asks for a pack
        // import fails the test loudly.
        return MessageComposerViewModel(
                MessageComposerViewState(roomId, rootThreadEventId), session, graph.stringProvider(), preferences, CommandParser(preferences), RainbowGenerator(), audio, clock,
                graph.pgpKeyStoreProvider.get() as im.vector.app.features.pgp.PgpKeyStore,
                graph.pgpRoomEncryptorProvider.get() as im.vector.app.features.pgp.PgpRoomEncryptor,
                graph.pgpDecryptorProvider.get() as im.vector.app.features.pgp.PgpDecryptor,
                graph.translationSettingsProvider.get() as im.vector.app.features.translation.TranslationSettings,
                OutgoingMessageTranslator(graph.translationClientProvider.get() as im.vector.app.features.translation.TranslationClient),
                EmoteShortcodeProcessor(graph.imagePackProvider.get() as im.vector.app.features.imagepack.ImagePackProvider),
                DownloadMediaUseCase(context, session, graph.notificationUtilsProvider.get() as im.vector.app.features.notifications.NotificationUtils, clock),
                graph.massRedactionManagerProvider.get() as im.vector.app.features.redaction.MassRedactionManager,
        ) { error("No pack import here") }
    }

    /** The room's message events on the server, oldest first. */
    private fun StandInClient.messages(roomId: String): List<JSONObject> {
        // dir=b pages backwards from the newest event, and limit=50 is far more than the few
        // messages and room-creation events these tests produce.
        val request = okhttp3.Request.Builder().url(baseUrl + "_matrix/client/v3/rooms/$roomId/messages?dir=b&limit=50").build()
        // use closes the response once its body has been read.
        val chunk = JSONObject(http.newCall(request).execute().use { it.body!!.string() }).getJSONArray("chunk")
        // Only m.room.message events are kept, dropping the room's state events, and the list is
        // reversed so index 0 is the oldest. For example, a chunk of [greentext, edit, text]
        // becomes [text, edit, greentext], which getOrNull(1) and getOrNull(2) below rely on.
        return (0 until chunk.length()).map { chunk.getJSONObject(it) }.filter { it.getString("type") == "m.room.message" }.reversed()
    }

    @Test
    fun aTextItsCorrectionAndAGreentextReachTheRoom() {
        val signedIn = SignedInGraph(server)
        // The session is opened before sync starts, and also stores it in the field for tearDown.
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        // The composer is built only once the session knows the room it writes to.
        await { session.getRoom(roomId) }
        val viewModel = composer(signedIn.graph, session, roomId)

        viewModel.handle(MessageComposerAction.SendMessage("hello wrld", null, false))
        // firstOrNull yields null until the message shows up on the server, so await keeps asking
        // and hands back a non-null event.
        val sent = await { alice.messages(roomId).firstOrNull() }
        assertEquals("hello wrld", sent.getJSONObject("content").getString("body"))
        val sentId = sent.getString("event_id")
        // This waits until the session's own timeline holds the sent event before the edit, so the
        // replacement targets an event the session already has.
        await { session.getRoom(roomId)!!.getTimelineEvent(sentId) }

        // What the view makes of `s/wrld/world/` on the latest message: an edit of one's own message.
        viewModel.handle(MessageComposerAction.SendSedReplacement(sentId, "hello world", null))
        // Index 1 is the second message in send order, which is the edit.
        val edit = await { alice.messages(roomId).getOrNull(1) }.getJSONObject("content")
        // An edit is an m.replace relation pointing at the original event, with the corrected text
        // under m.new_content.
        assertEquals("m.replace", edit.getJSONObject("m.relates_to").getString("rel_type"))
        assertEquals(sentId, edit.getJSONObject("m.relates_to").getString("event_id"))
        assertEquals("hello world", edit.getJSONObject("m.new_content").getString("body"))

        // Two lines of input, the second holding raw markup, show how each line is prefixed and
        // how markup is escaped.
        viewModel.handle(MessageComposerAction.SendMessage("/greentext be me\n<b>", null, false))
        val greentext = await { alice.messages(roomId).getOrNull(2) }.getJSONObject("content")
        // The plain body prefixes each line with ">" and keeps "<b>" as typed.
        assertEquals(">be me\n><b>", greentext.getString("body"))
        // In the HTML body each line gets its own font element in that colour, and the elements
        // are joined with <br>. The leading ">" and the "<b>" become &gt; and &lt;b&gt;, so the
        // markup is shown as text.
        assertEquals("<font data-mx-color=\"#789922\" color=\"#789922\">&gt;be me</font><br>" +
                "<font data-mx-color=\"#789922\" color=\"#789922\">&gt;&lt;b&gt;</font>", greentext.getString("formatted_body"))
    }

    @Test
    fun aCommandThatABotOfTheRoomDeclaresKeepsItsContentInAThread() {
        val signedIn = SignedInGraph(server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        // A state event of that type with an empty state key declares the command roll for the
        // sender @dice:localhost.
        alice.putAt("rooms/$roomId/state/org.matrix.msc4391.commands/", """{"commands":[{"command":"roll","sender":"@dice:localhost"}]}""")
        // The plain message that serves as the thread root.
        val root = eventId(alice.post("rooms/$roomId/send/m.room.message", """{"msgtype":"m.text","body":"Game night"}"""))
        await { session.getRoom(roomId)?.getTimelineEvent(root) }
        // This waits until the session holds the commands state, so the declaration is known
        // before the composer sees /roll.
        await { session.getRoom(roomId)!!.stateService().getStateEvent("org.matrix.msc4391.commands", QueryStringValue.IsNull) }

        // The composer is opened inside the thread of root, so what it sends belongs to that
        // thread.
        composer(signedIn.graph, session, roomId, root).handle(MessageComposerAction.SendMessage("/roll 2d6", null, false))
        // Index 1 is the message after the root "Game night".
        val sent = await { alice.messages(roomId).getOrNull(1) }.getJSONObject("content")
        // The command stays in the thread and keeps its name in an org.matrix.msc4391.command
        // object in its content.
        assertEquals("m.thread", sent.getJSONObject("m.relates_to").getString("rel_type"))
        assertEquals("roll", sent.getJSONObject("org.matrix.msc4391.command").getString("command"))
    }
}
