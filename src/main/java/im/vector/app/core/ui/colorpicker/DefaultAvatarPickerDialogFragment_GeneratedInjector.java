/*
 * Declares an empty public interface in this package; it has no methods.
 */
package im.vector.app.core.ui.colorpicker;

public interface DefaultAvatarPickerDialogFragment_GeneratedInjector {
}
