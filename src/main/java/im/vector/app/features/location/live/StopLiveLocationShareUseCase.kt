package im.vector.app.features.location.live

import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.DefaultRoom

/**
 * Stops the user's live location share in a room, through the session active when it runs.
 */
class StopLiveLocationShareUseCase(
        private val activeSessionHolder: ActiveSessionHolder,
) {
    suspend fun execute(roomId: String): String? =
            (activeSessionHolder.getSafeActiveSession()?.getRoom(roomId) as? DefaultRoom)?.locationSharingService()?.stopLiveLocationShare()
}
