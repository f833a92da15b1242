/*
 * Empty type the component is cast to before injecting RoomUploadsMediaFragment.
 */
package im.vector.app.features.roomprofile.uploads.media;

public interface RoomUploadsMediaFragment_GeneratedInjector {
}
