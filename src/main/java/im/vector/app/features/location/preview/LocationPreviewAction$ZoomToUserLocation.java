/*
 * Data-free zoom-to-user-location action, reused through shared static instances instead of new
 * objects.
 */
package im.vector.app.features.location.preview;


public final class LocationPreviewAction$ZoomToUserLocation extends LocationPreviewAction {
    public static final LocationPreviewAction$ZoomToUserLocation INSTANCE_ALT = new LocationPreviewAction$ZoomToUserLocation();
    public static final LocationPreviewAction$ZoomToUserLocation INSTANCE = new LocationPreviewAction$ZoomToUserLocation();
}
