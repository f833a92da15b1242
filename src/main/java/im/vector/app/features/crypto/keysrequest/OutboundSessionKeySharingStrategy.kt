package im.vector.app.features.crypto.keysrequest

/** When the outbound room session keys are shared with the room's devices. */
enum class OutboundSessionKeySharingStrategy {
    WhenSendingEvent,
    WhenEnteringRoom,
    WhenTyping,
}
