package im.vector.app.features.home.room.detail.timeline.render

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.AvatarRenderer

/**
 * Renders the plain text of a room's message, with its permalinks and mentions.
 */
class EventTextRenderer(
        private val roomId: String?,
        private val context: Context,
        private val avatarRenderer: AvatarRenderer,
        private val activeSessionHolder: ActiveSessionHolder,
        private val permalinkEventResolver: PermalinkEventResolver,
) {

    interface Factory {
        fun create(roomId: String?): EventTextRenderer
    }
}
