package im.vector.app.features.home.room.detail.search;


/**
 * Action with no data, so the single INSTANCE is always used.
 */
public final class SearchAction$LoadMore extends SearchAction {
    public static final SearchAction$LoadMore INSTANCE = new SearchAction$LoadMore();
}
