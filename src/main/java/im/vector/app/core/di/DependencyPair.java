package im.vector.app.core.di;

/**
 * Holds a pair of dependencies for app parts: parts of the notification drawer (over the context,
 * or over the strings and the notification utils), the repository of the UI state (over a
 * preferences file and the app's preferences) and a part of the mentions and pinned events use
 * cases (over the session and the preferences). Each form keeps what it was built with.
 */
public final class DependencyPair {
    public final Object first;
    public final Object second;

    public DependencyPair(android.content.Context context) {
        this(context, null);
    }

    public DependencyPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
