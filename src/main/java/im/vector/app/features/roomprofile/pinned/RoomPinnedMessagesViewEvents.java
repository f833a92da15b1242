/*
 * Marker interface for pinned-messages view events that adds no members to VectorViewEvents.
 */
package im.vector.app.features.roomprofile.pinned;

import im.vector.app.core.platform.VectorViewEvents;

public interface RoomPinnedMessagesViewEvents extends VectorViewEvents {
}
