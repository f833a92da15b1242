package org.gallarel.android.sdk.internal.session.permalinks

import dagger.Lazy
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource

/** Finds the servers to name in a link to a room, so that others can join it through them. The room getter is lazy: it builds rooms, whose factory takes this finder. */
class ViaParameterFinder(
        private val userId: String,
        private val roomGetter: Lazy<DefaultRoomGetter>,
        private val stateEventDataSource: StateEventDataSource,
)
