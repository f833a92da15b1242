/*
 * Checks that searchSuggestions completes only the last word of a search text, into a filter
 * prefix or a member id taken from the two joined members. Every call passes 0 as the third
 * argument.
 */
package im.vector.app.features.home.room.detail.search

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchSuggestionsTest {
    private val members = listOf(
            RoomMemberSummary(Membership.JOIN, "@alice:server", "Alice"),
            RoomMemberSummary(Membership.JOIN, "@bob:server", "Bob"),
    )

    /**
     * Only each suggestion's full query text is compared.
     */
    private fun queries(text: String) = searchSuggestions(text, members, 0).map { it.query }

    @Test
    fun theLastWordIsCompleted() {
        // "F" matches "from:" regardless of case and gets no trailing space, while a finished
        // value such as has:image or a member id ends with one.
        assertEquals(listOf("cats from:"), queries("cats F"))
        assertEquals(listOf("cats has:image "), queries("cats has:im"))
        assertEquals(listOf("has:link "), queries("has:li"))
        assertEquals(listOf("cats from:@bob:server "), queries("cats from:bo"))
        // The match ignores case, and the suggestion's avatar is alice's user id.
        assertEquals("@alice:server", searchSuggestions("mentions:ALI", members, 0).single().avatar?.id)
    }

    @Test
    fun nothingIsSuggestedForAnEmptyOrUnknownWord() {
        // A trailing space leaves an empty last word, which gets no suggestions.
        assertEquals(emptyList<String>(), queries("cats "))
        assertEquals(emptyList<String>(), queries("during:x"))
        // A word that is already a complete value is not suggested again.
        assertEquals(emptyList<String>(), queries("has:image"))
    }
}
