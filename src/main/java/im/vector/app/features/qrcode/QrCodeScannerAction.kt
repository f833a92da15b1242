/*
 * Sent by the scanner fragment: a decoded text with whether it was a QR code, a request to switch
 * mode, or a failed read.
 */
package im.vector.app.features.qrcode

import im.vector.app.core.platform.VectorViewModelAction

sealed interface QrCodeScannerAction : VectorViewModelAction {
    data class CodeDecoded(val result: String, val isQrCode: Boolean) : QrCodeScannerAction
    object SwitchMode : QrCodeScannerAction
    object ScanFailed : QrCodeScannerAction
}
