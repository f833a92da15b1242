/*
 * Empty marker type; Hilt_RoomPinnedMessagesFragment casts its fragment component to it.
 */
package im.vector.app.features.roomprofile.pinned;

public interface RoomPinnedMessagesFragment_GeneratedInjector {
}
