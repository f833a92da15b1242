package im.vector.app.features.spaces

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** A room tag as the tag lists show it; [count] is how many rooms carry it. */
data class RoomTagItem(
        val name: String,
        val translatedName: String = name,
        val count: Int = 0,
        val shortName: String = translatedName,
        val sortOrder: Int = 0,
)

/** The tag's name for the user: the spec's own tags are translated, a user tag loses its "u." prefix. */
fun displayNameForTag(stringProvider: StringProvider, tag: String): String = when (tag) {
    "m.favourite" -> stringProvider.getString(R.string.room_tag_favourite)
    "m.lowpriority" -> stringProvider.getString(R.string.room_tag_low_priority)
    else -> tag.removePrefix("u.")
}

/** Favourites first, low priority last, the other tags by name between them. */
fun tagSortKey(tag: String): String = when (tag) {
    "m.favourite" -> "0"
    "m.lowpriority" -> "2"
    else -> "1$tag"
}
