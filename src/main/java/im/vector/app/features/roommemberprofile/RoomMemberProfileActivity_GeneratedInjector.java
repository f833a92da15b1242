/*
 * Declares no injection methods for the member profile activity.
 */
package im.vector.app.features.roommemberprofile;

public interface RoomMemberProfileActivity_GeneratedInjector {
}
