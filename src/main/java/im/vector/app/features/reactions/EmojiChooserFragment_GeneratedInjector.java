/*
 * Empty marker type that the chooser fragment's generated component is cast to before injection.
 */
package im.vector.app.features.reactions;

public interface EmojiChooserFragment_GeneratedInjector {
}
