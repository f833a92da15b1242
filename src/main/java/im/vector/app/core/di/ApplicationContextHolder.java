package im.vector.app.core.di;

import android.content.Context;

/**
 * The helpers that hold only the application context (the push health check scheduler, the
 * version and hardware info providers and the like). Members are added here as their callers need
 * them.
 */
public final class ApplicationContextHolder {
    public final Context context;

    public ApplicationContextHolder(Context context, byte classId) {
        this.context = context;
    }
}
