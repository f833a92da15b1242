package im.vector.app.features.reactions;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;
import ai.onnxruntime.TensorInfo$$ExternalSyntheticOutline1;

import androidx.multidex.ZipUtil;

/**
 * Custom emote identified by a key and shortcode, with an optional resolved image URL.
 */
public final class EmojiPickerItem$Emote implements EmojiPickerItem {
  public final String key;
  public final String shortcode;
  public final String resolvedUrl;
  public final String contentDescription;

  /**
   * Only resolvedUrl skips the null check, so it alone may be null.
   */
  public EmojiPickerItem$Emote(String key, String shortcode, String resolvedUrl, String contentDescription) {
    ZipUtil.checkNotNullParameter(key, "key");
    ZipUtil.checkNotNullParameter(shortcode, "shortcode");
    ZipUtil.checkNotNullParameter(contentDescription, "contentDescription");
    this.key = key;
    this.shortcode = shortcode;
    this.resolvedUrl = resolvedUrl;
    this.contentDescription = contentDescription;
  }

  @Override
  public final int hashCode() {
    int m = MapInfo$$ExternalSyntheticOutline0.m(key.hashCode() * 31, 31, shortcode);
    String resolvedUrl = this.resolvedUrl;
    // A null resolvedUrl adds 0, so hashing never dereferences it.
    int i = (m + (resolvedUrl == null ? 0 : resolvedUrl.hashCode())) * 31;
    return contentDescription.hashCode() + i;
  }

  @Override
  public final String toString() {
    return TensorInfo$$ExternalSyntheticOutline1.m(TensorInfo$$ExternalSyntheticOutline1.m("Emote(key=", key,
        ", shortcode=", shortcode, ", resolvedUrl="), resolvedUrl, ", contentDescription=", contentDescription,
        ")");
  }

  /**
   * Equal only when all four fields match; hashCode folds in the same four fields, so equal emotes
   * always hash alike.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EmojiPickerItem$Emote)) {
      return false;
    }
    EmojiPickerItem$Emote emote = (EmojiPickerItem$Emote) o;
    if (!ZipUtil.areEqual(key, emote.key)) {
      return false;
    }
    if (!ZipUtil.areEqual(shortcode, emote.shortcode)) {
      return false;
    }
    if (!ZipUtil.areEqual(resolvedUrl, emote.resolvedUrl)) {
      return false;
    }
    if (!ZipUtil.areEqual(contentDescription, emote.contentDescription)) {
      return false;
    }
    return true;
  }
}
