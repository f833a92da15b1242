package im.vector.app.features.home.room.detail.search;


/**
 * Action with no data, so the single INSTANCE is always used.
 */
public final class SearchAction$Retry extends SearchAction {
    public static final SearchAction$Retry INSTANCE = new SearchAction$Retry();
}
