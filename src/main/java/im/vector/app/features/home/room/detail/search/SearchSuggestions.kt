package im.vector.app.features.home.room.detail.search

import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.search.SearchFilters
import org.gallarel.android.sdk.api.util.MatrixItem

/** The filter words that a room search understands, each followed by its value. */
private val filterWords = listOf("from:", "mentions:", "has:", "before:", "after:")

/**
 * The completions of the last word of [text] in the search field: the filter words it begins, the
 * "has:" values, and for "from:" and "mentions:" the room's [members] whose id or name holds what
 * is typed. Each suggestion's query is [text] with that word completed and a space after it.
 */
fun searchSuggestions(text: String, members: List<RoomMemberSummary>, icon: Int): List<SearchSuggestion> {
    val start = text.lastIndexOf(' ') + 1
    val word = text.substring(start).lowercase()
    if (word.isEmpty()) return emptyList()
    val head = text.substring(0, start)
    val colon = word.indexOf(':')
    if (colon < 0) {
        return filterWords.filter { it.startsWith(word) }.map { SearchSuggestion(it, null, head + it, icon) }
    }
    val key = word.substring(0, colon + 1)
    val value = word.substring(colon + 1)
    return when (key) {
        "has:" -> (SearchFilters.hasValues.keys + "link")
                .filter { it.startsWith(value) && it != value }
                .map { SearchSuggestion(key + it, null, "$head$key$it ", icon) }
        "from:", "mentions:" -> members
                .filter { it.userId.lowercase().contains(value) || it.displayName?.lowercase()?.contains(value) == true }
                .map {
                    SearchSuggestion(it.displayName ?: it.userId, it.userId, "$head$key${it.userId} ", icon,
                            MatrixItem.UserItem(it.userId, it.displayName, it.avatarUrl), null)
                }
        else -> emptyList()
    }
}
