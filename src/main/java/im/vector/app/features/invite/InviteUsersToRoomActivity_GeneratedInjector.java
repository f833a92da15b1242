/*
 * Declares no members, so it serves only as a type to name and cast to.
 */
package im.vector.app.features.invite;

public interface InviteUsersToRoomActivity_GeneratedInjector {
}
