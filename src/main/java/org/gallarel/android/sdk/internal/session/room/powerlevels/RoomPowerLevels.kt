/*
 * Builds a RoomPowerLevels value from a room's power-levels state event and its create event. It
 * can do this once from current state or as a flow that rebuilds the value when either event
 * changes. Both entry points look up each event with a null state key and pass what they find to
 * createRoomPowerLevels, which decodes the power-levels content with Moshi and reads the create
 * content together with its sender.
 */
package org.gallarel.android.sdk.internal.session.room.powerlevels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent
import org.gallarel.android.sdk.api.session.room.model.create.getRoomCreateContentWithSender
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import timber.log.Timber

internal fun createRoomPowerLevels(
        powerLevelsEvent: Event?,
        roomCreateEvent: Event?,
): RoomPowerLevels {
    return RoomPowerLevels(
            powerLevelsEvent?.content?.let { content ->
                runCatching {
                    // If the content cannot be converted to PowerLevelsContent, the error is
                    // logged and null is used, so a malformed power-levels event gives a
                    // RoomPowerLevels with no power-levels content instead of throwing.
                    MoshiProvider.providesMoshi().adapter(PowerLevelsContent::class.java).fromJsonValue(content)
                }
                        .getOrElse { error ->
                            Timber.e(error, "To model failed : $error")
                            null
                        }

            },
            roomCreateEvent?.getRoomCreateContentWithSender()
    )
}

internal fun StateEventDataSource.getRoomPowerLevels(roomId: String): RoomPowerLevels {
    return createRoomPowerLevels(
            getStateEvent(roomId, EventType.STATE_ROOM_POWER_LEVELS, QueryStringValue.IsNull),
            getStateEvent(roomId, EventType.STATE_ROOM_CREATE, QueryStringValue.IsNull),
    )
}

internal fun StateEventDataSource.getRoomPowerLevelsFlow(roomId: String): Flow<RoomPowerLevels> {
    // combine emits only after both flows have produced a value, then again on each later change
    // of either one; an empty optional becomes a null argument to createRoomPowerLevels.
    return combine(
            getStateEventFlow(roomId, EventType.STATE_ROOM_POWER_LEVELS, QueryStringValue.IsNull),
            getStateEventFlow(roomId, EventType.STATE_ROOM_CREATE, QueryStringValue.IsNull),
    ) { powerLevelsOpt, roomCreateOpt -> createRoomPowerLevels(powerLevelsOpt.getOrNull(), roomCreateOpt.getOrNull()) }
}
