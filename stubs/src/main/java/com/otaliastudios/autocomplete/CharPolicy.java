package com.otaliastudios.autocomplete;

import android.text.Selection;
import android.text.Spannable;

/**
 * Stand-in for the autocomplete library's trigger-character policy (the library is not on Maven
 * Central): the popup is open while the cursor ends a word that starts with the trigger (at the
 * start of the text or after a space), and the query is that word without its trigger.
 */
public class CharPolicy implements AutocompletePolicy {
    private final char trigger;

    public CharPolicy(char trigger) {
        this.trigger = trigger;
    }

    @Override
    public boolean shouldShowPopup(Spannable text, int cursorPos) {
        return triggerIndex(text, cursorPos) >= 0;
    }

    @Override
    public boolean shouldDismissPopup(Spannable text, int cursorPos) {
        return triggerIndex(text, cursorPos) < 0;
    }

    @Override
    public CharSequence getQuery(Spannable text) {
        int cursor = Selection.getSelectionEnd(text);
        int index = triggerIndex(text, cursor);
        return index < 0 ? "" : text.subSequence(index + 1, cursor);
    }

    /** Where the trigger that starts the word ending at [cursorPos] is, or -1. */
    private int triggerIndex(CharSequence text, int cursorPos) {
        if (cursorPos < 0 || cursorPos > text.length()) return -1;
        for (int i = cursorPos - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) return -1;
            if (c == trigger) return i == 0 || Character.isWhitespace(text.charAt(i - 1)) ? i : -1;
        }
        return -1;
    }
}
