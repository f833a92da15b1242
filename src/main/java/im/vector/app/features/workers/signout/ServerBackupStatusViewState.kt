package im.vector.app.features.workers.signout

import com.airbnb.mvrx.MavericksState

/**
 * The banner that tells whether the room keys are backed up on the server.
 */
data class ServerBackupStatusViewState(
        val showBanner: Boolean = false,
) : MavericksState
