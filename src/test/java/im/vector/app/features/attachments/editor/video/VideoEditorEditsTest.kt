package im.vector.app.features.attachments.editor.video

import android.graphics.RectF
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which video edits count as changes, and the edits crossing a parcel to the editor and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoEditorEditsTest {

    private val untouched = VideoEditorEdits(0, 5_000_000, 5_000_000, 0, PlaybackVolume(), false, null, PlaybackSpeed(), 0f)

    @Test
    fun onlyARealChangeCounts() {
        assertFalse(untouched.hasChanges)
        // An end of zero and a full turn leave the clip as it was.
        assertFalse(untouched.copy(endUs = 0, rotationDegrees = 360).hasChanges)
        assertTrue(untouched.copy(endUs = 4_000_000).hasChanges)
        assertTrue(untouched.copy(rotationDegrees = 90).hasChanges)
        assertTrue(untouched.copy(crop = RectF(0f, 0f, 0.5f, 1f)).hasChanges)
        assertTrue(untouched.copy(volume = PlaybackVolume(muted = true)).hasChanges)
    }

    @Test
    fun editsCrossAParcelWhole() {
        val edits = VideoEditorEdits(1_000_000, 4_000_000, 5_000_000, 270, PlaybackVolume(2f), true,
                RectF(0.1f, 0.2f, 0.9f, 0.8f), PlaybackSpeed(0.5f, true), -3.5f)
        val parcel = Parcel.obtain()
        edits.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(edits, VideoEditorEdits.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
