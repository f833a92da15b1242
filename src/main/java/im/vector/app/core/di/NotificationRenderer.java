package im.vector.app.core.di;

import android.content.Context;

/**
 * The part of the notification drawer that shows what the other parts built.
 */
public final class NotificationRenderer {
    public final DependencyPair dependencyPair;
    public final MarkwonImpl markwonImpl;
    public final Context context;

    public NotificationRenderer(DependencyPair dependencyPair, MarkwonImpl markwonImpl, Context context) {
        this.dependencyPair = dependencyPair;
        this.markwonImpl = markwonImpl;
        this.context = context;
    }
}
