package org.gallarel.android.sdk.api.session.room.model.create

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.toModel

/** The create event's content with who sent it: the room's creator, whatever the content says. */
data class RoomCreateContentWithSender(val senderId: String?, val content: RoomCreateContent?) {
    /** The sender and the content's additional creators (rooms of version 12 give them all power). */
    val creators: Set<String> get() = setOfNotNull(senderId) + content?.additionalCreators.orEmpty()
}

fun Event.getRoomCreateContentWithSender(): RoomCreateContentWithSender =
        RoomCreateContentWithSender(senderId, getClearContent().toModel<RoomCreateContent>())
