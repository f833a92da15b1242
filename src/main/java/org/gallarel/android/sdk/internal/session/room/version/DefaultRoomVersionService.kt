/*
 * Reads a room's version from its stored create state event and requests an upgrade through the
 * upgrade task, both for the one room this service was built for.
 */
package org.gallarel.android.sdk.internal.session.room.version

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.version.RoomVersionService
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource

internal class DefaultRoomVersionService(
        private val roomId: String,
        private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource,
        private val stateEventDataSource: StateEventDataSource,
        private val roomVersionUpgradeTask: DefaultRoomVersionUpgradeTask,
) : RoomVersionService {
    /**
     * Takes room_version from the create event with empty state key; a missing event or a value
     * that isn't a string yields "1".
     */
    override fun getRoomVersion(): String =
            stateEventDataSource.getStateEvent(roomId, EventType.STATE_ROOM_CREATE, "")?.content?.get("room_version") as? String ?: "1"

    /**
     * Returns the id of the replacement room that the task reads from the server's answer.
     */
    override suspend fun upgradeToVersion(version: String): String = roomVersionUpgradeTask.execute(roomId, version)
}
