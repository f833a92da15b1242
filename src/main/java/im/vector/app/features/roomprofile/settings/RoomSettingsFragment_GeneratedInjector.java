/*
 * Declares an empty interface, so implementing it adds no methods or state.
 */
package im.vector.app.features.roomprofile.settings;

public interface RoomSettingsFragment_GeneratedInjector {
}
