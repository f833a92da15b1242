package im.vector.app.features.html

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.home.AvatarRenderer

/**
 * Turns the links to users and rooms in the rendered text of a room's message into pills.
 */
class PillsPostProcessor(
        private val roomId: String?,
        private val context: Context,
        private val avatarRenderer: AvatarRenderer,
        private val activeSessionHolder: ActiveSessionHolder,
        private val pillItemResolver: PillItemResolver,
) {

    interface Factory {
        fun create(roomId: String?): PillsPostProcessor
    }
}
