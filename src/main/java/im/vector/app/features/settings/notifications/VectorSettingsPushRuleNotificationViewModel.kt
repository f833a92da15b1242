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

/** Shows the stored push rules at once, then the server's. */
class VectorSettingsPushRuleNotificationViewModel @AssistedInject constructor(
        @Assisted initialState: VectorSettingsPushRuleNotificationViewState,
        private val session: Session,
        @Suppress("unused") private val getPushRulesOnInvalidStateUseCase: GetPushRulesOnInvalidStateUseCase,
) : VectorViewModel<VectorSettingsPushRuleNotificationViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<VectorSettingsPushRuleNotificationViewModel, VectorSettingsPushRuleNotificationViewState> by hiltMavericksViewModelFactory()

    init {
        val pushRuleService = (session as DefaultSession).pushRuleService()
        setState { copy(pushRules = Loading(pushRuleService.getPushRules())) }
        viewModelScope.launch {
            try {
                val rules = pushRuleService.fetchPushRules()
                setState { copy(pushRules = Success(rules)) }
            } catch (failure: Throwable) {
                setState { copy(pushRules = Fail(failure, pushRules())) }
            }
        }
    }
}
