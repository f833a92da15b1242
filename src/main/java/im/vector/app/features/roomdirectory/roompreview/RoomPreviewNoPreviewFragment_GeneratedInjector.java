/*
 * inject casts the fragment's component to this; it declares no members.
 */
package im.vector.app.features.roomdirectory.roompreview;

public interface RoomPreviewNoPreviewFragment_GeneratedInjector {
}
