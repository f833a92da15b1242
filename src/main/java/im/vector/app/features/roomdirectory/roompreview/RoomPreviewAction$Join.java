/*
 * Join action with no data, used through its single shared instance.
 */
package im.vector.app.features.roomdirectory.roompreview;


public final class RoomPreviewAction$Join extends RoomPreviewAction {
    public static final RoomPreviewAction$Join INSTANCE = new RoomPreviewAction$Join();
}
