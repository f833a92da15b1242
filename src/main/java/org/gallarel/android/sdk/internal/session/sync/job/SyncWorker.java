/*
 * Background worker that runs sync through an injected task body. injectWith builds a SyncTaskBody
 * from the session component's sync task and work scheduler, and body() hands that body to the
 * base worker, which works with SyncWorkerParams. injectWith must run before body(), or body()
 * throws.
 */
package org.gallarel.android.sdk.internal.session.sync.job;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkerParameters;

import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl;
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody;
import org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker;

/**
 * A worker responsible for running sync requests.
 */
public final class SyncWorker extends SessionSafeCoroutineWorker<SyncWorkerParams> {

    /**
     * Null until injectWith runs; every injectWith call replaces it with a new body.
     */
    public SyncTaskBody syncTaskBody;

    public SyncWorker(Context context, WorkerParameters params, SessionManager sessionManager) {
        super(context, params, sessionManager, SyncWorkerParams.class);
    }

    @Override
    public final BackgroundTaskBody body() {
        SyncTaskBody syncTaskBody = this.syncTaskBody;
        if (syncTaskBody == null) {
            // Reading the body before injection is an error.
            Intrinsics.throwUninitializedPropertyAccessException("syncTaskBody");
            // Never reached, because the call above always throws; it only ends this branch.
            throw null;
        }
        return syncTaskBody;
    }

    @Override
    public final void injectWith(DaggerAndroidSessionComponent$AndroidSessionComponentImpl injector) {
        syncTaskBody = new SyncTaskBody(injector.defaultSyncTask(),
                (WorkManagerTaskScheduler) injector.workManagerTaskSchedulerProvider.get());
    }
}
