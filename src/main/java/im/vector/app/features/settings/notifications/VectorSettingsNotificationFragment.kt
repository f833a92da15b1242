/*
 * Binds two switches. The account switch shows the server's master override push rule inverted:
 * checked means the rule is off. Changing it flips the rule on the server and then reads it again,
 * and the preference never stores the value itself. The session switch asks the view model to
 * enable or disable this session's notifications. It keeps the new value at once and puts back the
 * old one if that call fails.
 */
package im.vector.app.features.settings.notifications

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.VectorSettingsBaseFragment
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.findRule
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * The notification settings: the account's notifications on or off (the server's master push
 * rule, which silences everything while enabled), this session's (its pusher), then the advanced
 * rules, the troubleshooter, the raw push rules and the push gateways.
 */
class VectorSettingsNotificationFragment : VectorSettingsBaseFragment(), MavericksView {

    private val viewModel: VectorSettingsNotificationViewModel by fragmentViewModel()

    override val titleRes = R.string.settings_notifications
    override val preferenceXmlRes = R.xml.vector_settings_notifications

    /**
     * A getter, so the service is looked up from the session on each use. The cast throws if the
     * session is not a DefaultSession.
     */
    private val pushRuleService get() = (session as DefaultSession).pushRuleService()

    override fun bindPref() {
        val accountSwitch = findPreference<VectorSwitchPreference>(SETTINGS_ENABLE_ALL_NOTIF_PREFERENCE_KEY)!!
        refreshAccountSwitch(accountSwitch)
        // Returning false keeps the switch at its old value; the coroutine sets it from the rule
        // after the server call. It also returns false when there is no master rule, and then
        // nothing is sent.
        accountSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val masterRule = pushRuleService.getPushRules().findRule(RuleSetKey.OVERRIDE, MASTER_RULE_ID)
                    ?: return@OnPreferenceChangeListener false
            displayLoadingView()
            lifecycleScope.launch {
                try {
                    // Inverted: newValue true sends enabled false for the master rule, which lets
                    // notifications through.
                    pushRuleService.updatePushRuleEnableStatus(RuleSetKey.OVERRIDE, masterRule, !(newValue as Boolean))
                } catch (failure: Throwable) {
                    displayErrorDialog(failure)
                }
                hideLoadingView()
                // Runs after success or failure, so the switch shows what getPushRules returns
                // after the call.
                refreshAccountSwitch(accountSwitch)
            }
            false
        }
        findPreference<VectorSwitchPreference>(VectorPreferences.SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY)!!.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    lifecycleScope.launch {
                        // Returning true below has already stored the new value, so on failure the
                        // switch is set back and an error is shown.
                        runCatching { viewModel.setNotificationsEnabledForThisSession(newValue as Boolean) }.onFailure {
                            (preference as VectorSwitchPreference).isChecked = !(newValue as Boolean)
                            displayErrorDialog(it)
                        }
                    }
                    true
                }
    }

    override fun invalidate() = Unit

    /** Back from the troubleshooter, whose fixes may have turned the account's or this session's notifications on. */
    override fun onResume() {
        super.onResume()
        refreshAccountSwitch(findPreference(SETTINGS_ENABLE_ALL_NOTIF_PREFERENCE_KEY)!!)
        // Default true: with no stored value, this session counts as enabled.
        findPreference<VectorSwitchPreference>(VectorPreferences.SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY)!!.isChecked =
                preferenceManager.sharedPreferences!!.getBoolean(VectorPreferences.SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY, true)
    }

    private fun refreshAccountSwitch(accountSwitch: VectorSwitchPreference) {
        val masterRule = pushRuleService.getPushRules().findRule(RuleSetKey.OVERRIDE, MASTER_RULE_ID)
        // With no master rule the switch cannot be toggled, and it shows unchecked, because null
        // is not equal to false.
        accountSwitch.isEnabled = masterRule != null
        accountSwitch.isChecked = masterRule?.enabled == false
    }

    companion object {
        const val SETTINGS_ENABLE_ALL_NOTIF_PREFERENCE_KEY = "SETTINGS_ENABLE_ALL_NOTIF_PREFERENCE_KEY"
        /**
         * The master rule's id within the override rule set.
         */
        private const val MASTER_RULE_ID = ".m.rule.master"
    }
}
