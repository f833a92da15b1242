package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.events.model.Event

/** The key-sharing events this device sent and received. */
data class GossipingEventsPaperTrailState(
        val events: Async<List<Event>> = Uninitialized,
) : MavericksState
