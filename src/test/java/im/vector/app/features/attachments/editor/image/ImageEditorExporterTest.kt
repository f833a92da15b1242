package im.vector.app.features.attachments.editor.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The image edits applied to a real bitmap: turn, censor, crop, and the exported file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorExporterTest {

    /** 40 x 20: the left half red, the right half blue. */
    private fun picture() = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
        for (x in 0 until 40) for (y in 0 until 20) setPixel(x, y, if (x < 20) Color.RED else Color.BLUE)
    }

    @Test
    fun aQuarterTurnThenTheCropKeepsTheTurnedPart() {
        // Turned clockwise, the red half is on top; keeping the top half leaves only red.
        val edited = ImageEditorExporter.render(picture(), ImageEditorEdits(rotationDegrees = 90f, crop = RectF(0f, 0f, 1f, 0.5f)))

        assertEquals(20, edited.width)
        assertEquals(20, edited.height)
        assertEquals(Color.RED, edited.getPixel(10, 5))
        assertEquals(Color.RED, edited.getPixel(10, 15))
    }

    @Test
    fun censorsAreFilledInTheTurnedPicture() {
        val edited = ImageEditorExporter.render(picture(), ImageEditorEdits(rotationDegrees = 270f, censors = listOf(RectF(0f, 0f, 1f, 0.25f))))

        // Turned back a quarter, blue is on top; its upper half is censored black.
        assertEquals(20, edited.width)
        assertEquals(40, edited.height)
        assertEquals(Color.BLACK, edited.getPixel(10, 5))
        assertEquals(Color.BLUE, edited.getPixel(10, 15))
        assertEquals(Color.RED, edited.getPixel(10, 30))
    }

    @Test
    fun anExportIsWrittenAsJpegUnderTheEditedFolder() {
        val context = RuntimeEnvironment.getApplication()
        val result = ImageEditorExporter.exportBitmap(context, picture(), ImageEditorEdits(crop = RectF(0.5f, 0f, 1f, 1f)), "holiday.png", isAnimated = false)

        assertEquals("image/jpeg", result.mimeType)
        assertEquals(20 to 20, result.width to result.height)
        assertEquals(context.packageName + ".multipicker.fileprovider", result.uri.authority)
        val file = context.filesDir.resolve("media/edited").walk().single { it.isFile }
        assertEquals("holiday.jpg", file.name)
        assertEquals(file.length(), result.size)
        val decoded = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(20, decoded.width)
        // JPEG is lossy: the kept right half is still clearly blue.
        val pixel = decoded.getPixel(10, 10)
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50)
    }

    @Test
    fun aCapturedFrameKeepsTheStrokesOfItsEdits() {
        val context = RuntimeEnvironment.getApplication()
        // The app's file provider, as the process starts it (which drops the paths an earlier test's provider kept).
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val stroke = BrushStroke(listOf(PointF(0f, 0.5f), PointF(1f, 0.5f)), Color.GREEN, 0.3f)
        ImageEditorExporter.captureFrameResult(picture(), context, 1_500_000, ImageEditorEdits(strokes = listOf(stroke)))

        val file = context.filesDir.resolve("media/edited").walk().single { it.isFile }
        assertEquals("frame-1500ms.jpg", file.name)
        // The line drawn across the middle is in the frame.
        val pixel = file.inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(10, 10)
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 50)
    }
}
