package org.gallarel.android.sdk.internal.session.room.call

import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter

/** The calls of one room. */
internal class DefaultRoomCallService(
        private val roomId: String,
        private val roomGetter: DefaultRoomGetter,
)
