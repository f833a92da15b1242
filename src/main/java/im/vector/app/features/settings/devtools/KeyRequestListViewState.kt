package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.crypto.OutgoingKeyRequest

/** The room-key requests this device sent. */
data class KeyRequestListViewState(
        val outgoingRoomKeyRequests: Async<List<OutgoingKeyRequest>> = Uninitialized,
) : MavericksState
