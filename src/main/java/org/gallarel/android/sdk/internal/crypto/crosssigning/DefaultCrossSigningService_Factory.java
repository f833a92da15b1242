/*
 * get turns twelve stored providers into one new object per call, and classId decides which
 * constructor it calls. In case 0 every slot is resolved at once, and the
 * DefaultCrossSigningService constructor runs its init, which loads the private keys and registers
 * the service as a device list listener; each such get therefore adds another listener. In case 1
 * ten slots are resolved at once, and slots 7 and 8 are handed over as lazy values. The public
 * constructors only fix classId and forward their arguments to the private one, which fills the
 * final fields.
 */
package org.gallarel.android.sdk.internal.crypto.crosssigning;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.OutgoingKeyRequestManager;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultInitializeCrossSigningTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore;
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;

/**
 * One factory class for two bindings of the session graph, each from twelve providers: the
 * cross-signing service (0) and the sync post-treatment handler (1). The constructor called fixes
 * classId, and the slots mean what that case reads in them.
 */
public final class DefaultCrossSigningService_Factory implements Provider {
    /**
     * Holds 0 or 1, as set by the public constructors; get treats any value other than 0 as case
     * 1.
     */
    public final int classId;
    /**
     * What a slot holds depends on classId: provider1 supplies the user id in case 0 but the
     * direct chats helper in case 1.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;
    public final javax.inject.Provider provider8;
    public final javax.inject.Provider provider9;
    public final javax.inject.Provider provider10;
    public final javax.inject.Provider provider11;
    public final javax.inject.Provider provider12;

    /** classId 0, DefaultCrossSigningService. */
    public DefaultCrossSigningService_Factory(javax.inject.Provider userIdProvider, javax.inject.Provider sessionIdProvider, javax.inject.Provider cryptoStoreProvider, javax.inject.Provider deviceListManagerProvider, SqlCryptoStore_Factory initializeCrossSigningTaskProvider, ObjectSigner_Factory uploadSignaturesTaskProvider, javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider cryptoCoroutineScopeProvider, javax.inject.Provider workManagerTaskSchedulerProvider, javax.inject.Provider outgoingKeyRequestManagerProvider, javax.inject.Provider crossSigningOlmProvider, javax.inject.Provider updateTrustWorkerDataRepositoryProvider) {
        // The arguments fill slots 1 to 12 in the service constructor's parameter order, so slot N
        // feeds the constructor's Nth argument.
        this(0, userIdProvider, sessionIdProvider, cryptoStoreProvider, deviceListManagerProvider, initializeCrossSigningTaskProvider, uploadSignaturesTaskProvider, coroutineDispatchersProvider, cryptoCoroutineScopeProvider, workManagerTaskSchedulerProvider, outgoingKeyRequestManagerProvider, crossSigningOlmProvider, updateTrustWorkerDataRepositoryProvider);
    }

    /** classId 1, SyncResponsePostTreatmentAggregatorHandler. */
    public DefaultCrossSigningService_Factory(DefaultGetWellknownTask_Factory directChatsHelperProvider, javax.inject.Provider ephemeralTemporaryStoreProvider, javax.inject.Provider updateUserAccountDataTaskProvider, javax.inject.Provider updateTrustWorkerDataRepositoryProvider, javax.inject.Provider workManagerTaskSchedulerProvider, javax.inject.Provider shieldSummaryUpdaterProvider, javax.inject.Provider reanchorRejoinedRoomTaskProvider, javax.inject.Provider seedJoinedRoomHistoryTaskProvider, javax.inject.Provider pendingUnIgnoreStoreProvider, javax.inject.Provider unIgnoredContentRecovererProvider, javax.inject.Provider userIdProvider, javax.inject.Provider sessionIdProvider) {
        // The slots follow the handler's constructor order. That order puts the user id and
        // session id in slots 11 and 12 rather than 1 and 2 as in case 0, and slot 4 holds the
        // device list manager in case 0 but the update-trust repository here.
        this(1, directChatsHelperProvider, ephemeralTemporaryStoreProvider, updateUserAccountDataTaskProvider, updateTrustWorkerDataRepositoryProvider, workManagerTaskSchedulerProvider, shieldSummaryUpdaterProvider, reanchorRejoinedRoomTaskProvider, seedJoinedRoomHistoryTaskProvider, pendingUnIgnoreStoreProvider, unIgnoredContentRecovererProvider, userIdProvider, sessionIdProvider);
    }

    /**
     * This is the only place the fields are set, and they are final, so a factory never changes
     * its case or providers after construction.
     */
    private DefaultCrossSigningService_Factory(int classId, javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
    }

    /**
     * Nothing is cached: each call asks the providers again and returns a new instance. Java
     * evaluates arguments left to right, so slot 1 is resolved first.
     */
    @Override
    public final Object get() {
        if (this.classId == 0) {
            // Each provider result is cast to the matching parameter type; a provider that returns
            // another type fails here with ClassCastException.
            return new DefaultCrossSigningService((String) this.provider1.get(), (String) this.provider2.get(),
                    (IMXCryptoStore) this.provider3.get(), (DeviceListManager) this.provider4.get(),
                    (DefaultInitializeCrossSigningTask) this.provider5.get(), (DefaultUploadSignaturesTask) this.provider6.get(),
                    (MatrixCoroutineDispatchers) this.provider7.get(), (CoroutineScope) this.provider8.get(),
                    (WorkManagerTaskScheduler) this.provider9.get(), (OutgoingKeyRequestManager) this.provider10.get(),
                    (CrossSigningOlm) this.provider11.get(), (UpdateTrustWorkerDataRepository) this.provider12.get());
        }
        // DoubleCheck.lazy defers slots 7 and 8: their providers are not called until the handler
        // first asks for the value, which is then kept for later uses. The other ten slots are
        // resolved now.
        return new SyncResponsePostTreatmentAggregatorHandler((DirectChatsHelper) this.provider1.get(),
                (RoomSyncEphemeralTemporaryStoreFile) this.provider2.get(), (DefaultUpdateUserAccountDataTask) this.provider3.get(),
                (UpdateTrustWorkerDataRepository) this.provider4.get(), (WorkManagerTaskScheduler) this.provider5.get(),
                (ShieldSummaryUpdater) this.provider6.get(), DoubleCheck.lazy(this.provider7), DoubleCheck.lazy(this.provider8),
                (PendingUnIgnoreStore) this.provider9.get(), (UnIgnoredContentRecoverer) this.provider10.get(),
                (String) this.provider11.get(), (String) this.provider12.get());
    }
}
