package im.vector.app.config

/** When the app shares the keys of its outbound room sessions with the room's devices. */
enum class KeySharingStrategy {
    /** When an event is sent: no work before, but the first message waits for the share. */
    WhenSendingEvent,

    /** When the room is opened. */
    WhenEnteringRoom,

    /** As soon as the user starts typing, so the share is done before the message goes out. */
    WhenTyping,
}
