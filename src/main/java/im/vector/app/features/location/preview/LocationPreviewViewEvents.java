/*
 * Shared base type for the location preview view events, tying them to VectorViewEvents.
 */
package im.vector.app.features.location.preview;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class LocationPreviewViewEvents implements VectorViewEvents {
}
