/*
 * Stateless error event for the location preview, reused through its single shared INSTANCE.
 */
package im.vector.app.features.location.preview;

public final class LocationPreviewViewEvents$UserLocationNotAvailableError extends LocationPreviewViewEvents {
    public static final LocationPreviewViewEvents$UserLocationNotAvailableError INSTANCE = new LocationPreviewViewEvents$UserLocationNotAvailableError();
}
