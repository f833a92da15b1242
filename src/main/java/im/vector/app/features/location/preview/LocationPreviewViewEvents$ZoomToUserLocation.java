/*
 * Event carrying the user location for the preview to zoom to; equality and hashing depend on that
 * location alone.
 */
package im.vector.app.features.location.preview;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.location.LocationData;

public final class LocationPreviewViewEvents$ZoomToUserLocation extends LocationPreviewViewEvents {
    public final LocationData userLocation;

    public LocationPreviewViewEvents$ZoomToUserLocation(LocationData userLocation) {
        super();
        // Null is rejected here by Kotlin's parameter check, so hashCode can call
        // userLocation.hashCode without a null test.
        Intrinsics.checkNotNullParameter(userLocation, "userLocation");
        this.userLocation = userLocation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationPreviewViewEvents$ZoomToUserLocation)) {
            return false;
        }
        LocationPreviewViewEvents$ZoomToUserLocation location = (LocationPreviewViewEvents$ZoomToUserLocation) o;
        // areEqual compares by equals, so two events built from distinct but equal LocationData
        // objects count as equal.
        if (!Intrinsics.areEqual(userLocation, location.userLocation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return userLocation.hashCode();
    }

    @Override
    public final String toString() {
        return "ZoomToUserLocation(userLocation=" + userLocation + ")";
    }
}
