/*
 * Holds one named tab of the picker: its items plus how the tab header is shown, as an optional
 * glyph, image URL or icon resource. Equality and hashing cover all five fields, including the
 * whole item list compared element by element.
 */
package im.vector.app.features.reactions;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** A named group of picker items with its tab glyph, image or icon. */
public final class EmojiPickerSection {
  public final String name;
  public final String tabGlyph;
  public final String tabImageUrl;
  /**
   * Untyped list, so nothing here enforces that its elements are picker items; element equality
   * drives section equality.
   */
  public final List items;
  /**
   * Boxed so that "no icon" can be represented as null.
   */
  public final Integer tabIconRes;

  public EmojiPickerSection(String name, String tabGlyph, String tabImageUrl, List items, Integer tabIconRes) {
    Intrinsics.checkNotNullParameter(name, "name");
    // Only name and items must be non-null; the three tab fields may all be null at once.
    Intrinsics.checkNotNullParameter(items, "items");
    this.name = name;
    this.tabGlyph = tabGlyph;
    this.tabImageUrl = tabImageUrl;
    this.items = items;
    this.tabIconRes = tabIconRes;
  }

  @Override
  public final int hashCode() {
    int i = name.hashCode() * 31;
    String tabGlyph = this.tabGlyph;
    int i1 = (i + (tabGlyph == null ? 0 : tabGlyph.hashCode())) * 31;
    String tabImageUrl = this.tabImageUrl;
    int i2 = (i1 + (tabImageUrl == null ? 0 : tabImageUrl.hashCode())) * 31;
    // The list hash comes from List.hashCode, so it changes if the list is mutated after the
    // section is used as a key.
    int m = (i2 + items.hashCode()) * 31;
    Integer tabIconRes = this.tabIconRes;
    // Null tab fields each add 0, so a section whose tab fields are all null hashes from name and
    // items alone.
    return m + (tabIconRes != null ? tabIconRes.hashCode() : 0);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("EmojiPickerSection(name=").append(name).append(", tabGlyph=")
        .append(tabGlyph).append(", tabImageUrl=");
    builder.append(tabImageUrl).append(", items=").append(items).append(", tabIconRes=");
    return builder.append(tabIconRes).append(")").toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EmojiPickerSection)) {
      return false;
    }
    EmojiPickerSection section = (EmojiPickerSection) o;
    if (!Intrinsics.areEqual(name, section.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(tabGlyph, section.tabGlyph)) {
      return false;
    }
    if (!Intrinsics.areEqual(tabImageUrl, section.tabImageUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(items, section.items)) {
      return false;
    }
    if (!Intrinsics.areEqual(tabIconRes, section.tabIconRes)) {
      return false;
    }
    return true;
  }
}
