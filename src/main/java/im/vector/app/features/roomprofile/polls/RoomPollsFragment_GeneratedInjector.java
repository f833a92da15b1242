/*
 * Declares a member-less interface, so implementing it adds no behavior or state.
 */
package im.vector.app.features.roomprofile.polls;

public interface RoomPollsFragment_GeneratedInjector {
}
