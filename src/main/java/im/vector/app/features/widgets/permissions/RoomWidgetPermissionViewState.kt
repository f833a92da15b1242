package im.vector.app.features.widgets.permissions

import com.airbnb.mvrx.MavericksState

data class RoomWidgetPermissionViewState(
        val roomId: String = "",
) : MavericksState
