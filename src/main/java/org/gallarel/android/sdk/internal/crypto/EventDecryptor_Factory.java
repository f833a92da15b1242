/*
 * Builds one new object on each call to get(), of one of five crypto, room or sync types, chosen
 * by the number fixed at construction. To do so it calls get() on the eight stored providers in
 * order and casts each result to the matching constructor parameter. Nothing is cached: every call
 * asks all eight providers again and returns a fresh instance, so any sharing comes from the
 * providers themselves. A provider of the wrong type for the chosen number shows up only at get(),
 * as a ClassCastException, and not when the factory is made.
 */
package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction;
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultFetchRoomStartTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetContextOfEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor;
import org.gallarel.android.sdk.internal.session.room.uploads.GetUploadsTask;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncRemovedRoomsTask;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler;

/**
 * One factory class for several bindings of the session graph, each from eight providers;
 * classId picks what get() builds, and the slots mean what that case reads in them.
 */
public final class EventDecryptor_Factory implements Provider {
    /**
     * Fixed at construction. Only 0 to 4 have a case; any other value is accepted here and fails
     * only in get().
     */
    public final int classId;
    /**
     * Slot 1 is the first constructor argument in every case: a CoroutineScope for 0, Credentials
     * for 1, a RoomAPI for 2 and 3, and a SyncAPI for 4.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;
    public final javax.inject.Provider provider8;

    /**
     * Stores the providers without calling them, so nothing is built until get(). Note that
     * classId comes last in the parameters but first among the fields.
     */
    public EventDecryptor_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
    }

    @Override
    public final Object get() {
        // Each case passes provider1 to provider8 left to right as the constructor's arguments in
        // order. For example, classId 2 passes provider6 as the SessionSqlDatabaseImpl and
        // provider7 as a plain CoroutineDispatcher, while classId 4 puts those two types in slots
        // 5 and 6.
        switch (this.classId) {
            case 0:
                return new EventDecryptor((CoroutineScope) this.provider1.get(), (MatrixCoroutineDispatchers) this.provider2.get(),
                        (RoomDecryptorProvider) this.provider3.get(), (MessageEncrypter) this.provider4.get(),
                        (DefaultSendToDeviceTask) this.provider5.get(), (DeviceListManager) this.provider6.get(),
                        (EnsureOlmSessionsForDevicesAction) this.provider7.get(), (IMXCryptoStore) this.provider8.get());
            // Here the crypto store is slot 2 and the dispatchers slot 7, whereas EventDecryptor
            // takes them in slots 8 and 2, so the same providers cannot be reused slot for slot.
            case 1:
                return new IncomingKeyRequestManager((Credentials) this.provider1.get(), (IMXCryptoStore) this.provider2.get(),
                        (EnsureOlmSessionsForDevicesAction) this.provider3.get(), (MXOlmDevice) this.provider4.get(),
                        (MXCryptoConfig) this.provider5.get(), (MessageEncrypter) this.provider6.get(),
                        (MatrixCoroutineDispatchers) this.provider7.get(), (DefaultSendToDeviceTask) this.provider8.get());
            case 2:
                return new DefaultFetchRoomStartTask((RoomAPI) this.provider1.get(), (DefaultFilterRepository) this.provider2.get(),
                        (TokenChunkEventPersistor) this.provider3.get(), (DefaultGetContextOfEventTask) this.provider4.get(),
                        (GlobalErrorHandler) this.provider5.get(), (SessionSqlDatabaseImpl) this.provider6.get(),
                        (CoroutineDispatcher) this.provider7.get(), (SessionStores) this.provider8.get());
            // The only case that takes the public CryptoService (slot 6) rather than internal
            // crypto classes.
            case 3:
                return new GetUploadsTask((RoomAPI) this.provider1.get(), (SyncTokenStore) this.provider2.get(),
                        (SessionStores) this.provider3.get(), (EventIndexer) this.provider4.get(),
                        (EventIndexStore) this.provider5.get(), (CryptoService) this.provider6.get(),
                        (GlobalErrorHandler) this.provider7.get(), (MatrixCoroutineDispatchers) this.provider8.get());
            // Slot 8 is cast to String, so a provider of any other type there fails the cast on
            // this line.
            case 4:
                return new DefaultSyncRemovedRoomsTask((SyncAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(),
                        (SqlRoomSyncHandler) this.provider3.get(), (SyncResponsePostTreatmentAggregatorHandler) this.provider4.get(),
                        (SessionSqlDatabaseImpl) this.provider5.get(), (CoroutineDispatcher) this.provider6.get(),
                        (SessionStores) this.provider7.get(), (String) this.provider8.get());
            // Reached for any classId other than 0 to 4, negatives included; the message carries
            // the number.
            default:
                throw new IllegalStateException("EventDecryptor_Factory has no binding " + this.classId);
        }
    }
}
