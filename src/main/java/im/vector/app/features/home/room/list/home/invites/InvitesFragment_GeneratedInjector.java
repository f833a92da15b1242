/*
 * Member-less interface, used only as a type to name and cast.
 */
package im.vector.app.features.home.room.list.home.invites;

public interface InvitesFragment_GeneratedInjector {
}
