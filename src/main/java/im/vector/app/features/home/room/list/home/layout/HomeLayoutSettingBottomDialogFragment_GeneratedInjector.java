/*
 * Declares an empty public interface with no methods or constants of its own.
 */
package im.vector.app.features.home.room.list.home.layout;

public interface HomeLayoutSettingBottomDialogFragment_GeneratedInjector {
}
