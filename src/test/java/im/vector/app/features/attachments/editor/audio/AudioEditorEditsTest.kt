/*
 * Checks when AudioEditorEdits counts as changed, using an edit that keeps all of a 5-second clip
 * at default volume and speed, not reversed, as the unchanged base. It also checks that an edit
 * written to a Parcel and read back through CREATOR compares equal.
 */
package im.vector.app.features.attachments.editor.audio

import android.os.Parcel
import im.vector.app.features.attachments.editor.video.PlaybackSpeed
import im.vector.app.features.attachments.editor.video.PlaybackVolume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioEditorEditsTest {

    /**
     * Start 0 and end 5 000 000 µs cover the whole clip, and the third value equals the end.
     */
    private val whole = AudioEditorEdits(0, 5_000_000, 5_000_000, PlaybackVolume(), PlaybackSpeed(), false)

    @Test
    fun onlyAKeptRangeShorterThanTheClipOrAChangedSoundCountsAsAChange() {
        assertFalse(whole.hasChanges)
        // An end of zero or less stands for "to the end".
        assertFalse(whole.copy(endUs = 0).hasChanges)
        // Moving the start to 1 µs or the end 1 µs earlier shortens the kept range, so each counts
        // as a change.
        assertTrue(whole.copy(startUs = 1).hasChanges)
        assertTrue(whole.copy(endUs = 4_999_999).hasChanges)
        assertTrue(whole.copy(volume = PlaybackVolume(muted = true)).hasChanges)
        assertTrue(whole.copy(speed = PlaybackSpeed(1.5f)).hasChanges)
        // The pitch flag alone changes nothing at normal speed.
        assertFalse(whole.copy(speed = PlaybackSpeed(1f, changePitch = true)).hasChanges)
        assertTrue(whole.copy(reversed = true).hasChanges)
    }

    @Test
    fun editsSurviveTheIntentParcel() {
        val edits = AudioEditorEdits(250_000, 4_000_000, 5_000_000, PlaybackVolume(0.5f), PlaybackSpeed(2f, true), true)
        val parcel = Parcel.obtain()
        edits.writeToParcel(parcel, 0)
        // Rewinds the parcel so that createFromParcel reads from the first written value.
        parcel.setDataPosition(0)
        assertEquals(edits, AudioEditorEdits.CREATOR.createFromParcel(parcel))
    }
}
