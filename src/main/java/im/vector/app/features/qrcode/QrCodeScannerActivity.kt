package im.vector.app.features.qrcode

import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Scans a code with the camera ([QrCodeScannerFragment]); its result holds the decoded text
 * ([EXTRA_OUT_TEXT]) and whether it was a QR code ([EXTRA_OUT_IS_QR_CODE]).
 */
class QrCodeScannerActivity : Hilt_QrCodeScannerActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(views.simpleFragmentContainer.id, QrCodeScannerFragment::class.java, null).commit()
        }
    }

    companion object {
        const val EXTRA_OUT_TEXT = "EXTRA_OUT_TEXT"
        const val EXTRA_OUT_IS_QR_CODE = "EXTRA_OUT_IS_QR_CODE"
    }
}
