package org.gallarel.android.sdk.api.session.room.send

/** Where a local echo stands on its way to the server. */
enum class SendState {
    UNKNOWN,

    /** Waiting in the sender queue. */
    UNSENT,
    ENCRYPTING,
    SENDING,

    /** The server took it; its remote echo has not come down the sync yet. */
    SENT,

    /** Came down the sync: the event is the server's now. */
    SYNCED,

    /** The server refused it or it could not be sent. */
    UNDELIVERED,

    /** Not sent because the room has devices the user has not trusted yet. */
    FAILED_UNKNOWN_DEVICES;

    fun isSending(): Boolean = this in IS_SENDING_STATES

    fun hasFailed(): Boolean = this in HAS_FAILED_STATES

    fun isSent(): Boolean = this in IS_SENT_STATES

    fun isInProgress(): Boolean = this in IS_PROGRESSING_STATES

    companion object {
        @JvmField val HAS_FAILED_STATES = listOf(UNDELIVERED, FAILED_UNKNOWN_DEVICES)
        @JvmField val IS_SENT_STATES = listOf(SENT, SYNCED)
        @JvmField val IS_PROGRESSING_STATES = listOf(ENCRYPTING, SENDING)
        @JvmField val IS_SENDING_STATES = IS_PROGRESSING_STATES + UNSENT
        @JvmField val PENDING_STATES = IS_SENDING_STATES + HAS_FAILED_STATES
    }
}
