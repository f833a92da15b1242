/*
 * Runs Alice's PGP end to end through the UI. A StandInKeyChain is registered as the bound service
 * of the installed key-chain app, and Alice turns PGP on and picks her key in the security
 * settings. Then, in the room screen, bob's encrypted message must show decrypted, and her own
 * message sent after /pgp must reach bob encrypted and signed. Each step waits on the visible
 * result of the one before, since sync, settings fragments and the timeline update in the
 * background.
 */
package im.vector.app.features.pgp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsRootFragment
import im.vector.app.features.settings.VectorSettingsSecurityPrivacyFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInKeyChain
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Alice's PGP through the key-chain app, which the stand-in key chain plays: the key she picks there signs and encrypts what she sends, and bob's message opens. */
@RunWith(RobolectricTestRunner::class)
class PgpKeyChainTest {
    private val room = TwoUsersInRoom()
    /**
     * One key chain serves both the bound service the app talks to and the test's own encrypt and
     * decryptVerify calls, so keys created here are the ones the app sees.
     */
    private val keyChain = StandInKeyChain()
    /**
     * Held so that tearDown can stop the sync the test started.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** The bodies of the room's latest messages, as bob reads them. */
    private fun bodiesSeenByBob(): List<String> = room.bob.http.newCall(Request.Builder()
            .url(room.baseUrl + "_matrix/client/v3/rooms/${room.roomId}/messages?dir=b&limit=20").build()).execute().use { answer ->
        val chunk = JSONObject(answer.body!!.string()).getJSONArray("chunk")
        (0 until chunk.length()).mapNotNull { chunk.getJSONObject(it).optJSONObject("content")?.optString("body") }
    }

    @Test
    fun theKeyPickedInTheKeyChainEncryptsWhatIsSentAndBobsMessageOpens() {
        val app = RuntimeEnvironment.getApplication()
        // The key-chain app on this device: its package, and its OpenPGP service that the stand-in answers.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = PgpServiceManager.OPENKEYCHAIN_PACKAGE })
        // Binding to the service action in that package resolves to keyChain's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent(PgpServiceManager.SERVICE_ACTION).setPackage(PgpServiceManager.OPENKEYCHAIN_PACKAGE),
                ComponentName(PgpServiceManager.OPENKEYCHAIN_PACKAGE, "OpenPgpService"), keyChain.binder())
        val aliceKey = keyChain.createKey(room.alice.userId)
        val bobKey = keyChain.createKey(room.bob.userId)
        val signedIn = SignedInGraph(room.server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }

        // Settings → Security and privacy: PGP on, and the key that alice picks in the key chain.
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        // Settings open on the root fragment; its Security and privacy entry is found by the
        // fragment it names rather than by its position.
        val root = await { settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsRootFragment>().firstOrNull() }
        (0 until root.preferenceScreen.preferenceCount).map { root.preferenceScreen.getPreference(it) }
                .first { it.fragment == VectorSettingsSecurityPrivacyFragment::class.java.name }.performClick()
        // The fragment is used only once its view exists, since its preferences are clicked next.
        val security = await { settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsSecurityPrivacyFragment>().firstOrNull()?.takeIf { it.view != null } }
        security.findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_PGP_ENABLED_KEY)!!.performClick()
        security.findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_PGP_KEY_KEY)!!.performClick()
        // Choosing the key starts the key chain's picker for a result, and the test answers it
        // with Alice's key id.
        val picker = await { shadowOf(settings).nextStartedActivityForResult }
        assertEquals(PgpServiceManager.ACTION_GET_SIGN_KEY_ID, picker.intent.action)
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(PgpServiceManager.EXTRA_SIGN_KEY_ID, aliceKey))
        // The key preference's summary shows the id in hex, so a key id of 255 would read ff.
        assertTrue(waitFor { security.findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_PGP_KEY_KEY)!!.summary == java.lang.Long.toHexString(aliceKey) })

        // The room: bob's encrypted message shows in clear; /pgp turns PGP on, and what alice sends then reaches bob encrypted and signed.
        val bobsMessage = keyChain.encrypt("meet at noon", bobKey, listOf(aliceKey, bobKey))
        // Bob posts the armored text as a plain message body; it is encrypted to both keys and
        // signed with his own.
        val sent = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", JSONObject().put("msgtype", "m.text").put("body", bobsMessage).toString()))
        // The room screen opens only after Alice's session has the event, so its timeline can show
        // it.
        waitFor { session.getRoom(room.roomId)?.getTimelineEvent(sent) != null }
        val screen = Robolectric.buildActivity(RoomDetailActivity::class.java, Intent(app, RoomDetailActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, TimelineArgs(room.roomId))).setup().get()
        val list = screen.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        // The decrypted rows render again after a batching delay, which the paused main looper's clock must pass.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); laidOutRows(list).firstOrNull { it.findViewById<TextView>(R.id.messageTextView)?.text?.toString() == "meet at noon" } }
        val composer = screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout
        fun send(text: String) = composer.editText.setText(text).also { composer.views.sendButton.performClick() }
        // /pgp goes through the composer like any message, and the key store then marks the room
        // as PGP-enabled.
        send("/pgp")
        val keyStore = signedIn.graph.pgpKeyStoreProvider.get() as PgpKeyStore
        assertTrue(waitFor { keyStore.isRoomPgpEnabled(room.roomId) })
        send("see you there")
        // Bob's history holds both armored bodies; the one that differs from his own is Alice's
        // message.
        val armored = await { bodiesSeenByBob().firstOrNull { it.startsWith("-----BEGIN PGP MESSAGE-----") && it != bobsMessage } }
        val opened = keyChain.decryptVerify(armored)
        // The text, the signer key and a true signature validity must all match what Alice sent.
        assertEquals(listOf("see you there", aliceKey, true), listOf(opened.text, opened.signerKeyId, opened.signatureValid))
    }
}
