package im.vector.app.core.di;

/**
 * Small use cases, built with no state or over one or two others (the notification status, the
 * session start's checks). Each form keeps what it was built with.
 */
public final class SimpleUseCase {
    public final SimpleUseCase first;
    public final SimpleUseCase second;

    public SimpleUseCase() {
        this(null, null);
    }

    public SimpleUseCase(SimpleUseCase first) {
        this(first, null);
    }

    public SimpleUseCase(SimpleUseCase first, SimpleUseCase second) {
        this.first = first;
        this.second = second;
    }
}
