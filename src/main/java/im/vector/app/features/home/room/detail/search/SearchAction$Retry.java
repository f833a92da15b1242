package im.vector.app.features.home.room.detail.search;

import androidx.room.util.StringUtil;

/**
 * Action with no data, so the single INSTANCE is always used.
 */
public final class SearchAction$Retry extends StringUtil {
    public static final SearchAction$Retry INSTANCE = new SearchAction$Retry();
}
