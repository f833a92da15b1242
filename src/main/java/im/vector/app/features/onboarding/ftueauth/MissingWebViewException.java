/*
 * Failure raised when no WebView provider can be loaded. The underlying error is kept as the
 * cause.
 */
package im.vector.app.features.onboarding.ftueauth;

final class MissingWebViewException extends IllegalStateException {
    public MissingWebViewException(Throwable cause) {
        super("Failed to load WebView provider: No WebView installed", cause);
    }
}
