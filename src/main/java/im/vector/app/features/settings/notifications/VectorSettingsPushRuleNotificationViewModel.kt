/*
 * Holds the account's push rules as an Async. At start it shows the locally stored rules as the
 * Loading value, then fetches from the server and replaces them with Success. If the fetch fails
 * it uses Fail, which keeps the stored rules. Updating a rule calls the server and then reads the
 * stored rules again into Success, or into Fail on failure, so the list stays visible either way.
 */
package im.vector.app.features.settings.notifications

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.notifications.usecase.GetPushRulesOnInvalidStateUseCase
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession

/** Shows the stored push rules at once, then the server's; turns a rule on or off on the server. */
class VectorSettingsPushRuleNotificationViewModel @AssistedInject constructor(
        @Assisted initialState: VectorSettingsPushRuleNotificationViewState,
        private val session: Session,
        @Suppress("unused") private val getPushRulesOnInvalidStateUseCase: GetPushRulesOnInvalidStateUseCase,
) : VectorViewModel<VectorSettingsPushRuleNotificationViewState, VectorSettingsPushRuleNotificationAction, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<VectorSettingsPushRuleNotificationViewModel, VectorSettingsPushRuleNotificationViewState> by hiltMavericksViewModelFactory()

    /**
     * The cast throws at construction if the session is not a DefaultSession.
     */
    private val pushRuleService = (session as DefaultSession).pushRuleService()

    init {
        /**
         * The stored rules appear at once, before the server answers.
         */
        setState { copy(pushRules = Loading(pushRuleService.getPushRules())) }
        viewModelScope.launch {
            try {
                val rules = pushRuleService.fetchPushRules()
                setState { copy(pushRules = Success(rules)) }
            } catch (failure: Throwable) {
                // pushRules() returns the Loading value set above, so the stored rules stay on
                // screen after a failed fetch.
                setState { copy(pushRules = Fail(failure, pushRules())) }
            }
        }
    }

    override fun handle(action: VectorSettingsPushRuleNotificationAction) {
        when (action) {
            is VectorSettingsPushRuleNotificationAction.UpdatePushRule -> viewModelScope.launch {
                try {
                    pushRuleService.updatePushRuleEnableStatus(action.kind, action.pushRule, action.enabled)
                    setState { copy(pushRules = Success(pushRuleService.getPushRules())) }
                } catch (failure: Throwable) {
                    // Each failure makes a new Fail object, which the advanced screen compares by
                    // identity so it shows each error's dialog once.
                    setState { copy(pushRules = Fail(failure, pushRuleService.getPushRules())) }
                }
            }
        }
    }
}
