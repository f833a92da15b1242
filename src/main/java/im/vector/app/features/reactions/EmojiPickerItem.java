/*
 * Models picker entries as a closed set of two value types, a text glyph or a custom emote, so a
 * switch over them can cover every case. Each type compares by all of its fields, and equals and
 * hashCode use the same fields, so two entries built from the same strings act as the same key in
 * sets and maps.
 */
package im.vector.app.features.reactions;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single entry in the emoji picker: either a unicode glyph or a custom emote.
 */
public sealed interface EmojiPickerItem permits EmojiPickerItem.Unicode, EmojiPickerItem.Emote {

    /** Unicode glyph rendered as text. */
    final class Unicode implements EmojiPickerItem {
      public final String glyph;

      public Unicode(String glyph) {
        // Kotlin's parameter check throws at construction if glyph is null, so the hashCode below
        // can call glyph.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(glyph, "glyph");
        this.glyph = glyph;
      }

      @Override
      public final String toString() {
        return "Unicode(glyph=" + glyph + ")";
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof Unicode)) {
          return false;
        }
        Unicode unicode = (Unicode) o;
        if (!Intrinsics.areEqual(glyph, unicode.glyph)) {
          return false;
        }
        return true;
      }

      @Override
      public final int hashCode() {
        // Only the glyph is hashed, matching equals, which compares only the glyph.
        return glyph.hashCode();
      }
    }

    /**
     * Custom emote identified by a key and shortcode, with an optional resolved image URL.
     */
    final class Emote implements EmojiPickerItem {
      public final String key;
      public final String shortcode;
      public final String resolvedUrl;
      public final String contentDescription;

      public Emote(String key, String shortcode, String resolvedUrl, String contentDescription) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(shortcode, "shortcode");
        // resolvedUrl is the one parameter not checked here, so it may be null; the other three
        // are rejected if null.
        Intrinsics.checkNotNullParameter(contentDescription, "contentDescription");
        this.key = key;
        this.shortcode = shortcode;
        this.resolvedUrl = resolvedUrl;
        this.contentDescription = contentDescription;
      }

      @Override
      public final int hashCode() {
        // Fields fold in order as ((key*31 + shortcode)*31 + urlHash)*31 + description, with
        // urlHash 0 when resolvedUrl is null; for example, hashes 1, 2, 0 (null URL) and 3 give
        // ((1*31+2)*31+0)*31+3 = 31716. int overflow wraps silently, which is harmless for
        // hashing.
        int m = (key.hashCode() * 31 + shortcode.hashCode()) * 31;
        String resolvedUrl = this.resolvedUrl;
        int i = (m + (resolvedUrl == null ? 0 : resolvedUrl.hashCode())) * 31;
        return contentDescription.hashCode() + i;
      }

      @Override
      public final String toString() {
        return "Emote(key=" + key + ", shortcode=" + shortcode + ", resolvedUrl=" + resolvedUrl
            + ", contentDescription=" + contentDescription + ")";
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof Emote)) {
          return false;
        }
        Emote emote = (Emote) o;
        if (!Intrinsics.areEqual(key, emote.key)) {
          return false;
        }
        if (!Intrinsics.areEqual(shortcode, emote.shortcode)) {
          return false;
        }
        // The null-tolerant comparison means two emotes with the same key and shortcode still
        // differ if only one has a resolved URL.
        if (!Intrinsics.areEqual(resolvedUrl, emote.resolvedUrl)) {
          return false;
        }
        if (!Intrinsics.areEqual(contentDescription, emote.contentDescription)) {
          return false;
        }
        return true;
      }
    }
}
