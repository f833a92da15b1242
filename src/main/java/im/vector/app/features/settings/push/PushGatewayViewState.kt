package im.vector.app.features.settings.push

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.internal.session.pushers.JsonPusher

/** The pushers the account has on the server. */
data class PushGatewayViewState(
        val pushGateways: Async<List<JsonPusher>> = Uninitialized,
) : MavericksState
