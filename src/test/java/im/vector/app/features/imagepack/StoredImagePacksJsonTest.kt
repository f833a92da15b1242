/*
 * Checks the Moshi adapter for StoredImagePacks in three ways. A full value written to JSON reads
 * back equal to the original. A pack and an image read from minimal JSON get enabled true and
 * personal false. An image with no shortcode makes the read throw JsonDataException.
 */
package im.vector.app.features.imagepack

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stored packs survive a write and a read; absent flags take their defaults, absent ids fail. */
class StoredImagePacksJsonTest {

    private val adapter = Moshi.Builder().build().adapter(StoredImagePacks::class.java)

    @Test
    fun packsRoundTripAndAbsentFlagsTakeTheirDefaults() {
        val image = ResolvedImage("cat", "mxc://localhost/cat", "a cat", null, setOf("emoticon"), "Pets", true)
        // The pack is stored with enabled false, so the round trip shows that an explicit false
        // survives instead of turning back into the default.
        val stored = StoredImagePacks(listOf(ResolvedImagePack(ImagePackSource.CURRENT_ROOM, "!r:localhost", "", "Pets", null, listOf(image), false)), 2)
        assertEquals(stored, adapter.fromJson(adapter.toJson(stored)))

        // The pack names only source and images, and the image only shortcode, mxcUrl and usages,
        // so the two flags checked next can only come from defaults.
        val read = adapter.fromJson("""{"version":1,"packs":[{"source":"ACCOUNT","images":[{"shortcode":"dog","mxcUrl":"mxc://localhost/dog","usages":[]}]}]}""")!!
        assertTrue(read.packs[0].enabled)
        assertFalse(read.packs[0].images[0].personal)
    }

    @Test(expected = JsonDataException::class)
    fun anImageWithoutShortcodeIsRejected() {
        adapter.fromJson("""{"version":1,"packs":[{"source":"ACCOUNT","images":[{"mxcUrl":"mxc://localhost/dog","usages":[]}]}]}""")
    }
}
