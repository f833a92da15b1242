package org.gallarel.android.sdk.internal.session.sync.handler.room

import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.session.typing.TypingUserProfileResolver

/** The room's m.typing event: the users typing now, less the user of the session, with their names. */
class RoomTypingUsersHandler {
    fun handle(
            roomId: String,
            content: Map<String, Any>?,
            myUserId: String,
            tracker: DefaultTypingUsersTracker,
            profileResolver: TypingUserProfileResolver,
    ) {
        val userIds = (content?.get("user_ids") as? List<*>).orEmpty().filterIsInstance<String>().filter { it != myUserId }
        tracker.setTypingUsersFromRoom(roomId, userIds.map { profileResolver.resolve(roomId, it) })
    }
}
