/*
 * Runs a session-bound background worker whose actual work is delegated to an UpdateUserTaskBody,
 * with UpdateTrustWorkerParams as its parameter type. The task body is built in injectWith from
 * the session's dependency component and returned by body. injectWith must therefore run before
 * body, because body throws while the field is still unset.
 */
package org.gallarel.android.sdk.internal.session.sync.handler;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkerParameters;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerParams;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody;
import org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker;

public final class UpdateUserWorker extends SessionSafeCoroutineWorker<UpdateTrustWorkerParams> {
    /**
     * Stays null until injectWith assigns it; body() relies on that assignment.
     */
    public UpdateUserTaskBody updateUserTaskBody;

    /**
     * The parameter class is handed to the superclass along with the context, work parameters and
     * session manager. The null checks come after the super call because Java requires super to
     * come first.
     */
    public UpdateUserWorker(Context context, WorkerParameters workerParameters, SessionManager sessionManager) {
        super(context, workerParameters, sessionManager, UpdateTrustWorkerParams.class);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
    }

    @Override // org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker
    public final BackgroundTaskBody body() {
        UpdateUserTaskBody updateUserTaskBody = this.updateUserTaskBody;
        if (updateUserTaskBody != null) {
            return updateUserTaskBody;
        }
        Intrinsics.throwUninitializedPropertyAccessException("updateUserTaskBody");
        throw null;
    }

    @Override // org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker
    public final void injectWith(DaggerAndroidSessionComponent$AndroidSessionComponentImpl daggerAndroidSessionComponent$AndroidSessionComponentImpl) {
        SessionSqlDatabaseImpl sessionSqlDatabaseImpl = (SessionSqlDatabaseImpl) daggerAndroidSessionComponent$AndroidSessionComponentImpl.providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) daggerAndroidSessionComponent$AndroidSessionComponentImpl.providesSessionDbDispatcherProvider.get();
        SessionStores sessionStores = (SessionStores) daggerAndroidSessionComponent$AndroidSessionComponentImpl.sessionStoresProvider.get();
        UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository = new UpdateTrustWorkerDataRepository((File) daggerAndroidSessionComponent$AndroidSessionComponentImpl.providesFilesDirProvider.get());
        ProfileAPI profileAPI = (ProfileAPI) daggerAndroidSessionComponent$AndroidSessionComponentImpl.providesProfileAPIProvider.get();
        // The profile task fetches the database, dispatcher and stores from the providers a second
        // time instead of reusing the locals above. It also takes the global error handler and the
        // profile API. Whether these are the same instances depends on how the providers are
        // scoped.
        DefaultGetProfileInfoTask defaultGetProfileInfoTask = new DefaultGetProfileInfoTask((CoroutineDispatcher) daggerAndroidSessionComponent$AndroidSessionComponentImpl.providesSessionDbDispatcherProvider.get(), (SessionSqlDatabaseImpl) daggerAndroidSessionComponent$AndroidSessionComponentImpl.providesSessionSqlDatabaseProvider.get(), (SessionStores) daggerAndroidSessionComponent$AndroidSessionComponentImpl.sessionStoresProvider.get(), (GlobalErrorHandler) daggerAndroidSessionComponent$AndroidSessionComponentImpl.globalErrorHandlerProvider.get(), profileAPI);
        this.updateUserTaskBody = new UpdateUserTaskBody(sessionSqlDatabaseImpl, coroutineDispatcher, sessionStores, updateTrustWorkerDataRepository, defaultGetProfileInfoTask);
    }
}
