package org.gallarel.android.sdk.api.session

import org.gallarel.android.sdk.api.session.room.Room

/** The room of this id that the session knows, or null. */
fun Session.getRoom(roomId: String): Room? = roomService().getRoom(roomId)
