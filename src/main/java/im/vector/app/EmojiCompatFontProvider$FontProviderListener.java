/*
 * Callback handed the new emoji compatibility typeface when it changes.
 */
package im.vector.app;

import android.graphics.Typeface;

public interface EmojiCompatFontProvider$FontProviderListener {
    void compatibilityFontUpdate(Typeface typeface);
}
