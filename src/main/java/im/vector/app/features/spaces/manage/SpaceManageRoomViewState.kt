package im.vector.app.features.spaces.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.internal.session.space.SpaceHierarchy

/** The space whose rooms are managed, and its children. */
data class SpaceManageRoomViewState(
        val spaceId: String = "",
        val childrenInfo: Async<SpaceHierarchy> = Uninitialized,
) : MavericksState
