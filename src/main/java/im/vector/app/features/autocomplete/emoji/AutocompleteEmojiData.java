/*
 * Wraps the two kinds of entry an emoji autocomplete list can hold. Emoji carries a standard
 * EmojiItem and Emote carries a ResolvedImage, and both share the AutocompleteEmojiData type so
 * one list can mix them. Each is a final value holder whose equals, hashCode and toString defer to
 * its single wrapped field.
 */
package im.vector.app.features.autocomplete.emoji;

import kotlin.jvm.internal.Intrinsics;
import im.vector.app.features.imagepack.ResolvedImage;
import im.vector.app.features.reactions.data.EmojiItem;

/**
 * Represents the emoji items that can be displayed in the
 * auto-complete list.
 */
public interface AutocompleteEmojiData {
    final class Emoji implements AutocompleteEmojiData {
        /**
         * hashCode reads this field directly, so it must be non-null whenever the object is
         * hashed, even though equals tolerates null through Intrinsics.areEqual.
         */
        public final EmojiItem emojiItem;

        public Emoji(EmojiItem emojiItem) {
            this.emojiItem = emojiItem;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Emoji)) {
                return false;
            }
            Emoji emoji = (Emoji) o;
            return Intrinsics.areEqual(emojiItem, emoji.emojiItem);
        }

        @Override
        public final int hashCode() {
            return emojiItem.hashCode();
        }

        @Override
        public final String toString() {
            return "Emoji(emojiItem=" + emojiItem + ")";
        }
    }

    final class Emote implements AutocompleteEmojiData {
        public final ResolvedImage image;

        public Emote(ResolvedImage image) {
            this.image = image;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // An Emote never equals an Emoji, even for the same symbol, because each class accepts
            // only its own type here.
            if (!(o instanceof Emote)) {
                return false;
            }
            Emote emote = (Emote) o;
            return Intrinsics.areEqual(image, emote.image);
        }

        @Override
        public final int hashCode() {
            return image.hashCode();
        }

        @Override
        public final String toString() {
            return "Emote(image=" + image + ")";
        }
    }
}
