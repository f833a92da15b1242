/*
 * Checks the Moshi JSON mapping of the keys query request and of one device entry in its answer.
 * The Kotlin properties deviceKeys and deviceDisplayName map to the snake_case names the server
 * uses.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class KeysRequestJsonTest {
    private val moshi = MoshiProvider.providesMoshi()

    @Test
    fun aKeysQueryIsWrittenAsTheServerReadsIt() {
        // A user with an empty device list is written as [], and the expected string shows that no
        // other keys are written.
        val json = moshi.adapter(KeysQueryBody::class.java).toJson(KeysQueryBody(deviceKeys = mapOf("@alice:example.org" to emptyList())))

        assertEquals("""{"device_keys":{"@alice:example.org":[]}}""", json)
    }

    @Test
    fun theDeviceKeysOfAKeysQueryAnswerRead() {
        val json = """
            {"user_id":"@alice:example.org","device_id":"JLAFKJWSCS","algorithms":["m.olm.v1.curve25519-aes-sha2","m.megolm.v1.aes-sha2"],
             "keys":{"curve25519:JLAFKJWSCS":"3C5BFWi2Y8MaVvjM8M22DBmh24PmgR0nPvJOIArzgyI","ed25519:JLAFKJWSCS":"lEuiRJBit0IG6nUf5pUzWTUEsRVVe/HJkoKuEww9ULI"},
             "signatures":{"@alice:example.org":{"ed25519:JLAFKJWSCS":"dSO80A01XiigH3uBiDVx/EjzaoycHcjq9lfQX0uWsqxl2giMIiSPR8a4d291W1ihKJL/a+myXS367WT6NAIcBA"}},
             "unsigned":{"device_display_name":"Alice's mobile phone"}}
        """.trimIndent()
        // The unsigned block and the keys map are read into typed fields of
        // DeviceKeysWithUnsigned.
        val device = moshi.adapter(DeviceKeysWithUnsigned::class.java).fromJson(json)!!

        assertEquals("Alice's mobile phone", device.unsigned?.deviceDisplayName)
        assertEquals("3C5BFWi2Y8MaVvjM8M22DBmh24PmgR0nPvJOIArzgyI", device.keys?.get("curve25519:JLAFKJWSCS"))
        // The JSON has no dehydrated field, so it reads as null.
        assertEquals(null, device.dehydrated)
    }
}
