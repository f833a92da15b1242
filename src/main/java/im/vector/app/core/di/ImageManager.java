package im.vector.app.core.di;

import android.content.Context;

/**
 * Classes that R8 merged into one: each holds only the application context (the push health
 * check scheduler, the version and hardware info providers and the like). Members are added here
 * as their callers need them.
 */
public final class ImageManager {
    public final Context context;

    public ImageManager(Context context, byte classId) {
        this.context = context;
    }
}
