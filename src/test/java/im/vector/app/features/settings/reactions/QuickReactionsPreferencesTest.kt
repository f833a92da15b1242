/*
 * Checks quickReactions on VectorPreferences backed by a private SharedPreferences file. Before
 * anything is written it returns the defaults; afterwards it returns the written list in order
 * with repeats dropped. An empty list reads back as empty rather than as the defaults.
 */
package im.vector.app.features.settings.reactions

import android.content.Context
import im.vector.app.features.settings.VectorPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The quick reactions: the defaults until set, then the user's list in its order, each once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickReactionsPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Only the shared preferences argument is given; the other dependencies are null.
     */
    private val preferences = VectorPreferences(context, null, null, null, context.getSharedPreferences("quick_reactions_test", Context.MODE_PRIVATE), null)

    @Test
    fun defaultsUntilSetThenTheUserOrderWithoutDuplicates() {
        assertEquals(VectorPreferences.DEFAULT_QUICK_REACTIONS, preferences.quickReactions)
        preferences.quickReactions = listOf(":blobcat:", "👍", ":blobcat:", "🎉")
        // [":blobcat:", "👍", ":blobcat:", "🎉"] reads back as three items; the first occurrence
        // keeps its place.
        assertEquals(listOf(":blobcat:", "👍", "🎉"), preferences.quickReactions)
        preferences.quickReactions = emptyList()
        assertEquals(emptyList<String>(), preferences.quickReactions)
    }
}
