package im.vector.app.features.autocomplete.emoji;

import androidx.multidex.ZipUtil;

import im.vector.app.features.reactions.data.EmojiItem;

/**
 * Auto-complete entry wrapping one standard emoji. Equality and hash depend only on emojiItem.
 */
public final class AutocompleteEmojiData$Emoji implements AutocompleteEmojiData {
    public final EmojiItem emojiItem;

    public AutocompleteEmojiData$Emoji(EmojiItem emojiItem) {
        this.emojiItem = emojiItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutocompleteEmojiData$Emoji)) {
            return false;
        }
        AutocompleteEmojiData$Emoji emoji = (AutocompleteEmojiData$Emoji) o;
        return ZipUtil.areEqual(emojiItem, emoji.emojiItem);
    }

    @Override
    public final int hashCode() {
        // A null emojiItem makes this throw NullPointerException.
        return emojiItem.hashCode();
    }

    @Override
    public final String toString() {
        return "Emoji(emojiItem=" + emojiItem + ")";
    }
}
