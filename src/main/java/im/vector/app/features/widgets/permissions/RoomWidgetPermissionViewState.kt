package im.vector.app.features.widgets.permissions

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.widgets.WidgetArgs

/** The widget asked about: who added it, and where its page is. */
data class RoomWidgetPermissionViewState(
        val roomId: String = "",
        val widgetId: String = "",
        val ownerId: String? = null,
        val ownerDisplayName: String? = null,
        val url: String? = null,
) : MavericksState {
    constructor(args: WidgetArgs) : this(args.roomId, args.widgetId)
}
