package org.gallarel.android.sdk.api.session.room.send

/**
 * A span over a custom emote in text to send: the emote's shortcode and the mxc URL of its image.
 */
interface MatrixEmoteSpan {
    val shortcode: String
    val mxcUrl: String
}
