package im.vector.app.features.roomdirectory.picker;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface RoomDirectoryPickerFragment_GeneratedInjector {
}
