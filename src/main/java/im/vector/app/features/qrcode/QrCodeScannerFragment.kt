/*
 * Builds its small view in code and, while the view lives, polls the camera every
 * FRAME_INTERVAL_MS, running zxing on each frame. A decode or a read error becomes an action for
 * QrCodeScannerViewModel. The events it posts back drive every visible change: a parsed code sets
 * the activity result and finishes, a switch flips qrCodeOnly and relabels the mode, and a failure
 * shows a toast. scan reads qrCodeOnly on each frame, so a switch applies from the next frame.
 */
package im.vector.app.features.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.fragmentViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.stubs.StandInCamera
import im.voyage.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads codes from the camera's frames (on this host, [StandInCamera]'s) with zxing: QR codes,
 * or any barcode after a switch of mode; the decoded text goes back to the opener of
 * [QrCodeScannerActivity] as its result.
 */
class QrCodeScannerFragment : VectorBaseFragment<QrCodeScannerFragment.Views>() {

    /**
     * A ViewBinding built by hand, so the base fragment can hold these views without a layout
     * file.
     */
    class Views(private val root: LinearLayout, val mode: TextView, val switchMode: Button) : ViewBinding {
        override fun getRoot() = root
    }

    private val viewModel: QrCodeScannerViewModel by fragmentViewModel()

    private var qrCodeOnly = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): Views {
        val context = inflater.context
        val views = Views(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, TextView(context), Button(context))
        views.switchMode.setText(R.string.qr_code_scanner_switch_mode)
        views.root.addView(views.mode)
        views.root.addView(views.switchMode)
        return views
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button does not flip the mode itself. The flip happens when the view model's
        // SwitchMode event comes back.
        views.switchMode.setOnClickListener { viewModel.handle(QrCodeScannerAction.SwitchMode) }
        renderMode()
        viewModel.observeViewEvents { event ->
            when (event) {
                is QrCodeScannerEvents.CodeParsed -> requireActivity().apply {
                    setResult(Activity.RESULT_OK, Intent().putExtra(QrCodeScannerActivity.EXTRA_OUT_TEXT, event.result)
                            .putExtra(QrCodeScannerActivity.EXTRA_OUT_IS_QR_CODE, event.isQrCode))
                    finish()
                }
                QrCodeScannerEvents.SwitchMode -> {
                    qrCodeOnly = !qrCodeOnly
                    renderMode()
                }
                QrCodeScannerEvents.ParseFailed -> Toast.makeText(requireContext(), R.string.qr_code_scanner_failed, Toast.LENGTH_SHORT).show()
            }
        }
        // Runs in the view lifecycle's scope, so the loop is cancelled with the view. Each pass
        // handles at most one frame and then waits 200 ms, which gives about five frames a second
        // at most.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                scan()?.let { viewModel.handle(it) }
                delay(FRAME_INTERVAL_MS)
            }
        }
    }

    private fun renderMode() {
        views.mode.setText(if (qrCodeOnly) R.string.qr_code_scanner_mode_qr else R.string.qr_code_scanner_mode_any)
    }

    /** Decodes the camera's current frame: a code found, a frame that held a code that could not be read, or null. */
    private fun scan(): QrCodeScannerAction? {
        // With no frame available, scan returns null and the loop simply waits for the next pass.
        val pixels = StandInCamera.frame() ?: return null
        val width = StandInCamera.frameWidth()
        // A new reader is built for each frame, with its formats limited to QR_CODE or widened to
        // every format by the current mode.
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to if (qrCodeOnly) listOf(BarcodeFormat.QR_CODE) else BarcodeFormat.entries))
        }
        return try {
            // The height is derived from the pixel count: a width of 640 with 307200 pixels gives
            // 480 rows.
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, pixels.size / width, pixels))))
            QrCodeScannerAction.CodeDecoded(result.text, result.barcodeFormat == BarcodeFormat.QR_CODE)
        } catch (e: NotFoundException) {
            null
        } catch (e: Exception) {
            QrCodeScannerAction.ScanFailed
        }
    }

    private companion object {
        const val FRAME_INTERVAL_MS = 200L
    }
}
