/*
 * Cast target for the activity's Hilt component; it declares no members.
 */
package im.vector.app.features.roomdirectory.roompreview;

public interface RoomPreviewActivity_GeneratedInjector {
}
