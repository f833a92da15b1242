/*
 * These are the string constants for a content's "msgtype" value. Most of them begin with "m.";
 * the poll response value is specific to this SDK's own namespace.
 */
package org.gallarel.android.sdk.api.session.room.model.message

/**
 * Values of "msgtype" in message content.
 */
object MessageType {
    const val MSGTYPE_TEXT = "m.text"
    const val MSGTYPE_EMOTE = "m.emote"
    const val MSGTYPE_NOTICE = "m.notice"
    const val MSGTYPE_IMAGE = "m.image"
    const val MSGTYPE_AUDIO = "m.audio"
    const val MSGTYPE_VIDEO = "m.video"
    const val MSGTYPE_LOCATION = "m.location"
    const val MSGTYPE_BEACON_LOCATION_DATA = "m.beacon"
    const val MSGTYPE_FILE = "m.file"
    const val MSGTYPE_GALLERY = "m.gallery"
    const val MSGTYPE_VERIFICATION_REQUEST = "m.key.verification.request"
    const val MSGTYPE_POLL_RESPONSE = "org.gallarel.android.sdk.poll.response"
}
