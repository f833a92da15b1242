/*
 * Drives the image editor end to end. It writes a white 400x400 PNG and serves it through the
 * FileProvider, then opens the attachment preview with it. It taps the edit action and starts the
 * editor from the intent the preview launched. It draws one horizontal stroke through the centre,
 * saves, decodes the picture at the returned URI, and checks that the centre pixel is now
 * red-dominant instead of white.
 */
package im.vector.app.features.attachments.editor.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The image editor opened from the attachment preview, as the user draws on a picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorActivityTest {

    @Test
    fun aLineDrawnAloneIsAnEditThatTheExportedPictureShows() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the FileProvider with Robolectric so that the content URI built below can be
        // opened through the content resolver.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val file = File(app.filesDir, "media/white.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(app, "im.voyage.app.multipicker.fileprovider", file)
        val attachment = ContentAttachmentData(size = file.length(), height = 400, width = 400, name = "white.png", queryUri = uri.toString(),
                mimeType = "image/png", type = ContentAttachmentData.Type.IMAGE)
        val preview = Robolectric.buildActivity(AttachmentsPreviewActivity::class.java, AttachmentsPreviewActivity.newIntent(app, listOf(attachment))).setup().get()
        shadowOf(preview).clickMenuItem(R.id.attachmentsPreviewEditAction)
        // nextStartedActivityForResult holds the intent the preview sent. visible() lays the
        // editor out, so the canvas has the width and height that the touch coordinates below are
        // scaled from.
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, shadowOf(preview).nextStartedActivityForResult.intent).setup().visible().get()
        // Polls until imageLoaded is true, so every touch reaches an editor that already shows the
        // picture.
        waitFor { editor.imageLoaded }
        editor.findViewById<View>(R.id.imageEditorDrawButton)!!.performClick()
        val canvas = editor.findViewById<ImageEditorView>(R.id.imageEditorView)!!
        // The stroke goes from 30% to 70% of the width at half the height, so it crosses the
        // centre. DOWN starts the line, two MOVEs extend it, and UP at the last x ends it.
        listOf(MotionEvent.ACTION_DOWN to 0.3f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.7f, MotionEvent.ACTION_UP to 0.7f).forEach { (action, x) ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, canvas.width * x, canvas.height / 2f, 0))
        }
        editor.findViewById<View>(R.id.imageEditorSaveButton)!!.performClick()

        waitFor { shadowOf(editor).resultCode == Activity.RESULT_OK }
        val exported = Uri.parse(shadowOf(editor).resultIntent.getStringExtra("EXTRA_RESULT_URI"))
        // Pixel (200, 200) is the centre of the 400x400 picture, on the stroke's path.
        val pixel = app.contentResolver.openInputStream(exported)!!.use { BitmapFactory.decodeStream(it) }.getPixel(200, 200)
        // White has red and green both at 255, so green below 120 shows the stroke replaced the
        // white there.
        assertTrue(Color.red(pixel) > 150 && Color.green(pixel) < 120)
    }
}
