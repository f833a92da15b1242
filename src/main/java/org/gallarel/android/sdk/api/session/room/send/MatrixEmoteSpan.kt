package org.gallarel.android.sdk.api.session.room.send

/**
 * A span in a composed message that stands for a custom emote: its [shortcode] and the
 * [mxcUrl] of its image.
 */
interface MatrixEmoteSpan {
    val shortcode: String
    val mxcUrl: String
}
