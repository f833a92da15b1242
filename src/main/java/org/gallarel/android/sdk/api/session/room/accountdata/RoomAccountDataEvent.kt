package org.gallarel.android.sdk.api.session.room.accountdata

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/** One account data entry of the user in a room: the same type and content as the user's own. */
typealias RoomAccountDataEvent = UserAccountDataEvent
