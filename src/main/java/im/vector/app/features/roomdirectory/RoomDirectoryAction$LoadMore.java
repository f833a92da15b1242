/*
 * Stateless action with a single shared instance that callers reuse.
 */
package im.vector.app.features.roomdirectory;


public final class RoomDirectoryAction$LoadMore extends RoomDirectoryAction {

    public static final RoomDirectoryAction$LoadMore INSTANCE = new RoomDirectoryAction$LoadMore();
}
