/*
 * Declares a public interface with no members to implement or call.
 */
package im.vector.app.features.roomprofile;

public interface RoomProfileFragment_GeneratedInjector {
}
