package im.vector.app.features.invite

import im.vector.app.features.devtools.Hilt_RoomDevToolActivity

/**
 * Invites users chosen from the user directory to a room.
 */
class InviteUsersToRoomActivity : Hilt_RoomDevToolActivity(6)
