package org.gallarel.android.sdk.internal.session.permalinks

import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource

/** Finds the servers to name in a link to a room, so that others can join it through them. */
class ViaParameterFinder(
        private val userId: String,
        private val roomGetter: DefaultRoomGetter,
        private val stateEventDataSource: StateEventDataSource,
)
