package im.vector.app.features.settings.notifications

import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule

/** What the push rule screens ask of their view model. */
sealed interface VectorSettingsPushRuleNotificationAction {
    data class UpdatePushRule(val kind: RuleSetKey, val pushRule: PushRule, val enabled: Boolean) : VectorSettingsPushRuleNotificationAction
}
