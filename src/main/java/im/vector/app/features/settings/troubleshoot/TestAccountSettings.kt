package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.internal.session.DefaultSession

/** The account's master push rule is off, so the account gets notifications; the fix turns it off. */
class TestAccountSettings(
        private val stringProvider: StringProvider,
        private val activeSessionHolder: ActiveSessionHolder,
) : TroubleshootTest(R.string.settings_troubleshoot_test_account_settings_title) {
    override suspend fun perform() {
        val session = activeSessionHolder.getSafeActiveSession() as? DefaultSession ?: return finish(false, null)
        val master = session.pushRuleService().getPushRules().override.orEmpty().firstOrNull { it.ruleId == MASTER_RULE_ID }
        val enabled = master == null || !master.enabled
        finish(
                enabled,
                stringProvider.getString(if (enabled) R.string.settings_troubleshoot_test_account_settings_success else R.string.settings_troubleshoot_test_account_settings_failed),
                master?.let { QuickFix(R.string.settings_troubleshoot_test_account_settings_quickfix) { runFix(session, it) } }
        )
    }

    private suspend fun runFix(session: DefaultSession, master: PushRule) {
        session.pushRuleService().updatePushRuleEnableStatus(RuleSetKey.OVERRIDE, master, false)
        perform()
    }

    private companion object {
        const val MASTER_RULE_ID = ".m.rule.master"
    }
}
