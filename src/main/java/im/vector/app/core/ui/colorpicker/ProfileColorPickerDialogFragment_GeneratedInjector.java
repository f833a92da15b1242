/*
 * An empty public interface: it declares no methods, only a type name.
 */
package im.vector.app.core.ui.colorpicker;

public interface ProfileColorPickerDialogFragment_GeneratedInjector {
}
