/*
 * Tests the notification settings against StandInServer through DefaultSession's push rule
 * service. The first test opens the advanced fragment and expects one preference per fetched rule,
 * keyed kind/ruleId, in getAllRules order. It then toggles the message underride rule until a
 * fresh fetch shows it disabled. The second test starts sync, waits for the master rule, and
 * checks the enable-all switch. It then opens the advanced screen until its rules load, and opens
 * and leaves the push rules screen at once while collecting uncaught exceptions.
 */
package im.vector.app.features.settings.notifications

import im.vector.app.core.preference.VectorSwitchPreference
import com.airbnb.mvrx.Success
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.notifications.advanced.VectorSettingsAdvancedNotificationPreferenceFragment
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.findRule
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The push rules screen of the notification settings, opened from the settings list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AdvancedNotificationSettingsTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheAccountsRulesAndTurningOneOffTurnsItOffOnTheServer() {
        // The cast reaches pushRuleService, which both tests use to read rules directly from the
        // server.
        val pushRuleService = (SignedInGraph(server).session as DefaultSession).pushRuleService()
        val serverRules = runBlocking { pushRuleService.fetchPushRules() }
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(VectorSettingsAdvancedNotificationPreferenceFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsAdvancedNotificationPreferenceFragment>().single()
        // For example, kind underride with rule .m.rule.message gives "underride/.m.rule.message",
        // the key looked up below.
        val keys = serverRules.getAllRules().map { (kind, rule) -> "${kind.value}/${rule.ruleId}" }
        // The result is ignored; if the list never reaches that size, the next assertion fails.
        waitFor { fragment.preferenceScreen.preferenceCount == keys.size }
        assertEquals(keys, (0 until fragment.preferenceScreen.preferenceCount).map { fragment.preferenceScreen.getPreference(it).key })

        val message = fragment.findPreference<VectorSwitchPreference>("underride/.m.rule.message")!!
        message.performClick()
        // Fetches again on each try, so the check reads the server's rules rather than a copy held
        // by the screen.
        waitFor { runBlocking { pushRuleService.fetchPushRules() }.findRule(RuleSetKey.UNDERRIDE, ".m.rule.message")?.enabled == false }
        assertFalse(runBlocking { pushRuleService.fetchPushRules() }.findRule(RuleSetKey.UNDERRIDE, ".m.rule.message")!!.enabled)
        // The switch shows the new state too.
        assertFalse(message.isChecked)
    }

    @Test
    fun aNewAccountsRulesComeWithTheSyncTheAdvancedFetchEndsAndThePushRulesScreenMayBeLeftEarly() {
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        val pushRuleService = (signedIn.session as DefaultSession).pushRuleService()
        // getPushRules reads what sync has stored, so this waits for the master rule to arrive by
        // sync.
        assertTrue(waitFor { pushRuleService.getPushRules().findRule(RuleSetKey.OVERRIDE, ".m.rule.master") != null })
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(VectorSettingsNotificationFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsNotificationFragment>().single()
        // With the master rule present, the enable-all switch is enabled.
        assertTrue(settings.findPreference<VectorSwitchPreference>(VectorSettingsNotificationFragment.SETTINGS_ENABLE_ALL_NOTIF_PREFERENCE_KEY)!!.isEnabled)

        settings.findPreference<androidx.preference.Preference>("SETTINGS_NOTIFICATION_ADVANCED_PREFERENCE_KEY")!!.performClick()
        ShadowLooper.idleMainLooper()
        val advanced = activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsAdvancedNotificationPreferenceFragment>().single()
        assertTrue(advanced.viewModel.await { it.pushRules is Success }.pushRules is Success)
        // Returns to the notification fragment before opening the push rules screen.
        activity.supportFragmentManager.popBackStackImmediate()

        // Left before its fetch ends, the push rules screen does not touch its views.
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsNotificationFragment>().single()
                .findPreference<androidx.preference.Preference>("SETTINGS_PUSH_RULES_PREFERENCE_KEY")!!.performClick()
        // Makes sure the push rules fragment is really added and has started its work before it is
        // popped.
        activity.supportFragmentManager.executePendingTransactions()
        activity.supportFragmentManager.popBackStackImmediate()
        // About a second of sleeping and idling lets the screen's fetch finish and its main-thread
        // callbacks run after the fragment is gone.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // Reset before asserting, so a failure does not leave the handler on the thread.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
        // Stops the sync started at the beginning, so it does not run past the test.
        signedIn.session.syncService().stopSync()
    }
}
