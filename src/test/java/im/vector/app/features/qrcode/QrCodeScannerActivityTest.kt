/*
 * Runs QrCodeScannerActivity against StandInCamera, which is handed a frame drawn from a barcode
 * that zxing encodes. A scan that finishes the activity must return RESULT_OK with the decoded
 * text and a flag telling whether the code was a QR code. The first scan reads a QR code at once.
 * The second shows a CODE_128 barcode, checks that nothing is read for a second, then presses the
 * switchMode button and expects the barcode to be read.
 */
package im.vector.app.features.qrcode

import android.app.Activity
import android.os.Looper
import android.widget.Button
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInCamera
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The scanner reads the code in front of the camera (the stand-in's) and hands its text back; other barcodes only after a switch of mode. */
@RunWith(RobolectricTestRunner::class)
class QrCodeScannerActivityTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() {
        // Clears the frame so it does not carry over to the next test.
        StandInCamera.show(null, 0)
        server.stop()
    }

    /** Shows the camera [text] encoded as [format]. */
    private fun showCode(text: String, format: BarcodeFormat) {
        val matrix = MultiFormatWriter().encode(text, format, 240, 240)
        // Unrolls the bit matrix row by row: index it maps to column it % width and row it /
        // width, so in a 240-wide matrix index 241 is column 1 of row 1. Set modules get one pixel
        // value and unset modules the other.
        StandInCamera.show(IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) -0x1000000 else -1 }, matrix.width)
    }

    private fun scanned(activity: Activity): Pair<String?, Boolean> {
        // Each check first runs 200 ms of main-looper time so the scanner can work on frames, and
        // only then asks whether the activity has finished.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        return result.getStringExtra(QrCodeScannerActivity.EXTRA_OUT_TEXT) to result.getBooleanExtra(QrCodeScannerActivity.EXTRA_OUT_IS_QR_CODE, false)
    }

    @Test
    fun aQrCodeIsReadAndABarcodeAfterSwitchingMode() {
        SignedInGraph(server)
        showCode("https://matrix.to/#/@bob:localhost", BarcodeFormat.QR_CODE)
        assertEquals("https://matrix.to/#/@bob:localhost" to true, scanned(Robolectric.buildActivity(QrCodeScannerActivity::class.java).setup().get()))

        showCode("VOYAGE-1234", BarcodeFormat.CODE_128)
        val activity = Robolectric.buildActivity(QrCodeScannerActivity::class.java).setup().get()
        // A full second of looper time with only the CODE_128 barcode in view must leave the
        // activity running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.isFinishing)
        val fragment = activity.supportFragmentManager.fragments.single() as QrCodeScannerFragment
        (fragment.views.switchMode as Button).performClick()
        assertEquals("VOYAGE-1234" to false, scanned(activity))
    }
}
