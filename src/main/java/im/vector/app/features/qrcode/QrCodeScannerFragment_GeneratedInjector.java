/*
 * Declares an empty interface in the QR code package; it requires no methods of implementers.
 */
package im.vector.app.features.qrcode;

public interface QrCodeScannerFragment_GeneratedInjector {
}
