/*
 * Builds a new object on each get call, picking the constructor by the classId fixed when the
 * factory was made; it caches nothing itself. The seven provider slots are positional and untyped,
 * so what a slot means depends on classId. Each branch casts the results to its constructor's
 * types. A provider bound to the wrong slot therefore fails only when get runs, with a
 * ClassCastException, or passes silently when two slots yield the same type.
 */
package org.gallarel.android.sdk.internal.session.sync;

import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.securestorage.DefaultSharedSecretStorageService;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice;
import org.gallarel.android.sdk.internal.crypto.OutgoingKeyRequestManager;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmDecryptionFactory;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.SessionState;
import org.gallarel.android.sdk.internal.session.StreamEventsManager;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;

/**
 * One factory class for four bindings of seven providers each, told apart by classId: 0 the sync
 * service, 1 the megolm decryption factory, 2 the room summary data source, 3 the shared secret
 * storage service.
 */
public final class DefaultSyncService_Factory implements Provider {
    public final int classId;
    /**
     * Slot meanings change with classId: provider1 yields the sessionId string in case 0, the olm
     * device in case 1, the database in case 2 and a string in case 3.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;

    /**
     * The arguments must follow the parameter order of the branch that classId will pick; for
     * classId 2, provider1 must yield the database and provider7 the SyncImportState.
     */
    public DefaultSyncService_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2,
            javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5,
            javax.inject.Provider provider6, javax.inject.Provider provider7, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
    }

    @Override
    public final Object get() {
        switch (classId) {
            case 0:
                // The sync thread is handed on as its provider: the service makes the thread when
                // sync first starts.
                return new DefaultSyncService((String) provider1.get(), (WorkManagerTaskScheduler) provider2.get(), provider3,
                        (SyncTokenStore) provider4.get(), (SyncRequestStateTracker) provider5.get(), (SessionState) provider6.get(),
                        (SyncStateHolder) provider7.get());
            case 1:
                // Unlike case 0, every slot is resolved here, once per get call, in argument
                // order.
                return new MXMegolmDecryptionFactory((MXOlmDevice) provider1.get(), (String) provider2.get(),
                        (OutgoingKeyRequestManager) provider3.get(), (IMXCryptoStore) provider4.get(),
                        (StreamEventsManager) provider5.get(), (UnRequestedForwardManager) provider6.get(),
                        (MXCryptoConfig) provider7.get());
            case 2:
                return new RoomSummaryDataSource((SessionSqlDatabaseImpl) provider1.get(), (CoroutineDispatcher) provider2.get(),
                        (RoomSummaryMapper) provider3.get(), (LocalRoomSummaryMapper) provider4.get(), (SessionStores) provider5.get(),
                        (RoomSummaryPreviewInvalidation) provider6.get(), (SyncImportState) provider7.get());
            case 3:
                // Both leading arguments are strings, so swapping provider1 and provider2 passes
                // both casts and goes unnoticed.
                return new DefaultSharedSecretStorageService((String) provider1.get(), (String) provider2.get(),
                        (SharedPreferencesKeyValueStoreFactory) provider3.get(), (SessionAccountDataService) provider4.get(),
                        (SecretShareManager) provider5.get(), (MatrixCoroutineDispatchers) provider6.get(), (CoroutineScope) provider7.get());
            default:
                // The constructor accepts any classId; a value outside 0 to 3 fails here, on the
                // first get, not when the factory is made.
                throw new IllegalStateException("DefaultSyncService_Factory has no binding " + classId);
        }
    }
}
