package im.vector.app.features.spaces.preview

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.internal.session.space.peeking.SpacePeekSummary

/** The space looked into from outside, what peeking found, and how joining it went. */
data class SpacePreviewState(
        val idOrAlias: String = "",
        val spaceInfo: Async<SpacePeekSummary?> = Uninitialized,
        val joinState: Async<String> = Uninitialized,
) : MavericksState
