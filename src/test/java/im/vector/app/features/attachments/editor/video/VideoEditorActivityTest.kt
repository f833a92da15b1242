/*
 * Drives VideoEditorActivity on a fake clip. The clip's video track is registered with
 * ShadowMediaExtractor for a small file URI, so no real decoding is needed. The first test turns
 * and trims the clip, saves, and reads the edits and the output's mime type, width and URI from
 * the result intent. openClip repeats that setup for the other two tests: an undo that takes back
 * a quarter turn, and a dial tilt that leaves the turn in place. Each step waits on durationUs or
 * isFinishing, because loading and saving finish after the triggering call returns.
 */
package im.vector.app.features.attachments.editor.video

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The video editor opens a video, and a turned and trimmed clip goes back to the preview with its edits. */
@RunWith(RobolectricTestRunner::class)
class VideoEditorActivityTest {

    @Test
    fun aTurnedAndTrimmedClipIsSavedAndReturnedWithItsEdits() {
        val context = RuntimeEnvironment.getApplication()
        // The app's file provider, as the process starts it (which drops the paths an earlier test's provider kept).
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        // The 16 bytes only make the file exist. The track the editor reads is the one registered
        // below for this URI.
        val uri = Uri.fromFile(File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) })
        // A four-second H.264 video.
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480).apply { setLong(MediaFormat.KEY_DURATION, 4_000_000) }
        // Registers a 640x480 H.264 track lasting 4 000 000 µs for this URI, with 4096 bytes of
        // sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, uri), format, ByteArray(4096))
        val intent = Intent(context, VideoEditorActivity::class.java)
                .putExtra("EXTRA_SOURCE_URI", uri.toString())
                .putExtra("EXTRA_DISPLAY_NAME", "clip.mp4")
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(VideoEditorActivity::class.java, intent).setup().get()
        // durationUs stays 0 until the clip has loaded, so this polls until it is set.
        waitFor { activity.durationUs != 0L }
        assertEquals(4_000_000L, activity.durationUs)
        // 4 000 000 µs is shown as whole seconds, "0:04".
        assertEquals("0:04", activity.views.videoEditorDurationLabel.text.toString())

        activity.views.videoEditorRotateRightButton.performClick()
        // Calls the timeline listener directly instead of dragging, keeping 1 s to 3 s. The label
        // then shows 3 − 1 = 2 s as "0:02".
        activity.views.videoEditorTimeline.listener!!.onTrimChanged(1_000_000, 3_000_000, false)
        assertEquals("0:02", activity.views.videoEditorDurationLabel.text.toString())
        activity.views.videoEditorSaveButton.performClick()
        // Saving finishes the activity only after the export, so this polls for isFinishing before
        // the result is read.
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val edits = IntentCompat.getParcelableExtra(result, "EXTRA_RESULT_EDITS", VideoEditorEdits::class.java)!!
        assertEquals(90, edits.rotationDegrees)
        assertEquals(1_000_000L, edits.startUs)
        assertEquals(3_000_000L, edits.endUs)
        assertEquals("video/mp4", result.getStringExtra("EXTRA_RESULT_MIME_TYPE"))
        // The turned clip is 480 wide and 640 high, served by the app's file provider.
        assertEquals(480, result.getIntExtra("EXTRA_RESULT_WIDTH", 0))
        assertTrue(result.getStringExtra("EXTRA_RESULT_URI")!!.startsWith("content://"))
    }

    /**
     * Same setup as the first test, without a display name. Each caller passes its own name, so
     * each test has its own file and registered track.
     */
    private fun openClip(name: String): VideoEditorActivity {
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(ByteArray(16)) })
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480).apply { setLong(MediaFormat.KEY_DURATION, 4_000_000) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, uri), format, ByteArray(4096))
        val intent = Intent(context, VideoEditorActivity::class.java).putExtra("EXTRA_SOURCE_URI", uri.toString())
        return Robolectric.buildActivity(VideoEditorActivity::class.java, intent).setup().get().also { activity -> waitFor { activity.durationUs != 0L } }
    }

    @Test
    fun undoTakesBackAQuarterTurn() {
        val activity = openClip("turn.mp4")
        activity.views.videoEditorRotateRightButton.performClick()
        assertEquals(90, activity.views.videoEditorCropOverlay.rotationDegrees)
        // Picks the undo menu item, the same path as a tap in the toolbar.
        shadowOf(activity).clickMenuItem(R.id.video_editor_undo)
        assertEquals(0, activity.views.videoEditorCropOverlay.rotationDegrees)
    }

    @Test
    fun theDialTiltsATurnedClipWithoutUndoingTheTurn() {
        val activity = openClip("tilt.mp4")
        activity.views.videoEditorRotateRightButton.performClick()
        val dial = activity.views.videoEditorDial
        // Moves the dial 5 degrees past its current value. The overlay keeps the 90-degree turn
        // and holds the 5 as a separate tilt.
        dial.onValueChanged!!(dial.value + 5f, false)
        assertEquals(90, activity.views.videoEditorCropOverlay.rotationDegrees)
        assertEquals(5f, activity.views.videoEditorCropOverlay.tiltDegrees, 0.01f)
    }
}
