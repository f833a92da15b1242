/*
 * An empty public interface; an implementing class needs no methods for it.
 */
package im.vector.app.features.roomprofile.uploads;

public interface RoomUploadsFragment_GeneratedInjector {
}
