/*
 * Declares an interface with no members; implementing types inherit no behavior.
 */
package im.vector.app.features.roomprofile.polls.ended;

public interface RoomEndedPollsFragment_GeneratedInjector {
}
