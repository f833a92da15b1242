/*
 * Runs the background task that redacts an event, once the session component has injected the task
 * it needs. injectWith must be called before body(), because body() throws while the task body
 * field is still unset.
 */
package org.gallarel.android.sdk.internal.session.room.send;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkerParameters;

import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody;
import org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker;

public final class RedactEventWorker extends SessionSafeCoroutineWorker<RedactEventWorkerParams> {
    /**
     * Set only by injectWith; stays null until then.
     */
    public RedactEventTaskBody redactEventTaskBody;

    public RedactEventWorker(final Context context, final WorkerParameters workerParameters, final SessionManager sessionManager) {
        super(context, workerParameters, sessionManager, RedactEventWorkerParams.class);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
    }

    @Override // org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker
    public final BackgroundTaskBody body() {
        final RedactEventTaskBody redactEventTaskBody = this.redactEventTaskBody;
        if (redactEventTaskBody != null) {
            return redactEventTaskBody;
        }
        // Throws when injection has not happened; the throw after it never runs and only ends the
        // method.
        Intrinsics.throwUninitializedPropertyAccessException("redactEventTaskBody");
        throw null;
    }

    @Override // org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker
    public final void injectWith(final DaggerAndroidSessionComponent$AndroidSessionComponentImpl component) {
        // Each call replaces the body with a new one wrapping a DefaultRedactEventTask built from
        // the room API, the global error handler and the homeserver capabilities data source taken
        // from the component.
        this.redactEventTaskBody = new RedactEventTaskBody(new DefaultRedactEventTask((RoomAPI) component.providesRoomAPIProvider.get(), (GlobalErrorHandler) component.globalErrorHandlerProvider.get(), component.homeServerCapabilitiesDataSource()));
    }
}
