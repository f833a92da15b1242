/*
 * Declares an empty interface; implementing it requires no methods and adds no behaviour.
 */
package im.vector.app.features.roomdirectory.createroom;

public interface CreateRoomFragment_GeneratedInjector {
}
