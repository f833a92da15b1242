/*
 * Builds a one-colour BlurHash by hand and checks BlurHashDrawable.decode against it. The hash
 * must render at the requested size in that colour. A hash of the wrong length, or with characters
 * outside the alphabet, must give null.
 */
package im.vector.app.features.media

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The blurred placeholder of a loading image, decoded from its BlurHash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlurHashDrawableTest {

    private val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

    /**
     * Writes value as length base-83 digits, most significant first; for example, encode83(85, 2)
     * gives 1 then 2, that is "12".
     */
    private fun encode83(value: Int, length: Int) = (length - 1 downTo 0).joinToString("") { i ->
        var v = value
        repeat(i) { v /= 83 }
        chars[v % 83].toString()
    }

    @Test
    fun aHashOfOneColourDecodesToThatColourAndABrokenHashToNothing() {
        // One component (size flag 0), any AC maximum, the DC colour #3366CC.
        val hash = encode83(0, 1) + encode83(0, 1) + encode83(0x3366CC, 4)
        // Six characters: size flag, AC maximum and four DC digits, with no AC parts for a single
        // component.
        val bitmap = BlurHashDrawable.decode(hash, 4, 3)!!
        assertEquals(4, bitmap.width)
        assertEquals(3, bitmap.height)
        assertEquals(0xFF3366CC.toInt(), bitmap.getPixel(2, 1))

        // Two extra characters make the length disagree with a one-component size flag; the other
        // hash uses characters outside the alphabet.
        assertNull(BlurHashDrawable.decode(hash + "00", 4, 3))
        assertNull(BlurHashDrawable.decode("!!!!!!", 4, 3))
    }
}
