/*
 * Runs the background task that dispatches several queued event sends, with its dependencies
 * injected from the session component. injectWith must run before body(), because body() fails
 * while the task body field is unset. The body built there combines media send chains, the local
 * echo repository and the media send ordering.
 */
package org.gallarel.android.sdk.internal.session.room.send;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkerParameters;

import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl;
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody;
import org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker;


public final class MultipleEventSendingDispatcherWorker extends SessionSafeCoroutineWorker<MultipleEventSendingDispatcherWorkerParams> {
    public MultipleEventSendingDispatcherTaskBody multipleEventSendingDispatcherTaskBody;

    public MultipleEventSendingDispatcherWorker(final Context context, final WorkerParameters workerParameters, final SessionManager sessionManager) {
        super(context, workerParameters, sessionManager, MultipleEventSendingDispatcherWorkerParams.class);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
    }

    @Override // org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker
    public final BackgroundTaskBody body() {
        final MultipleEventSendingDispatcherTaskBody multipleEventSendingDispatcherTaskBody = this.multipleEventSendingDispatcherTaskBody;
        if (multipleEventSendingDispatcherTaskBody != null) {
            return multipleEventSendingDispatcherTaskBody;
        }
        // Reached only when injectWith has not run; this call throws, and the following throw
        // never executes but gives the method a terminating statement.
        Intrinsics.throwUninitializedPropertyAccessException("multipleEventSendingDispatcherTaskBody");
        throw null;
    }

    @Override // org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker
    public final void injectWith(final DaggerAndroidSessionComponent$AndroidSessionComponentImpl component) {
        // Each call builds a new task body; MediaSendChains is created here from the session id
        // and the task scheduler, while the repository and the send order come from the
        // component's providers.
        this.multipleEventSendingDispatcherTaskBody = new MultipleEventSendingDispatcherTaskBody(new MediaSendChains((String) component.providesSessionIdProvider.get(), (WorkManagerTaskScheduler) component.workManagerTaskSchedulerProvider.get()), (LocalEchoRepository) component.localEchoRepositoryProvider.get(), (MediaSendOrder) component.mediaSendOrderProvider.get());
    }
}
