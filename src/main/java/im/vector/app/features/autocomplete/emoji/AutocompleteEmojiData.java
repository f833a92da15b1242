package im.vector.app.features.autocomplete.emoji;

/**
 * Represents the emoji items that can be displayed in the
 * auto-complete list.
 */
public interface AutocompleteEmojiData {
}
