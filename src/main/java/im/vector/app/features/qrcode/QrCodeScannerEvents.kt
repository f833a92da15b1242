/*
 * Received by the scanner fragment: a parsed result to return, a mode switch to render, or a
 * failed read to report.
 */
package im.vector.app.features.qrcode

import im.vector.app.core.platform.VectorViewEvents

sealed interface QrCodeScannerEvents : VectorViewEvents {
    data class CodeParsed(val result: String, val isQrCode: Boolean) : QrCodeScannerEvents
    object SwitchMode : QrCodeScannerEvents
    object ParseFailed : QrCodeScannerEvents
}
