/*
 * Uses Moshi to read and write the well-known config classes. It checks that the unknown key other
 * is skipped, that an empty object yields a MapTileServerConfig equal to its defaults, and that
 * WellKnownPreferredConfig is written under the key preferredDomain.
 */
package im.vector.app.features.raw.wellknown

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The well-known client settings read from JSON: absent keys take their defaults, unknown ones are skipped. */
class WellKnownConfigJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun absentKeysTakeTheirDefaultsAndUnknownKeysAreSkipped() {
        val e2e = moshi.adapter(E2EWellKnownConfig::class.java)
                .fromJson("""{"secure_backup_required":true,"other":{"a":1},"secure_backup_setup_methods":["key"]}""")

        assertEquals(E2EWellKnownConfig(secureBackupRequired = true, secureBackupSetupMethods = listOf("key")), e2e)
        assertEquals(MapTileServerConfig(), moshi.adapter(MapTileServerConfig::class.java).fromJson("{}"))
        assertEquals("""{"preferredDomain":"example.org"}""",
                moshi.adapter(WellKnownPreferredConfig::class.java).toJson(WellKnownPreferredConfig("example.org")))
    }
}
