package im.vector.app.core.di;

/**
 * App classes that R8 merged under the name of a jsoup class: parts of the notification drawer
 * (over the context, or over the strings and the notification utils) and the repository of the
 * UI state (over a preferences file and the app's preferences). Moved here from the library's
 * package; each form keeps what it was built with.
 */
public final class Parser {
    public final Object first;
    public final Object second;

    public Parser(android.content.Context context) {
        this(context, null);
    }

    public Parser(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
