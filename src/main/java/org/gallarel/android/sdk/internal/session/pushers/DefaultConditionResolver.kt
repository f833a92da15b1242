package org.gallarel.android.sdk.internal.session.pushers

import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter

/** The session's condition resolver as the session graph builds it, on the stores of its room getter. */
internal class DefaultConditionResolver(userId: String, roomGetter: DefaultRoomGetter) : SessionConditionResolver(userId, roomGetter.stores)
