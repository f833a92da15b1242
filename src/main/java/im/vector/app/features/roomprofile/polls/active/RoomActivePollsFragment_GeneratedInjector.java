/*
 * Declares an interface without members; implementers take on no methods or fields.
 */
package im.vector.app.features.roomprofile.polls.active;

public interface RoomActivePollsFragment_GeneratedInjector {
}
