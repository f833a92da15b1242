package org.gallarel.android.sdk.api.session.room.typing

/** Tells the room's other members when the user is typing. */
interface TypingService {
    /** Call on each keystroke: the notice goes out at most every few seconds, and stops by itself when the user pauses. */
    fun userIsTyping()

    /** Call when the message is sent or the text cleared. */
    fun userStopsTyping()
}
