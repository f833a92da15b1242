/*
 * Empty marker type for the reaction picker activity's generated injector.
 */
package im.vector.app.features.reactions;

public interface EmojiReactionPickerActivity_GeneratedInjector {
}
