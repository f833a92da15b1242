package im.vector.app.core.di;

/**
 * App classes that R8 merged under the name of an OkHttp class: a part of the notification drawer
 * (over the context and the SDK) and a part of the navigator (over the session holder and the
 * theme). Moved here from the library's package; each form keeps what it was built with.
 */
public final class CacheStrategy {
    public final Object first;
    public final Object second;

    public CacheStrategy(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
