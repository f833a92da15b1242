package org.gallarel.android.sdk.internal.session.room.redaction

/** Where the kept content of a redacted event came from. */
enum class PreservationSource {
    /** The copy this device held when the redaction arrived. */
    LOCAL,

    /** Fetched back from a homeserver that shows redacted content to those allowed to see it. */
    SERVER
}
