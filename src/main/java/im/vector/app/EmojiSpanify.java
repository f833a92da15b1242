package im.vector.app;

import android.text.Editable;

/**
 * Renders the emoji of text being typed (live, in place) with the app's emoji style.
 */
public interface EmojiSpanify {
    void applyLive(Editable editable);
}
