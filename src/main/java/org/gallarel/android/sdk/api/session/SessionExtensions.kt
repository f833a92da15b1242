package org.gallarel.android.sdk.api.session

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.user.model.User

/** The room of this id that the session knows, or null. */
fun Session.getRoom(roomId: String): Room? = roomService().getRoom(roomId)

/** The user of this id as the session knows them, or null. */
fun Session.getUser(userId: String): User? = userService().getUser(userId)
