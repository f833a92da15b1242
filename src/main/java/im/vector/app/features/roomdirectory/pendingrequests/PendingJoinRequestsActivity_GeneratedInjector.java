/*
 * Declares no members; it only names a type.
 */
package im.vector.app.features.roomdirectory.pendingrequests;

public interface PendingJoinRequestsActivity_GeneratedInjector {
}
