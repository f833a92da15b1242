package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.internal.session.DefaultSession

/** The default push rules for messages, mentions and invites are on. */
class TestPushRulesSettings(
        private val activeSessionHolder: ActiveSessionHolder,
        private val stringProvider: StringProvider,
) : TroubleshootTest(R.string.settings_troubleshoot_test_bing_settings_title) {
    override suspend fun perform() {
        val session = activeSessionHolder.getSafeActiveSession() as? DefaultSession ?: return finish(false, null)
        val ruleSet = session.pushRuleService().getPushRules()
        val rules = listOfNotNull(ruleSet.content, ruleSet.override, ruleSet.room, ruleSet.sender, ruleSet.underride).flatten()
        val disabled = rules.filter { it.ruleId in CHECKED_RULES && !it.enabled }.map { it.ruleId }
        finish(
                disabled.isEmpty(),
                if (disabled.isEmpty()) stringProvider.getString(R.string.settings_troubleshoot_test_bing_settings_success)
                else stringProvider.getString(R.string.settings_troubleshoot_test_bing_settings_failed, disabled.joinToString())
        )
    }

    private companion object {
        val CHECKED_RULES = setOf(".m.rule.contains_display_name", ".m.rule.contains_user_name", ".m.rule.invite_for_me", ".m.rule.message", ".m.rule.encrypted")
    }
}
