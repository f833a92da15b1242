/*
 * Opens AudioEditorActivity on a five-second clip registered with ShadowMediaPlayer, with earlier
 * edits in the intent, and checks that the trim and duration label come back from them. It then
 * trims to the whole clip at normal speed and saves. The activity finishes with RESULT_OK and with
 * EXTRA_RESULT_RESTORE_ORIGINAL set.
 */
package im.vector.app.features.attachments.editor.audio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import im.vector.app.features.attachments.editor.video.PlaybackSpeed
import im.vector.app.features.attachments.editor.video.PlaybackVolume
import im.vector.app.features.settings.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The audio editor reopens a clip with its earlier edits and hands the original back when the edits undo themselves. */
@RunWith(RobolectricTestRunner::class)
class AudioEditorActivityTest {

    @Test
    fun earlierEditsComeBackAndATrimToTheWholeClipRestoresTheOriginal() {
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("file:///storage/clip.m4a")
        // A five-second clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(5000, 0))
        // Times are in microseconds: keep 1 s to 4 s of a 5 s clip at speed 2, with default
        // volume.
        val earlier = AudioEditorEdits(1_000_000, 4_000_000, 5_000_000, PlaybackVolume(), PlaybackSpeed(2f), false)
        val intent = Intent(context, AudioEditorActivity::class.java)
                .putExtra("EXTRA_SOURCE_URI", uri.toString())
                .putExtra("EXTRA_EDITS", earlier)
        val activity = Robolectric.buildActivity(AudioEditorActivity::class.java, intent).setup().get()
        // durationUs stays 0 until the clip's duration has been read, so the test waits before
        // checking the timeline.
        waitFor { activity.durationUs != 0L }

        // The label below shows 3 s of kept clip at speed 2, which is 1.5 s, as 0:01.
        assertEquals(5_000_000L, activity.durationUs)
        assertEquals(1_000_000L, activity.views.audioEditorTimeline.startUs)
        assertEquals(4_000_000L, activity.views.audioEditorTimeline.endUs)
        // Three kept seconds at twice the speed.
        assertEquals("0:01", activity.views.audioEditorDurationLabel.text.toString())

        // Trimmed back to the whole clip at normal speed: nothing is left to export.
        activity.views.audioEditorTimeline.listener!!.onTrimChanged(0, 5_000_000, false)
        // The speed is reset on the field and the label refreshed by calling updateDurationLabel
        // directly; 5 s at speed 1 reads 0:05.
        activity.playbackSpeed = PlaybackSpeed()
        activity.updateDurationLabel()
        assertEquals("0:05", activity.views.audioEditorDurationLabel.text.toString())
        activity.views.audioEditorSaveButton.performClick()

        // Saving with no edit left finishes the activity rather than exporting.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(EXTRA_RESULT_RESTORE_ORIGINAL, false))
    }
}
