package im.vector.app.core.di;

/**
 * An app class that R8 merged under the name of an OkHttp class: the formatter of reactions (over
 * the strings, the HTML renderer, the image packs, the session holder and the preferences).
 * Moved here from the library's package.
 */
public final class Request$Builder {
    public final Object stringProvider;
    public final dagger.Lazy eventHtmlRenderer;
    public final dagger.Lazy imagePackProvider;
    public final dagger.Lazy activeSessionHolder;
    public final Object vectorPreferences;

    public Request$Builder(Object stringProvider, dagger.Lazy eventHtmlRenderer, dagger.Lazy imagePackProvider, dagger.Lazy activeSessionHolder, Object vectorPreferences) {
        this.stringProvider = stringProvider;
        this.eventHtmlRenderer = eventHtmlRenderer;
        this.imagePackProvider = imagePackProvider;
        this.activeSessionHolder = activeSessionHolder;
        this.vectorPreferences = vectorPreferences;
    }
}
