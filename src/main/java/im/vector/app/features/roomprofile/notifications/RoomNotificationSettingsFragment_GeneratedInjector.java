/*
 * Declares an interface with no members; implementers gain no methods or state.
 */
package im.vector.app.features.roomprofile.notifications;

public interface RoomNotificationSettingsFragment_GeneratedInjector {
}
