package org.gallarel.android.sdk.api.session.profile

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Overrides account data: what [ProfileOverrides.parse] keeps, who may set them, and how a lookup falls back. */
class ProfileOverridesTest {
    private val encryptedAvatar = mapOf(
            "url" to "mxc://localhost/secret",
            "key" to mapOf("alg" to "A256CTR", "ext" to true, "key_ops" to listOf("encrypt", "decrypt"), "kty" to "oct", "k" to "a2V5"),
            "iv" to "aXY",
            "hashes" to mapOf("sha256" to "aGFzaA"),
            "v" to "v2"
    )

    private val content = mapOf(
            "@bob:localhost" to mapOf(
                    "displayname" to "Bobby",
                    "m.tz" to 42, // a known text field with a number is dropped
                    "avatar_url" to "https://not-mxc/a.png", // media must be mxc://
                    "m.banner_url" to "mxc://localhost/banner",
            ),
            "@carol:localhost" to mapOf("avatar_url" to encryptedAvatar),
            "not a user" to mapOf("displayname" to "x"),
    )

    @After
    fun tearDown() {
        ProfileOverrides.ownerSessionId = null
        ProfileOverrides.overrides = emptyMap()
    }

    @Test
    fun parseKeepsOnlyValidFieldsAndEncryptedMediaInEncryptedScope() {
        val plain = ProfileOverrides.parse(false, content)
        assertEquals(mapOf("@bob:localhost" to mapOf("displayname" to "Bobby", "m.banner_url" to "mxc://localhost/banner")), plain)

        val encrypted = ProfileOverrides.parse(true, content)
        ProfileOverrides.ownerSessionId = "s1"
        assertTrue(ProfileOverrides.set("s1", encrypted))
        assertEquals("mxc://localhost/secret", ProfileOverrides.avatarUrlOr("@carol:localhost", "mxc://localhost/base"))
        val decryption = ProfileOverrides.avatarDecryptionFor("@carol:localhost")
        assertNotNull(decryption)
        assertEquals("a2V5", decryption!!.k)
        assertEquals(decryption, ProfileOverrides.avatarDecryptionForUrl("mxc://localhost/secret"))
    }

    @Test
    fun onlyTheOwnerSessionSetsAndLookupsFallBack() {
        val parsed = ProfileOverrides.parse(false, content)
        assertFalse(ProfileOverrides.set("s1", parsed)) // no owner yet
        ProfileOverrides.ownerSessionId = "s1"
        assertFalse(ProfileOverrides.set("other", parsed))
        assertTrue(ProfileOverrides.set("s1", parsed))

        assertEquals("Bobby", ProfileOverrides.displayNameOr("@bob:localhost", "Bob"))
        // Bob overrides no avatar: the base one stays; a user without overrides keeps the base name.
        assertEquals("mxc://localhost/base", ProfileOverrides.avatarUrlOr("@bob:localhost", "mxc://localhost/base"))
        assertEquals("Dave", ProfileOverrides.displayNameOr("@dave:localhost", "Dave"))
        assertNull(ProfileOverrides.avatarDecryptionFor("@bob:localhost"))
        // A null override value removes the field from the merged profile.
        ProfileOverrides.set("s1", ProfileOverrides.parse(false, mapOf("@bob:localhost" to mapOf("m.tz" to null))))
        assertEquals(mapOf("displayname" to "Bob"), ProfileOverrides.mergedOver("@bob:localhost", mapOf("displayname" to "Bob", "m.tz" to "UTC")))
    }
}
