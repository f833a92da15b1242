package im.vector.app.features.devtools

import im.vector.app.core.resources.ColorProvider

/**
 * The room's developer tools, one fragment at a time in the simple layout.
 */
class RoomDevToolActivity : Hilt_RoomDevToolActivity(0) {

    lateinit var colorProvider: ColorProvider
}
