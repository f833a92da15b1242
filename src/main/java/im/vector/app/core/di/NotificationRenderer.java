package im.vector.app.core.di;

import android.content.Context;

/**
 * The part of the notification drawer that shows what the other parts built.
 */
public final class NotificationRenderer {
    public final DependencyPair dependencyPair;
    public final FiveDependencyHolder fiveDependencyHolder;
    public final Context context;

    public NotificationRenderer(DependencyPair dependencyPair, FiveDependencyHolder fiveDependencyHolder, Context context) {
        this.dependencyPair = dependencyPair;
        this.fiveDependencyHolder = fiveDependencyHolder;
        this.context = context;
    }
}
