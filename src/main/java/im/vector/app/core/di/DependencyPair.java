package im.vector.app.core.di;

import android.content.Context;

/**
 * Holds a pair of dependencies for app parts: parts of the notification drawer (over the context,
 * over the strings and the notification utils, or over the context and the SDK), the repository
 * of the UI state (over a preferences file and the app's preferences), a part of the mentions and
 * pinned events use cases (over the session and the preferences), a part of the navigator (over
 * the session holder and the theme) and the live location use case's mapper (over the pin
 * provider and the session holder). Each form keeps what it was built with.
 */
public final class DependencyPair {
    public final Object first;
    public final Object second;

    public DependencyPair(Context context) {
        this(context, null);
    }

    public DependencyPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
