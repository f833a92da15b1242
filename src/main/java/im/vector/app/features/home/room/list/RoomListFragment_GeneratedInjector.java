/*
 * An empty interface with no members, so implementing it adds no methods to any class.
 */
package im.vector.app.features.home.room.list;

public interface RoomListFragment_GeneratedInjector {
}
