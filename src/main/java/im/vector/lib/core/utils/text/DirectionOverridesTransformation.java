package im.vector.lib.core.utils.text;

import android.text.method.ReplacementTransformationMethod;

/**
 * "Removes" direction overrides (similar to the bidi mark) by replacing them with a noncharacter code point.
 */
public final class DirectionOverridesTransformation extends ReplacementTransformationMethod {
  public static final DirectionOverridesTransformation INSTANCE = new DirectionOverridesTransformation();

  /**
   * These are the Unicode embedding and override controls, U+202A to U+202E.
   */
  public static final char[] ORIGINAL = {'\u202A', '\u202B', '\u202C', '\u202D', '\u202E'};
  /**
   * Each ORIGINAL[i] becomes REPLACEMENT[i], so both arrays must keep the same length. Text length
   * does not change.
   */
  public static final char[] REPLACEMENT = new char[5];

  static {
    for (int i = 0; i < REPLACEMENT.length; i++) {
        // U+FDD0 is a noncharacter code point.
      REPLACEMENT[i] = '\uFDD0';
    }
  }

  @Override
  public final char[] getOriginal() {
    return ORIGINAL;
  }

  @Override
  public final char[] getReplacement() {
    return REPLACEMENT;
  }
}
