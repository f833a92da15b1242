/*
 * Builds push-rule add or remove tasks for dependency injection. Each get() call takes a value
 * from both providers and picks the task type by classId.
 */
package org.gallarel.android.sdk.internal.session.pushers;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;

/** One factory class for the push rule add (classId 0) and remove (1) tasks. */
public final class DefaultAddPushRuleTask_Factory implements Provider {
    /**
     * 0 gives the add task; any other value gives the remove task.
     */
    public final int classId;
    public final javax.inject.Provider pushRulesApiProvider;
    public final javax.inject.Provider globalErrorReceiverProvider;

    public DefaultAddPushRuleTask_Factory(javax.inject.Provider pushRulesApiProvider,
            javax.inject.Provider globalErrorReceiverProvider, int classId) {
        this.classId = classId;
        this.pushRulesApiProvider = pushRulesApiProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    }

    @Override
    public final Object get() {
        PushRulesApi pushRulesApi = (PushRulesApi) pushRulesApiProvider.get();
        GlobalErrorHandler globalErrorReceiver = (GlobalErrorHandler) globalErrorReceiverProvider.get();
        // Both tasks take the same two dependencies, so only the constructor called differs.
        if (classId == 0) {
            return new DefaultAddPushRuleTask(pushRulesApi, globalErrorReceiver);
        }
        return new DefaultRemovePushRuleTask(pushRulesApi, globalErrorReceiver);
    }
}
