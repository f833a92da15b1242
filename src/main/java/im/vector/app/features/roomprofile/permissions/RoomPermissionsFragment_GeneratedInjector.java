/*
 * Declares an empty interface; any implementing type inherits no methods or fields.
 */
package im.vector.app.features.roomprofile.permissions;

public interface RoomPermissionsFragment_GeneratedInjector {
}
