package im.vector.app.features.reactions;

import ai.onnxruntime.OrtSession$$ExternalSyntheticOutline0;

import androidx.multidex.ZipUtil;

/** Unicode glyph rendered as text. */
public final class EmojiPickerItem$Unicode implements EmojiPickerItem {
  public final String glyph;

  /**
   * Items with the same glyph are equal and hash alike, so duplicates merge in sets and as map
   * keys.
   */
  public EmojiPickerItem$Unicode(String glyph) {
    ZipUtil.checkNotNullParameter(glyph, "glyph");
    this.glyph = glyph;
  }

  @Override
  public final String toString() {
    return OrtSession$$ExternalSyntheticOutline0.m("Unicode(glyph=", glyph, ")");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EmojiPickerItem$Unicode)) {
      return false;
    }
    EmojiPickerItem$Unicode unicode = (EmojiPickerItem$Unicode) o;
    if (!ZipUtil.areEqual(glyph, unicode.glyph)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return glyph.hashCode();
  }
}
