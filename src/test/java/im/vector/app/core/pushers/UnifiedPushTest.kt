/*
 * Drives the app's UnifiedPush handling end to end against TwoUsersInRoom's server. deliver plays
 * the distributor by broadcasting connector intents to the app's own package, and the app's
 * REGISTER broadcasts are read back from the shadow application. The tests check several flows:
 * NEW_ENDPOINT leads to a pusher on the server and UNREGISTERED removes it, and the session switch
 * and the troubleshooter's fixes remove and restore that pusher. A failing server or leaving
 * mid-fix must be handled cleanly, and a MESSAGE push must become a notification. Helpers reach
 * Settings → Notifications through the UI and poll with await until the asynchronous work has
 * landed.
 */
package im.vector.app.core.pushers

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.core.app.NotificationCompat
import android.view.View
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.notifications.VectorSettingsNotificationFragment
import im.vector.app.features.settings.notifications.troubleshoot.VectorSettingsNotificationsTroubleshootFragment
import im.vector.app.features.settings.texts
import im.vector.app.follow
import im.voyage.app.R
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.startApp
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.findRule
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Push through a distributor (played here as another app would: its intents to the app's receiver) and the stand-in server's gateway. */
@RunWith(RobolectricTestRunner::class)
class UnifiedPushTest {
    /**
     * Each test gets its own room and server; signedIn holds a session signed in on that server.
     */
    private val room = TwoUsersInRoom()
    private val app = RuntimeEnvironment.getApplication()
    private val signedIn = SignedInGraph(room.server)
    private val session = signedIn.session as DefaultSession

    @After
    fun stop() {
        session.syncService().stopSync()
        room.server.stop()
    }

    /**
     * Targets the app's package explicitly, as a distributor app would. Extras go through
     * bundleOf, so every value must be a type a Bundle accepts.
     */
    private fun deliver(action: String, vararg extras: Pair<String, Any?>) =
            app.sendBroadcast(Intent("org.unifiedpush.android.connector.$action").setPackage(app.packageName).putExtras(bundleOf(*extras)))

    @Test
    fun atItsStartTheAppRegistersAPusherForTheDistributorsEndpointUntilTheDistributorUnregisters() {
        val register = Intent("org.unifiedpush.android.distributor.REGISTER")
        // Makes the package manager resolve REGISTER to one installed distributor, which the
        // assertion below expects the app to choose.
        shadowOf(app.packageManager).addResolveInfoForIntent(register, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.distributor" } })
        session.open()
        startApp()
        // await polls until the app has broadcast a REGISTER; the token it carries is sent back
        // with NEW_ENDPOINT and UNREGISTERED below.
        val asked = await { shadowOf(app).broadcastIntents.lastOrNull { it.action == register.action } }
        assertEquals("org.example.distributor", asked.`package`)
        val endpoint = "${room.baseUrl}up/alice"
        deliver("NEW_ENDPOINT", "token" to asked.getStringExtra("token"), "endpoint" to endpoint)
        // Re-reads the pushers on each call and pairs each pushkey with its url, so polling sees
        // the server's current list.
        val pushers = { runBlocking { session.pushersService().refreshPushers() }.map { it.pushkey to it.data?.get("url") } }
        // The pushkey is the endpoint itself, and the url is the push gateway path under the same
        // base URL.
        assertEquals(listOf(endpoint to "${room.baseUrl}_matrix/push/v1/notify"), await(pushers) { it.isNotEmpty() })
        deliver("UNREGISTERED", "token" to asked.getStringExtra("token"))
        assertEquals(emptyList<Any>(), await(pushers) { it.isEmpty() })
    }

    private val register = Intent("org.unifiedpush.android.distributor.REGISTER")
    /**
     * Every REGISTER the app has broadcast so far, oldest first; its size lets a test tell a new
     * registration from earlier ones.
     */
    private val registrations = { shadowOf(app).broadcastIntents.filter { it.action == register.action } }
    private val endpoint = "${room.baseUrl}up/alice"
    private val pushers = { runBlocking { session.pushersService().refreshPushers() }.map { it.pushkey } }

    /** Plays the distributor's answer to the app's last registration: the server then holds the endpoint's pusher. */
    private fun giveEndpoint(asked: Int = 0) {
        // Waits until there are more than asked registrations, then answers the newest one.
        // Passing the count taken before a re-registration makes sure the reply carries the new
        // token, not an old one.
        deliver("NEW_ENDPOINT", "token" to await(registrations) { it.size > asked }.last().getStringExtra("token"), "endpoint" to endpoint)
        // The server must end up holding exactly this one pusher.
        assertEquals(listOf(endpoint), await(pushers) { it.isNotEmpty() })
    }

    /** The app started with a distributor installed, its pusher on the server, then Settings → Notifications. */
    private fun notificationSettings(): VectorSettingsNotificationFragment {
        shadowOf(app.packageManager).addResolveInfoForIntent(register, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.distributor" } })
        session.open()
        val home = startApp()
        // The endpoint is answered before Settings opens, so every test using this helper starts
        // from a registered pusher.
        giveEndpoint()
        home.findViewById<View>(R.id.homeDrawerHeaderSettingsView)!!.performClick()
        val settings = follow(home) as VectorSettingsActivity
        // Clicks the root settings screen's preference at index 3, by position, which this helper
        // takes to be Notifications; reordering that screen breaks it.
        await { (settings.supportFragmentManager.fragments.singleOrNull() as? PreferenceFragmentCompat)?.preferenceScreen?.getPreference(3) }.performClick()
        return await { settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsNotificationFragment>().firstOrNull() }
    }

    @Test
    fun turningThisSessionsNotificationsOffInSettingsRemovesItsPusherAndOnBringsItBack() {
        val toggle = notificationSettings().findPreference<VectorSwitchPreference>(VectorPreferences.SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY)!!
        toggle.performClick()
        // Turning the switch off must empty the server's pushers.
        assertEquals(emptyList<String>(), await(pushers) { it.isEmpty() })
        // Counted before the switch is turned back on, so giveEndpoint waits for the new REGISTER
        // that this triggers.
        val asked = registrations().size
        toggle.performClick()
        giveEndpoint(asked)
    }

    @Test
    fun turningThisSessionsNotificationsOffWhileTheServerIsDownLeavesTheSwitchOn() {
        val toggle = notificationSettings().findPreference<VectorSwitchPreference>(VectorPreferences.SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY)!!
        // With the server stopped, the pusher removal triggered by the switch cannot succeed.
        room.server.stop()
        toggle.performClick()
        // Waits for a dialog to be showing; the switch must still be checked after it.
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(toggle.isChecked)
    }

    @Test
    fun theTroubleshooterTurnsThisSessionBackOnRegistersItsPusherAgainAndNamesTheDistributor() {
        val settings = notificationSettings()
        val toggle = settings.findPreference<VectorSwitchPreference>(VectorPreferences.SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY)!!
        toggle.performClick()
        // Waits for the pusher to be gone, so the troubleshooter starts with both checks failing.
        await(pushers) { it.isEmpty() }
        val screen = troubleshooter(settings)
        val run = screen.findViewById<View>(R.id.troubleshootRunButton)!!
        // Re-reads the rows on each call, after the run button is enabled again.
        val checks = { checks(screen) }
        val before = checks()
        // Index 1 of texts holds status, description and button label in one newline-joined
        // string; index 0 is the title, used as the map key.
        assertEquals("Failed\nNotifications are off for this session.\nTurn on", texts(before.getValue("Session settings"))[1])
        assertEquals("Failed\nThe endpoint is not registered on the server.\nRegister again", texts(before.getValue("Endpoint registration"))[1])
        // Turning this session on comes before re-registering, and the registration count is taken
        // between the two clicks so giveEndpoint waits for the REGISTER that follows.
        before.getValue("Session settings").performClick()
        val asked = registrations().size
        before.getValue("Endpoint registration").performClick()
        giveEndpoint(asked)
        // Re-runs every check, so the rows read next reflect both fixes.
        run.performClick()
        val after = checks().mapValues { texts(it.value)[1] }
        assertEquals("Passed\nNotifications are on for this session.", after["Session settings"])
        assertEquals("Passed\nThe endpoint is registered on the server.", after["Endpoint registration"])
        assertEquals("Passed\nPushes come through org.example.distributor.", after["Push distributor"])
        // Back on the notification settings, the switch must show the session as turned on again
        // by the troubleshooter.
        settings.parentFragmentManager.popBackStackImmediate()
        assertTrue(toggle.isChecked)
    }

    /** Settings → Notifications → Troubleshoot: the screen. */
    private fun troubleshooter(settings: VectorSettingsNotificationFragment): View {
        settings.findPreference<Preference>("SETTINGS_NOTIFICATION_TROUBLESHOOT_PREFERENCE_KEY")!!.performClick()
        // Waits until the troubleshooter fragment exists and has a view.
        return await { settings.parentFragmentManager.fragments.filterIsInstance<VectorSettingsNotificationsTroubleshootFragment>().firstOrNull()?.view }
    }

    /** The troubleshooter's rows by title, once its run has ended. */
    private fun checks(screen: View): Map<String, View> {
        // Waiting for the run button to be enabled again means the run has ended and the rows hold
        // final results.
        await { screen.findViewById<View>(R.id.troubleshootRunButton)!!.takeIf { it.isEnabled } }
        return laidOutRows(screen.findViewById(R.id.troubleshootTestRecyclerView)!!).associate { texts(it)[0] to it }
    }

    @Test
    fun leavingTheTroubleshooterWhileAFixRunsShowsNoErrorAndKeepsTheAppRunning() {
        val settings = notificationSettings()
        val rules = session.pushRuleService()
        // Enables the master override rule, which turns off notifications for the account, so the
        // Account settings check fails and offers its fix.
        runBlocking { rules.updatePushRuleEnableStatus(RuleSetKey.OVERRIDE, rules.fetchPushRules().findRule(RuleSetKey.OVERRIDE, ".m.rule.master")!!, true) }
        val turnOn = checks(troubleshooter(settings)).getValue("Account settings")
        val uncaught = mutableListOf<Throwable>()
        // Collects exceptions thrown on this thread instead of crashing, so the test can assert
        // that none occurred.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            turnOn.performClick()
            // Leaves the troubleshooter while the fix may still be running.
            settings.parentFragmentManager.popBackStackImmediate()
            // About one second of real time, idling the main looper at each step, so work the fix
            // posts back runs after the screen is gone.
            repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        } finally {
            // Cleared in finally, so a failing step does not leave the handler on the thread.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun aPushForBobsMessageShowsAlicesNotification() {
        // Syncs first so the room is known locally; the next test covers a room that was never
        // synced.
        session.apply { open(); syncService().startSync(true) }
        await { session.syncService().hasAlreadySynced().takeIf { it } }
        // The sync stops once its last long poll ends, which alice's own message (no notification) brings.
        session.syncService().stopSync()
        room.alice.putAt("rooms/${room.roomId}/send/m.room.message/t0", """{"msgtype":"m.text","body":"hi"}""")
        // Waits until sync is fully stopped, so the notification can only come from the push.
        await({ session.syncService().getSyncState() }) { it == SyncState.Killed }
        val eventId = eventId(room.bob.putAt("rooms/${room.roomId}/send/m.room.message/t1", """{"msgtype":"m.text","body":"lunch?"}"""))
        // The push body carries only the event and room ids and an unread count, so the message
        // text shown has to be fetched by the app. The token is the one the app stored for its
        // UnifiedPush registration.
        deliver("MESSAGE", "token" to signedIn.graph.unifiedPushStore().getToken(), "bytesMessage" to """{"notification":{"event_id":"$eventId","room_id":"${room.roomId}","counts":{"unread":1}}}""".toByteArray())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val text = await { manager.allNotifications.singleOrNull()?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() }
        // Bob's user id is replaced with "bob" so the check does not depend on the server's id
        // format.
        assertEquals("bob: lunch?", text.replace(room.bob.userId, "bob"))
    }

    @Test
    fun aPushForARoomTheAppHasNotSyncedYetShowsItsMessage() {
        // The session is opened but never synced, so the room is known only to the server when the
        // push arrives.
        session.open()
        val eventId = eventId(room.bob.putAt("rooms/${room.roomId}/send/m.room.message/t1", """{"msgtype":"m.text","body":"lunch?"}"""))
        deliver("MESSAGE", "token" to signedIn.graph.unifiedPushStore().getToken(), "bytesMessage" to """{"notification":{"event_id":"$eventId","room_id":"${room.roomId}","counts":{"unread":1}}}""".toByteArray())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Here the sender appears as bob's full user id.
        assertEquals("${room.bob.userId}: lunch?", await { manager.allNotifications.singleOrNull()?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() })
    }
}
