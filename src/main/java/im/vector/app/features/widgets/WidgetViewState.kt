package im.vector.app.features.widgets

import com.airbnb.mvrx.MavericksState

data class WidgetViewState(
        val roomId: String = "",
) : MavericksState
