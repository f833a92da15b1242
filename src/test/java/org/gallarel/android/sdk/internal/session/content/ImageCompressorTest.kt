/*
 * Checks ImageCompressor under Robolectric's NATIVE graphics mode, where the JPEGs written to the
 * app cache directory are really encoded and decoded. jpeg builds a blank bitmap of a given size
 * and can tag it with an EXIF orientation. size reads the dimensions back by decoding only the
 * bounds. Each test compares those dimensions, or the File identity, before and after compress
 * with a 400- or 200-pixel box.
 */
package org.gallarel.android.sdk.internal.session.content

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressorTest {
    private val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO)
    private val compressor = ImageCompressor(AndroidTemporaryFileCreator(RuntimeEnvironment.getApplication()), dispatchers)

    private fun jpeg(width: Int, height: Int, orientation: Int? = null): File {
        val file = File.createTempFile("image", ".jpg", RuntimeEnvironment.getApplication().cacheDir)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The orientation tag is added after compression and written back into the same file by
        // saveAttributes.
        orientation?.let { ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, it.toString()) }.saveAttributes() }
        return file
    }

    /**
     * inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the size is
     * read from the options object rather than from the decoded result.
     */
    private fun size(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            .also { file.inputStream().buffered().use { input -> BitmapFactory.decodeStream(input, null, it) } }.let { it.outWidth to it.outHeight }

    @Test
    fun aLargeImageShrinksToFitTheBoxKeepingItsShape() = runBlocking {
        val source = jpeg(1600, 1200)

        // Fitting 1600x1200 into 400x400 is limited by the width, a factor of 4, which gives
        // 400x300 and keeps the 4:3 shape.
        val compressed = compressor.compress(source, 400, 400)

        // A different File shows that a new output was written rather than the source being handed
        // back.
        assertNotEquals(source, compressed)
        assertEquals(400 to 300, size(compressed))
    }

    @Test
    fun aSidewaysPhotoComesOutUpright() = runBlocking {
        // An 800x400 image tagged ROTATE_90 stands upright as 400x800. Fitting that into 200x200
        // divides by 4 and gives 100x200, so the swapped dimensions prove the rotation was
        // applied.
        val compressed = compressor.compress(jpeg(800, 400, ExifInterface.ORIENTATION_ROTATE_90), 200, 200)

        assertEquals(100 to 200, size(compressed))
    }

    @Test
    fun anImageThatFitsOrCannotBeReadIsSentAsItIs() = runBlocking {
        val small = jpeg(100, 80)
        val notAnImage = File.createTempFile("text", ".txt").apply { writeText("hello") }

        // assertSame checks identity: the 100x80 image already fits 400x400, and the text file
        // cannot be decoded, so each comes back as the very same File object.
        assertSame(small, compressor.compress(small, 400, 400))
        assertSame(notAnImage, compressor.compress(notAnImage, 400, 400))
    }
}
