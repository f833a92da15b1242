package im.vector.app.features.settings.notifications

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.pushrules.rest.RuleSet

/** The account's push rules as the server last sent them. */
data class VectorSettingsPushRuleNotificationViewState(
        val pushRules: Async<RuleSet> = Uninitialized,
) : MavericksState
