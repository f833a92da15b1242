package im.vector.app.features.widgets

import com.airbnb.mvrx.MavericksState
import java.io.Serializable

/** The room widget a widget screen opens with. */
data class WidgetArgs(val roomId: String, val widgetId: String) : Serializable

/** The widget's page while it is allowed: [url] with its variables filled; [isAllowed] null until it is known. */
data class WidgetViewState(
        val roomId: String = "",
        val widgetId: String = "",
        val isAllowed: Boolean? = null,
        val url: String? = null,
) : MavericksState {
    constructor(args: WidgetArgs) : this(args.roomId, args.widgetId)
}
