/*
 * Checks how MatrixItemColorProvider picks a user's colour hex for light and dark themes. It
 * weighs the user's own profile colour, the shared ProfileOverrides map and its own
 * optimisticOverrides. It also checks how it counts changes and reports which user ids changed.
 */
package im.vector.app.features.home.room.detail.timeline.helper

import android.content.Context
import im.vector.app.core.resources.ColorProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeProvider
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.api.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatrixItemColorProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Preferences are backed by a test-only shared preferences file. The session lambda throws, so
     * these checks pass only on paths that never ask for a session.
     */
    private val provider = MatrixItemColorProvider(
            ColorProvider(context),
            VectorPreferences(context, null, null, null, context.getSharedPreferences("colors_test", Context.MODE_PRIVATE), null),
            ThemeProvider(context),
            { error("no session") },
    )
    /**
     * Bob's own ColorPreference sets only the first (light) value; the second (dark) is null.
     */
    private val bob = MatrixItem.UserItem("@bob:server", profileColor = ColorPreference("#101010", null))

    @After
    fun tearDown() = synchronized(ProfileOverrides) { ProfileOverrides.overrides = emptyMap() }

    @Test
    fun theFirstColourSetWins() {
        // Bob's own colour is for light themes only: a dark theme takes the palette's colour of his id.
        assertEquals("#101010", provider.colorHex(bob, true))
        // With no dark value, a dark theme gets the default colour for Bob's id.
        assertEquals(provider.defaultColorHex("@bob:server", false), provider.colorHex(bob, false))
        // That default differs between light and dark themes.
        assertNotEquals(provider.defaultColorHex("@bob:server", true), provider.defaultColorHex("@bob:server", false))

        ProfileOverrides.overrides = mapOf("@bob:server" to mapOf("m.color_preference" to mapOf("on_light" to "#202020", "on_dark" to "#303030")))
        // The stored override's on_light value beats Bob's own colour.
        assertEquals("#202020", provider.colorHex(bob, true))
        provider.optimisticOverrides["@bob:server"] = Optional(ColorPreference("#404040", "#505050"))
        // An optimistic override beats the stored one: dark gives #505050, not #303030.
        assertEquals("#505050", provider.colorHex(bob, false))
        // A cleared colour not yet confirmed hides the stored override too.
        provider.optimisticOverrides["@bob:server"] = Optional(null)
        // The result falls through to Bob's own light colour.
        assertEquals("#101010", provider.colorHex(bob, true))
    }

    @Test
    fun changesTellWhichUsersTheyNamed() {
        // changes is a counter; the test measures from its value at the start.
        val start = provider.changes.value
        provider.optimisticOverrides["@bob:server"] = Optional(null)
        // Clearing an optimistic override that exists counts as one change.
        provider.clearOptimisticOverride("@bob:server")
        provider.clearOptimisticOverride("@carol:server") // nothing to clear: no change
        // Writing to optimisticOverrides directly does not advance the counter: the write, Bob's
        // clear and Carol's clear add up to one change.
        assertEquals(start + 1, provider.changes.value)
        // Only Bob was named by a change since start.
        assertEquals(setOf("@bob:server"), provider.changedProfileIdsSince(start))
        // Nothing has changed since the one counted change.
        assertEquals(emptySet<String>(), provider.changedProfileIdsSince(start + 1))
    }
}
