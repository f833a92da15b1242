/*
 * Declares no members; it names a type and nothing more.
 */
package im.vector.app.features.roomdirectory.createroom;

public interface CreateRoomActivity_GeneratedInjector {
}
