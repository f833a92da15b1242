package im.vector.app.features.attachments.editor.image

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The image editor's view: the crop ratio lock, and a quarter turn carrying crop and censors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageEditorViewTest {

    private fun editorOn(edits: ImageEditorEdits?) = ImageEditorView(RuntimeEnvironment.getApplication()).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        setImage(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 4000, 2000, edits)
    }

    @Test
    fun aLockedRatioShrinksTheCropAboutItsCentre() {
        val view = editorOn(null)
        view.setCropAspectRatio(1f)

        // The 4000 x 2000 picture keeps its middle 2000 x 2000.
        assertEquals(RectF(0.25f, 0f, 0.75f, 1f), view.currentEdits().crop)
        assertEquals(2000 to 2000, view.displayedAspectRatio())
        // Without a crop or a turn, nothing changed.
        assertNull(editorOn(ImageEditorEdits()).currentEdits().crop)
    }

    @Test
    fun aQuarterTurnTurnsTheCropAndCensorsWithThePicture() {
        val view = editorOn(ImageEditorEdits(crop = RectF(0f, 0f, 0.5f, 1f), censors = listOf(RectF(0f, 0f, 0.25f, 0.5f))))
        var finished = 0
        view.onEditFinished = { finished++ }

        view.turnToQuarter(90f, isClockwise = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val edits = view.currentEdits()
        assertEquals(90f, edits.rotationDegrees)
        // The kept left half is the top half once turned clockwise.
        assertEquals(RectF(0f, 0f, 1f, 0.5f), edits.crop)
        assertEquals(listOf(RectF(0.5f, 0f, 1f, 0.25f)), edits.censors)
        assertEquals(1, finished)
        // Sideways, a ratio as shown is the inverse of the picture's own.
        assertEquals(0.5f, view.flipIfSideways(2f))
    }

    @Test
    fun anUndoDuringATurnKeepsTheRestoredState() {
        val view = editorOn(ImageEditorEdits(crop = RectF(0f, 0f, 0.5f, 1f)))
        val before = view.snapshot()

        view.turnToQuarter(90f, isClockwise = true)
        view.restore(before)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(before.edits, view.currentEdits())
    }
}
