package im.vector.app.features.settings.push

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule

/** The account's push rules, in evaluation order, as the raw push rules screen lists them. */
data class PushRulesViewState(
        val rules: List<PushRule> = emptyList(),
) : MavericksState
