package im.vector.app.features.roomdirectory.picker;

/**
 * The fragment component casts to it to inject the picker.
 */
public interface RoomDirectoryPickerFragment_GeneratedInjector {
    /** The picker has no injected fields. */
    default void injectRoomDirectoryPickerFragment(RoomDirectoryPickerFragment roomDirectoryPickerFragment) {
    }
}
