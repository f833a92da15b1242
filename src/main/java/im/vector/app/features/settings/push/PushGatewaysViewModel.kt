/*
 * Fills the pusher state in two steps when created. First comes a Loading that already holds the
 * stored pushers, then a Success with the list the server returns, or a Fail that keeps the list
 * already shown. The session must be a DefaultSession, or the cast in init throws.
 */
package im.vector.app.features.settings.push

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession

/** Lists the account's pushers: the stored ones at once, then those the server returns. */
class PushGatewaysViewModel @AssistedInject constructor(
        @Assisted initialState: PushGatewayViewState,
        private val session: Session,
) : VectorViewModel<PushGatewayViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<PushGatewaysViewModel, PushGatewayViewState> by hiltMavericksViewModelFactory()

    init {
        val pushersService = (session as DefaultSession).pushersService()
        setState { copy(pushGateways = Loading(pushersService.getPushers())) }
        viewModelScope.launch {
            try {
                val pushers = pushersService.refreshPushers()
                setState { copy(pushGateways = Success(pushers)) }
            } catch (failure: Throwable) {
                // Inside the reducer, pushGateways() reads the current Loading value, so the
                // stored pushers stay on screen after a failure.
                setState { copy(pushGateways = Fail(failure, pushGateways())) }
            }
        }
    }
}
