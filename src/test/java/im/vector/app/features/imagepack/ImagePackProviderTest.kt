/*
 * Calls ImagePackProvider.parsePack on a content map made in the test, read as an ACCOUNT pack. It
 * checks the display name, which images are kept, the usages each image gets and that every image
 * is marked personal.
 */
package im.vector.app.features.imagepack

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Pack content reads into a pack: images without a URL are left out, usage falls back to the pack's. */
class ImagePackProviderTest {

    @Test
    fun imagesTakeThePackUsageUnlessTheyHaveTheirOwn() {
        val content = mapOf(
                "pack" to mapOf("display_name" to "Pets", "usage" to listOf("sticker")),
                "images" to mapOf(
                        "cat" to mapOf("url" to "mxc://s/cat", "body" to "a cat"),
                        "dog" to mapOf("url" to "mxc://s/dog", "usage" to listOf("emoticon")),
                        "broken" to mapOf("body" to "no url"),
                ),
        )
        // The !! holds because this content has a pack and images with URLs.
        val pack = ImagePackProvider.parsePack(content, ImagePackSource.ACCOUNT, null, null)!!
        assertEquals("Pets", pack.displayName)
        // "broken" has no url and is dropped; the rest keep the map's insertion order.
        assertEquals(listOf("cat", "dog"), pack.images.map { it.shortcode })
        // cat has no usage of its own and takes the pack's sticker usage, while dog keeps its own
        // emoticon usage.
        assertEquals(setOf("sticker"), pack.images[0].usages)
        assertEquals(setOf("emoticon"), pack.images[1].usages)
        // Every image of this pack, read from the ACCOUNT source, is marked personal.
        assertTrue(pack.images.all { it.personal })
    }
}
