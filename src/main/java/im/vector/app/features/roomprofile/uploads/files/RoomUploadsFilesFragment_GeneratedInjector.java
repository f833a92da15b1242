/*
 * Empty type the component is cast to before injecting RoomUploadsFilesFragment.
 */
package im.vector.app.features.roomprofile.uploads.files;

public interface RoomUploadsFilesFragment_GeneratedInjector {
}
