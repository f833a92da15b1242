/*
 * Checks ProfileOverrides, a shared object that holds per-user profile fields and the one session
 * id allowed to replace them. parse keeps entries only under user ids and drops fields whose
 * values don't fit. set takes effect only when it is called with the owner session id. The lookups
 * then layer the override fields over a profile's own fields and fall back to the given value when
 * there is no override.
 */
package org.gallarel.android.sdk.api.session.profile

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The per-user profile overrides read from account data, and who may set them. */
class ProfileOverridesTest {
    @After
    fun tearDown() = synchronized(ProfileOverrides) {
        ProfileOverrides.ownerSessionId = null
        ProfileOverrides.overrides = emptyMap()
    }

    @Test
    fun parsingKeepsValidFieldsOfRealUsersOnly() {
        val parsed = ProfileOverrides.parse(false, mapOf(
                "@bob:localhost" to mapOf(
                        "displayname" to "Bobby",
                        "avatar_url" to "https://not-mxc/avatar",
                        "m.pronouns" to "he/him",
                        "org.example.custom" to 3,
                ),
                "not a user" to mapOf("displayname" to "x"),
                "@empty:localhost" to mapOf("m.status" to "not a map"),
        ))
        // Of Bob's four fields, the non-mxc avatar_url and the pronouns string are dropped, and
        // the unknown custom key keeps its number. The key that isn't a user id is dropped, and so
        // is the user whose only field was invalid.
        assertEquals(mapOf("@bob:localhost" to mapOf("displayname" to "Bobby", "org.example.custom" to 3)), parsed)
    }

    @Test
    fun onlyTheOwnerSessionSetsOverridesAndTheyLayerOverTheProfile() {
        ProfileOverrides.ownerSessionId = "session-a"
        // The null m.tz stays in the parsed map, which is what lets the merge below remove that
        // field from the profile.
        val parsed = ProfileOverrides.parse(false, mapOf("@bob:localhost" to mapOf("displayname" to "Bobby", "m.tz" to null)))
        // A session other than the owner is refused, and the lookup still returns the profile's
        // own name.
        assertFalse(ProfileOverrides.set("session-b", parsed))
        assertEquals("Bob", ProfileOverrides.displayNameOr("@bob:localhost", "Bob"))

        assertTrue(ProfileOverrides.set("session-a", parsed))
        assertEquals("Bobby", ProfileOverrides.displayNameOr("@bob:localhost", "Bob"))
        // No avatar override: the profile's own avatar stays.
        assertEquals("mxc://localhost/a", ProfileOverrides.avatarUrlOr("@bob:localhost", "mxc://localhost/a"))
        // A null override removes the field.
        assertEquals(mapOf("displayname" to "Bobby"), ProfileOverrides.mergedOver("@bob:localhost", mapOf("displayname" to "Bob", "m.tz" to "UTC")))
        // A user without an entry gives null, not an empty map.
        assertNull(ProfileOverrides.fieldsFor("@carol:localhost"))
    }
}
