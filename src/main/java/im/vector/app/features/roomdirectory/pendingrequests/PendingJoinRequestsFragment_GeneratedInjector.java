/*
 * Declares a member-less interface, so any class may implement it without writing code.
 */
package im.vector.app.features.roomdirectory.pendingrequests;

public interface PendingJoinRequestsFragment_GeneratedInjector {
}
