package im.vector.app.core.di;

import android.content.Context;

/**
 * The part of the notification drawer that shows what the other parts built.
 */
public final class NotificationRenderer {
    public final Parser parser;
    public final MarkwonImpl markwonImpl;
    public final Context context;

    public NotificationRenderer(Parser parser, MarkwonImpl markwonImpl, Context context) {
        this.parser = parser;
        this.markwonImpl = markwonImpl;
        this.context = context;
    }
}
