/*
 * Runs ImagePackArchiver.readDraft on a temporary folder of small PNGs. With a manifest, the draft
 * takes its name, usage and image order from it, and entries whose file is missing are left out.
 * Without a manifest, each image file gives a shortcode from its name and a MIME type, and a
 * non-image file gives no entry.
 */
package im.vector.app.features.imagepack.edit

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** An unpacked pack archive reads back as a draft: from its pack.json, or from its file names alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePackArchiverTest {

    @get:Rule val folder = TemporaryFolder()

    /**
     * Writes a real 4 by 3 ARGB PNG at full quality, so the file holds decodable image data and
     * not only a .png name.
     */
    private fun png(file: File) = file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

    @Test
    fun manifestGivesNameUsageOrderAndShortcodes() {
        val dir = folder.newFolder()
        png(File(dir, "000_x.png"))
        png(File(dir, "001_y.png"))
        // The manifest lists 001_y.png before 000_x.png, so the expected order second, first shows
        // that manifest order wins over file-name order; gone points at a file that does not
        // exist.
        File(dir, ImagePackArchiver.MANIFEST).writeText("""{"display_name":"Cats","usage":["sticker"],"images":[
            {"shortcode":"second","file":"001_y.png"},{"shortcode":"first","file":"000_x.png","body":"a cat"},{"shortcode":"gone","file":"nope.png"}]}""")
        val draft = ImagePackArchiver.readDraft(dir)
        assertEquals("Cats", draft.displayName)
        assertEquals(listOf("sticker"), draft.usage)
        assertEquals(listOf("second", "first"), draft.images.map { it.shortcode })
        assertEquals("a cat", draft.images[1].body)
    }

    @Test
    fun withoutManifestFileNamesGiveShortcodes() {
        val dir = folder.newFolder()
        png(File(dir, "002_happy cat.png"))
        File(dir, "notes.txt").writeText("not an image")
        val draft = ImagePackArchiver.readDraft(dir)
        // The numeric prefix and its underscore are dropped and the space becomes an underscore,
        // so 002_happy cat.png gives happy_cat, and notes.txt gives nothing.
        assertEquals(listOf("happy_cat"), draft.images.map { it.shortcode })
        assertEquals("image/png", draft.images[0].mimeType)
    }
}
