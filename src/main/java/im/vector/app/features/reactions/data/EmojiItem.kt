package im.vector.app.features.reactions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One emoji of the picker's data set: its [name], its [unicode] glyph and the [keywords] it is
 * searched by. [cache] holds the glyph's emoji-compat rendering once it is computed.
 */
@JsonClass(generateAdapter = true)
data class EmojiItem(
        @Json(name = "a") val name: String,
        @Json(name = "b") val unicode: String,
        @Json(name = "j") val keywords: List<String> = emptyList(),
) {
    var cache: String? = null

    /** The glyph that goes into a text. */
    val emoji: String get() = unicode
}
