/*
 * Starts from an empty preference screen. On every state change it adds a switch for each rule
 * that has none yet and sets every switch to its rule's enabled flag. Changing a switch sends
 * UpdatePushRule to the view model; the new value is kept at once, and the next state sets it
 * again. A Fail error is shown once, tracked by identity in shownError.
 */
package im.vector.app.features.settings.notifications.advanced

import androidx.preference.Preference
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.features.settings.VectorSettingsBaseFragment
import im.vector.app.features.settings.notifications.VectorSettingsPushRuleNotificationAction
import im.vector.app.features.settings.notifications.VectorSettingsPushRuleNotificationViewModel
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules

/**
 * Each of the account's push rules as a switch, in evaluation order, keyed "kind/ruleId": turning
 * one off or on changes it on the server.
 */
class VectorSettingsAdvancedNotificationPreferenceFragment : VectorSettingsBaseFragment(), MavericksView {

    val viewModel: VectorSettingsPushRuleNotificationViewModel by fragmentViewModel()

    /**
     * The error last shown; a later state holding the same error object opens no second dialog.
     */
    private var shownError: Throwable? = null

    override val titleRes = R.string.settings_notification_advanced

    override fun bindPref() {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun invalidate() = withState(viewModel) { state ->
        (state.pushRules as? Fail)?.takeIf { it.error !== shownError }?.let {
            shownError = it.error
            displayErrorDialog(it.error)
        }
        // With no rules yet, which covers Uninitialized, nothing is added.
        val rules = state.pushRules()?.getAllRules().orEmpty()
        rules.forEach { (kind, rule) ->
            val key = "${kind.value}/${rule.ruleId}"
            // A switch is created once per key and reused, so later states only update it. A rule
            // missing from a later state keeps its switch.
            val preference = findPreference<VectorSwitchPreference>(key) ?: VectorSwitchPreference(requireContext()).apply {
                this.key = key
                title = rule.ruleId
                summary = kind.value
                // Not persisted, so the checked value comes only from the rule in state.
                isPersistent = false
                isIconSpaceReserved = false
                preferenceScreen.addPreference(this)
            }
            preference.onPreferenceChangeListener = null
            preference.isChecked = rule.enabled
            // Replaced on each state, so the action carries the rule object from the latest state.
            preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                viewModel.handle(VectorSettingsPushRuleNotificationAction.UpdatePushRule(kind, rule, newValue as Boolean))
                true
            }
        }
    }
}
