package org.gallarel.android.sdk.internal.session.pushers;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;

/**
 * One factory class for the four pusher tasks, told apart by classId: 0 add, 1 get, 2 remove,
 * 3 toggle. The graph also hands it the session database, its dispatcher and the stores, which
 * these tasks do not use.
 */
public final class DefaultAddPusherTask_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider pushersAPIProvider;
    public final javax.inject.Provider globalErrorReceiverProvider;

    public DefaultAddPusherTask_Factory(javax.inject.Provider pushersAPIProvider, javax.inject.Provider databaseProvider,
            javax.inject.Provider dispatcherProvider, javax.inject.Provider storesProvider,
            javax.inject.Provider globalErrorReceiverProvider, int classId) {
        this.classId = classId;
        this.pushersAPIProvider = pushersAPIProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    }

    @Override
    public final Object get() {
        PushersAPI pushersAPI = (PushersAPI) pushersAPIProvider.get();
        GlobalErrorHandler globalErrorReceiver = (GlobalErrorHandler) globalErrorReceiverProvider.get();
        switch (classId) {
            case 0:
                return new DefaultAddPusherTask(pushersAPI, globalErrorReceiver);
            case 1:
                return new DefaultGetPushersTask(pushersAPI, globalErrorReceiver);
            case 2:
                return new DefaultRemovePusherTask(pushersAPI, globalErrorReceiver);
            default:
                return new DefaultTogglePusherTask(pushersAPI, globalErrorReceiver);
        }
    }
}
