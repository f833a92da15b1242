package im.vector.app.features.createdirect

import im.vector.app.features.devtools.Hilt_RoomDevToolActivity

/**
 * Starts a direct conversation with users chosen from the user directory or the contacts book.
 */
class CreateDirectRoomActivity : Hilt_RoomDevToolActivity(1)
