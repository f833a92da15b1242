package im.vector.app.features.reactions;

/**
 * A single entry in the emoji picker: either a unicode glyph or a custom emote.
 */
public interface EmojiPickerItem {
}
