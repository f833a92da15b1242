package im.vector.app.features.autocomplete.emoji;

import androidx.multidex.ZipUtil;

import im.vector.app.features.imagepack.ResolvedImage;

/**
 * Auto-complete entry wrapping a custom image from an image pack. Equality and hash depend only on
 * image.
 */
public final class AutocompleteEmojiData$Emote implements AutocompleteEmojiData {
    public final ResolvedImage image;

    public AutocompleteEmojiData$Emote(ResolvedImage image) {
        this.image = image;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutocompleteEmojiData$Emote)) {
            return false;
        }
        AutocompleteEmojiData$Emote emote = (AutocompleteEmojiData$Emote) o;
        return ZipUtil.areEqual(image, emote.image);
    }

    @Override
    public final int hashCode() {
        // A null image makes this throw NullPointerException.
        return image.hashCode();
    }

    @Override
    public final String toString() {
        return "Emote(image=" + image + ")";
    }
}
