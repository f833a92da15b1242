package im.vector.app.features.home.room.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.room.detail.timeline.action.MessageActionsBottomSheet
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpServiceManager
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInKeyChain
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alice's room screen shows bob's PGP message in clear, and the kept content of his removed message once she reveals it. */
@RunWith(RobolectricTestRunner::class)
class TimelinePgpAndRevealTest {
    /**
     * Shared room fixture with alice and bob; its server also backs the signed-in graph below.
     */
    private val room = TwoUsersInRoom()
    private val signedIn = SignedInGraph(room.server)
    /**
     * Set only by openRoom, so tearDown stops sync only when a test got that far.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        // Sync is stopped before the server goes away.
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /**
     * Sends as bob a plain m.text message with the given body and returns its event id.
     */
    private fun send(body: String): String =
            eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", JSONObject().put("msgtype", "m.text").put("body", body).toString()))

    /** Opens the room screen on alice's synced session once [ready] holds there. */
    private fun openRoom(ready: (Session) -> Boolean): RoomDetailActivity {
        // Opens the graph's session, starts syncing and keeps it in the field for tearDown.
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        // The activity is built only after the room and the awaited event are in the local store,
        // so its first timeline already holds them.
        waitFor { session.getRoom(room.roomId) != null && ready(session) }
        // TimelineArgs travels under Mavericks' argument key, which the room screen reads its
        // arguments from.
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity::class.java).putExtra(Mavericks.KEY_ARG, TimelineArgs(room.roomId))
        return Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get()
    }

    /** The first row of [list] whose view [id] has the text [text], once one shows. */
    private fun awaitRow(list: RecyclerView, id: Int, text: String): View =
            await { laidOutRows(list).firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text } }

    /**
     * Passes only if the decrypted text, not the armored body, reaches a message row.
     */
    @Test
    fun aPgpMessageShowsItsClearText() {
        // Both keys come from the same key chain, so it can decrypt whatever it encrypted for
        // them.
        val keyChain = StandInKeyChain()
        val aliceKey = keyChain.createKey(room.alice.userId)
        val bobKey = keyChain.createKey(room.bob.userId)
        (signedIn.graph.pgpServiceManagerProvider.get() as PgpServiceManager).service = object : PgpServiceManager.Service {
            // Key lookups are answered from the key chain; encrypt returns an error because this
            // test only reads.
            override suspend fun lookupKeyIds(userIds: List<String>) = PgpServiceManager.Result.KeyIds(keyChain.lookupKeyIds(userIds))
            override suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>) = PgpServiceManager.Result.Error("unused")
            // Decryption hands back the key chain's clear text as a success.
            override suspend fun decryptVerify(armored: String) = PgpServiceManager.Result.Success(keyChain.decryptVerify(armored).text)
        }
        (signedIn.graph.pgpKeyStoreProvider.get() as PgpKeyStore).apply { setEnabled(true); setMyKeyId(aliceKey) }
        // Bob sends the armored text as an ordinary body, encrypted with bobKey and for both keys,
        // so only the app's PGP handling can show it in clear.
        val eventId = send(keyChain.encrypt("meet at noon", bobKey, listOf(aliceKey, bobKey)))

        val activity = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(eventId) != null }

        awaitRow(activity.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView, R.id.messageTextView, "meet at noon")
    }

    @Test
    fun theActionsOfARemovedMessageRevealItsKeptContent() {
        // Preservation must be on before the message arrives and is redacted.
        val settings = signedIn.graph.redactionPreservationSettingsProvider.get() as RedactionPreservationSettings
        // The flag is written under the key that settings.key gives for PRESERVE.
        settings.preferences.edit { putBoolean(settings.key(RedactionPreservationSettings.PRESERVE), true) }
        val eventId = send("the plan")
        val activity = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(eventId) != null }
        // Each redaction PUT needs a transaction id of its own; nanoTime gives one.
        room.bob.putAt("rooms/${room.roomId}/redact/$eventId/${System.nanoTime()}", "{}")
        val list = activity.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        // The redacted row first shows the placeholder, proving the redaction reached the screen.
        awaitRow(list, R.id.itemDefaultTextView, "Message deleted")

        // single() throws if there is no TimelineFragment or more than one.
        val timeline = activity.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
        // The action sheet is shown directly on the timeline's child fragment manager rather than
        // reached by a long press.
        val sheet = MessageActionsBottomSheet.newInstance(room.roomId, eventId).also { it.show(timeline.childFragmentManager, "MESSAGE_CONTEXTUAL_ACTIONS") }
        // Idling the main looper commits the show transaction, so requireView has a view.
        shadowOf(Looper.getMainLooper()).idle()
        awaitRow(sheet.requireView().findViewById<View>(R.id.bottomSheetRecyclerView) as RecyclerView, R.id.settingsItemTitle, "Show removed content").performClick()

        // The same timeline row then shows the kept body.
        awaitRow(list, R.id.messageTextView, "the plan")
    }
}
