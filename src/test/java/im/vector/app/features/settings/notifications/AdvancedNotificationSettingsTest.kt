package im.vector.app.features.settings.notifications

import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.features.settings.SignedInGraph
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
        val pushRuleService = (SignedInGraph(server).session as DefaultSession).pushRuleService()
        val serverRules = runBlocking { pushRuleService.fetchPushRules() }
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(VectorSettingsAdvancedNotificationPreferenceFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsAdvancedNotificationPreferenceFragment>().single()
        val keys = serverRules.getAllRules().map { (kind, rule) -> "${kind.value}/${rule.ruleId}" }
        waitFor { fragment.preferenceScreen.preferenceCount == keys.size }
        assertEquals(keys, (0 until fragment.preferenceScreen.preferenceCount).map { fragment.preferenceScreen.getPreference(it).key })

        val message = fragment.findPreference<VectorSwitchPreference>("underride/.m.rule.message")!!
        message.performClick()
        waitFor { runBlocking { pushRuleService.fetchPushRules() }.findRule(RuleSetKey.UNDERRIDE, ".m.rule.message")?.enabled == false }
        assertFalse(runBlocking { pushRuleService.fetchPushRules() }.findRule(RuleSetKey.UNDERRIDE, ".m.rule.message")!!.enabled)
        assertFalse(message.isChecked)
    }
}
