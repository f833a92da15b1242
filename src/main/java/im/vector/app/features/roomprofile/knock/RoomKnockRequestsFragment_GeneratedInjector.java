/*
 * Declares a public interface with no members, methods or constants.
 */
package im.vector.app.features.roomprofile.knock;

public interface RoomKnockRequestsFragment_GeneratedInjector {
}
