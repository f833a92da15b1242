/*
 * Writes each screen argument into a Parcel and reads it back through its CREATOR. The sticker
 * picker and pack list arguments must come back equal, and the captcha argument must keep its site
 * key. The pack editor's arguments must keep their draft, and a null draft must stay null.
 */
package im.vector.app.features.login

import android.os.Parcel
import android.os.Parcelable
import im.vector.app.features.imagepack.edit.ImagePackEditArgs
import im.vector.app.features.imagepack.edit.ImagePackListArgs
import im.vector.app.features.imagepack.edit.LocalImage
import im.vector.app.features.imagepack.edit.PackDraft
import java.io.File
import im.vector.app.features.imagepack.picker.StickerPickerArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each screen argument that shares the merged creator comes back from a parcel as itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginConfigCreatorTest {

    /**
     * Writes the value, rewinds to position 0 so the read starts at the first written byte, reads
     * it with creator, then recycles the parcel.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun argumentsComeBackAsTheirOwnClass() {
        assertEquals(StickerPickerArgs("!room:s"), roundTrip(StickerPickerArgs("!room:s"), StickerPickerArgs.CREATOR))
        assertEquals(ImagePackListArgs("!room:s"), roundTrip(ImagePackListArgs("!room:s"), ImagePackListArgs.CREATOR))
        assertEquals("key", roundTrip(LoginCaptchaFragmentArgument("key"), LoginCaptchaFragmentArgument.CREATOR).siteKey)
    }

    @Test
    fun editorArgumentsKeepTheirDraft() {
        val image = LocalImage(File("/tmp/d/cat.png"), "image/png", 4, 3, true, "cat", "a cat")
        // Both the display name and a draft holding one LocalImage of 4 by 3 pixels go through the
        // parcel.
        val args = ImagePackEditArgs(null, "", true, "Cats", PackDraft("/tmp/d", "Cats", listOf("sticker"), listOf(image), null))
        val read = roundTrip(args, ImagePackEditArgs.CREATOR)
        assertEquals("Cats", read.displayName)
        assertEquals(listOf("sticker"), read.draft.usage)
        // One list compares the shortcodes, the first image's body and its width: cat, a cat, 4.
        assertEquals(listOf("cat", "a cat", 4), read.draft.images.map { it.shortcode } + read.draft.images[0].body + read.draft.images[0].width)
        // Editor arguments without a draft must come back with a null draft, not an empty one.
        assertEquals(null, roundTrip(ImagePackEditArgs("!r:s", "k", false, null, null), ImagePackEditArgs.CREATOR).draft)
    }
}
