package im.vector.app.features.qrcode

import im.vector.app.databinding.ActivitySimpleBinding


/**
 * Scans a QR code with the camera.
 */
class QrCodeScannerActivity : Hilt_QrCodeScannerActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
