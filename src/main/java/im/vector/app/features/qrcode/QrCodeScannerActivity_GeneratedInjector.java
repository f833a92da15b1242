/*
 * Declares no members; implementing it contributes only this type.
 */
package im.vector.app.features.qrcode;

public interface QrCodeScannerActivity_GeneratedInjector {
}
