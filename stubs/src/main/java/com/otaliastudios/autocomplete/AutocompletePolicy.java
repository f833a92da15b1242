package com.otaliastudios.autocomplete;

import android.text.Spannable;

/**
 * Stand-in for the autocomplete library's policy (the library is not on Maven Central): when the
 * popup opens and closes, and which query the text around the cursor makes.
 */
public interface AutocompletePolicy {
    boolean shouldShowPopup(Spannable text, int cursorPos);

    boolean shouldDismissPopup(Spannable text, int cursorPos);

    CharSequence getQuery(Spannable text);
}
