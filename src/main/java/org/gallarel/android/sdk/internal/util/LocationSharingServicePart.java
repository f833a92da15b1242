package org.gallarel.android.sdk.internal.util;

/**
 * A stateless part of the room's location sharing service that R8 merged, told apart by classId (27). The service keeps it and calls nothing on it.
 */
public final class LocationSharingServicePart {
    public final int classId;

    public LocationSharingServicePart(int classId) {
        this.classId = classId;
    }
}
