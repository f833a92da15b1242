/*
 * A memberless public interface; implementing classes need define nothing more.
 */
package im.vector.app.features.roomprofile.banned;

public interface RoomBannedMemberListFragment_GeneratedInjector {
}
