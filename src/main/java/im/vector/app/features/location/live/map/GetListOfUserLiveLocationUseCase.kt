package im.vector.app.features.location.live.map

import im.vector.app.core.di.DependencyPair
import im.vector.app.features.location.LocationData
import im.vector.app.features.location.toLocationData
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.DefaultRoom

/**
 * Lists the live locations that the room's members share, each mapped for the map by [mapper].
 */
class GetListOfUserLiveLocationUseCase(
        private val session: Session,
        private val mapper: DependencyPair,
) {
    /** Who shares a live location in room [roomId], by name, and where they last were; shares with no position yet are left out. */
    suspend fun execute(roomId: String): List<Pair<String, LocationData>> {
        val room = session.getRoom(roomId) as? DefaultRoom ?: return emptyList()
        return room.locationSharingService().getRunningLiveLocationShareSummaries().mapNotNull { summary ->
            val userId = summary.userId ?: return@mapNotNull null
            val location = summary.lastLocationDataContent?.locationInfo?.geoUri.toLocationData() ?: return@mapNotNull null
            (room.membershipService().getRoomMember(userId)?.displayName ?: userId) to location
        }
    }
}
