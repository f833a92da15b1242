/*
 * One Provider class builds either the delete task or the update task, chosen by classId.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;

/** One factory class for the account data delete (classId 0) and update (1) tasks. */
public final class DefaultDeleteUserAccountDataTask_Factory implements Provider {
    /**
     * The value 0 selects the delete task and any other value selects the update task.
     */
    public final int classId;
    public final javax.inject.Provider accountDataApiProvider;
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider globalErrorReceiverProvider;

    public DefaultDeleteUserAccountDataTask_Factory(javax.inject.Provider accountDataApiProvider, javax.inject.Provider userIdProvider,
            javax.inject.Provider globalErrorReceiverProvider, int classId) {
        this.classId = classId;
        this.accountDataApiProvider = accountDataApiProvider;
        this.userIdProvider = userIdProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    }

    /**
     * Each call asks all three providers again and builds a new task, so a task instance is never
     * shared.
     */
    @Override
    public final Object get() {
        AccountDataAPI accountDataApi = (AccountDataAPI) accountDataApiProvider.get();
        String userId = (String) userIdProvider.get();
        GlobalErrorHandler globalErrorReceiver = (GlobalErrorHandler) globalErrorReceiverProvider.get();
        if (classId == 0) {
            return new DefaultDeleteUserAccountDataTask(accountDataApi, userId, globalErrorReceiver);
        }
        // This covers every classId other than 0, not only 1.
        return new DefaultUpdateUserAccountDataTask(accountDataApi, userId, globalErrorReceiver);
    }
}
