/*
 * Action that cancels a knock and carries no data. With no equals override, its two shared
 * instances compare by identity.
 */
package im.vector.app.features.roomdirectory.roompreview;


public final class RoomPreviewAction$CancelKnock extends RoomPreviewAction {
    public static final RoomPreviewAction$CancelKnock INSTANCE = new RoomPreviewAction$CancelKnock();
    public static final RoomPreviewAction$CancelKnock INSTANCE$1 = new RoomPreviewAction$CancelKnock();
}
