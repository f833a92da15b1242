package im.vector.app.core.di;

/**
 * The formatter of reactions (over the strings, the HTML renderer, the image packs, the session
 * holder and the preferences).
 */
public final class ReactionFormatter {
    public final Object stringProvider;
    public final dagger.Lazy eventHtmlRenderer;
    public final dagger.Lazy imagePackProvider;
    public final dagger.Lazy activeSessionHolder;
    public final Object vectorPreferences;

    public ReactionFormatter(Object stringProvider, dagger.Lazy eventHtmlRenderer, dagger.Lazy imagePackProvider, dagger.Lazy activeSessionHolder, Object vectorPreferences) {
        this.stringProvider = stringProvider;
        this.eventHtmlRenderer = eventHtmlRenderer;
        this.imagePackProvider = imagePackProvider;
        this.activeSessionHolder = activeSessionHolder;
        this.vectorPreferences = vectorPreferences;
    }
}
