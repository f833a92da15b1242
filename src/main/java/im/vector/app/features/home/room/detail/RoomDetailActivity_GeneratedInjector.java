/*
 * Declares no members, so implementing it adds only the type itself.
 */
package im.vector.app.features.home.room.detail;

public interface RoomDetailActivity_GeneratedInjector {
}
