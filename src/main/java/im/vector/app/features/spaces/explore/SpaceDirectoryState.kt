package im.vector.app.features.spaces.explore

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.internal.session.space.SpaceHierarchy

/** The space being explored and its children. */
data class SpaceDirectoryState(
        val spaceId: String = "",
        val children: Async<SpaceHierarchy> = Uninitialized,
) : MavericksState
