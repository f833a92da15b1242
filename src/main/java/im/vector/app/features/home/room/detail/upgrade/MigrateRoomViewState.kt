package im.vector.app.features.home.room.detail.upgrade

import com.airbnb.mvrx.MavericksState

/**
 * State of the sheet that upgrades a room to a new version.
 */
data class MigrateRoomViewState(
        val roomId: String,
        val newVersion: String,
) : MavericksState
