/*
 * Empty marker type; inject casts the fragment component to it before casting further.
 */
package im.vector.app.features.imagepack.picker;

public interface StickerPickerBottomSheet_GeneratedInjector {
}
