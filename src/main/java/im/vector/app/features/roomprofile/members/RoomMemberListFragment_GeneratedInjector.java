/*
 * Declares a member-less interface, so implementing it adds no methods or state.
 */
package im.vector.app.features.roomprofile.members;

public interface RoomMemberListFragment_GeneratedInjector {
}
