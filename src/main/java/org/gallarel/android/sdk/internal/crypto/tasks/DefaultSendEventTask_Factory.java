/*
 * Builds one of nine kinds of session object from six stored dependency providers, choosing the
 * kind by an integer id fixed at construction. Each constructor stores its arguments into the same
 * six fields, but which field an argument lands in depends on the constructor. get() then reads
 * the fields back in the positional order the chosen case needs. Each call to get() resolves every
 * provider that case uses and constructs a new top-level object, and cases 3, 4 and 7 also create
 * a new DefaultClock each time.
 */
package org.gallarel.android.sdk.internal.crypto.tasks;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.OneTimeKeysUploader_Factory;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForUsersAction;
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter;
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmEncryptionFactory;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker;
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.identity.EnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider_Factory;
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewBundler;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFromLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager;
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadSummariesTask;
import org.gallarel.android.sdk.internal.session.room.relation.threads.DefaultFetchThreadTimelineTask;
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueueMemento;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueuedTaskFactory;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchService;
import org.gallarel.android.sdk.internal.session.search.DefaultSearchTask;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.session.search.index.LocalEventSearchTask;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

public final class DefaultSendEventTask_Factory implements Provider {
    // Selects which object get() builds from the stored providers.
    public final int $r8$classId;

    /**
     * Field names match the arguments of DefaultSendEventTask in case 0. In the other cases the
     * same fields carry unrelated dependencies, so read each case in get() to see what a field
     * must hold.
     */
    public final javax.inject.Provider localEchoRepositoryProvider;

    public final javax.inject.Provider encryptEventTaskProvider;

    public final javax.inject.Provider loadRoomMembersTaskProvider;

    public final javax.inject.Provider roomAPIProvider;

    public final javax.inject.Provider globalErrorReceiverProvider;

    /**
     * Declared as dagger.internal.Provider, unlike the other five fields. Case 7 does not call
     * get() on it but casts it to
     * DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider, so with id 7 it
     * must hold that type or a ClassCastException follows.
     */
    public final Provider createRoomFromLocalRoomTaskProvider;

    /**
     * General constructor: stores each argument in the field of the same name and takes the id
     * from the caller, so it is the only constructor here that can produce ids 1, 3, 4 and 6.
     */
    public DefaultSendEventTask_Factory(javax.inject.Provider localEchoRepositoryProvider, javax.inject.Provider encryptEventTaskProvider, javax.inject.Provider loadRoomMembersTaskProvider, javax.inject.Provider roomAPIProvider, javax.inject.Provider globalErrorReceiverProvider, Provider createRoomFromLocalRoomTaskProvider, int classId) {
        this.$r8$classId = classId;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.encryptEventTaskProvider = encryptEventTaskProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.createRoomFromLocalRoomTaskProvider = createRoomFromLocalRoomTaskProvider;
    }

    /**
     * Fixes id 5 (EventSenderProcessorCoroutine). The factory passed as
     * globalErrorReceiverProvider supplies the QueuedTaskFactory argument, and the MoshiProvider
     * passed as loadRoomMembersTaskProvider supplies the TaskExecutor, so parameter names do not
     * describe what each slot carries.
     */
    public DefaultSendEventTask_Factory(javax.inject.Provider localEchoRepositoryProvider, javax.inject.Provider encryptEventTaskProvider, DefaultSendEventTask_Factory globalErrorReceiverProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider loadRoomMembersTaskProvider, javax.inject.Provider roomAPIProvider, SqlCryptoStore_Factory createRoomFromLocalRoomTaskProvider) {
        this.$r8$classId = 5;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.encryptEventTaskProvider = encryptEventTaskProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.createRoomFromLocalRoomTaskProvider = createRoomFromLocalRoomTaskProvider;
    }

    /**
     * Fixes id 8, which has no case of its own and so reaches the default branch building
     * DefaultSearchService. The MyDeviceInfoHolder_Factory fills the DefaultSearchTask slot and
     * the PeekRoomSearchTask_Factory fills the PeekRoomSearchTask slot.
     */
    public DefaultSendEventTask_Factory(MyDeviceInfoHolder_Factory localEchoRepositoryProvider, Provider globalErrorReceiverProvider, javax.inject.Provider encryptEventTaskProvider, javax.inject.Provider loadRoomMembersTaskProvider, javax.inject.Provider roomAPIProvider, PeekRoomSearchTask_Factory createRoomFromLocalRoomTaskProvider) {
        this.$r8$classId = 8;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.encryptEventTaskProvider = encryptEventTaskProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.createRoomFromLocalRoomTaskProvider = createRoomFromLocalRoomTaskProvider;
    }

    /**
     * Fixes id 0 (DefaultSendEventTask): the SessionManager_Factory supplies the encrypt-event
     * task and the DefaultGetPreviewUrlTask_Factory supplies the CreateRoomFromLocalRoomTask
     * argument.
     */
    public DefaultSendEventTask_Factory(javax.inject.Provider localEchoRepositoryProvider, SessionManager_Factory encryptEventTaskProvider, javax.inject.Provider loadRoomMembersTaskProvider, DefaultGetPreviewUrlTask_Factory createRoomFromLocalRoomTaskProvider, javax.inject.Provider roomAPIProvider, javax.inject.Provider globalErrorReceiverProvider) {
        this.$r8$classId = 0;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.encryptEventTaskProvider = encryptEventTaskProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.createRoomFromLocalRoomTaskProvider = createRoomFromLocalRoomTaskProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    }

    /**
     * Fixes id 2 (CreateRoomBodyBuilder). Here roomAPIProvider must yield a String, and
     * globalErrorReceiverProvider, filled from a DeviceListManager_Factory, must yield a
     * FileUploader for the casts in get() to succeed.
     */
    public DefaultSendEventTask_Factory(OneTimeKeysUploader_Factory localEchoRepositoryProvider, DelegateFactory encryptEventTaskProvider, javax.inject.Provider loadRoomMembersTaskProvider, DeviceListManager_Factory globalErrorReceiverProvider, javax.inject.Provider roomAPIProvider, IdentityAccessTokenProvider_Factory createRoomFromLocalRoomTaskProvider) {
        this.$r8$classId = 2;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.encryptEventTaskProvider = encryptEventTaskProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.createRoomFromLocalRoomTaskProvider = createRoomFromLocalRoomTaskProvider;
    }

    /**
     * Fixes id 7 (TokenChunkEventPersistor). The MoshiProvider is kept in
     * createRoomFromLocalRoomTaskProvider so that get() can reach its matrixComponent for the
     * settings storage.
     */
    public DefaultSendEventTask_Factory(javax.inject.Provider localEchoRepositoryProvider, javax.inject.Provider encryptEventTaskProvider, javax.inject.Provider loadRoomMembersTaskProvider, javax.inject.Provider roomAPIProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider createRoomFromLocalRoomTaskProvider, javax.inject.Provider globalErrorReceiverProvider) {
        this.$r8$classId = 7;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
        this.encryptEventTaskProvider = encryptEventTaskProvider;
        this.loadRoomMembersTaskProvider = loadRoomMembersTaskProvider;
        this.roomAPIProvider = roomAPIProvider;
        this.createRoomFromLocalRoomTaskProvider = createRoomFromLocalRoomTaskProvider;
        this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates constructor arguments left to right, so providers are asked in each
        // call's argument order, not in field order. Each cast throws ClassCastException if a
        // provider yields a different type.
        switch (this.$r8$classId) {
            case 0:
                return new DefaultSendEventTask((LocalEchoRepository) this.localEchoRepositoryProvider.get(), (DefaultEncryptEventTask) this.encryptEventTaskProvider.get(), (LoadRoomMembersTask) this.loadRoomMembersTaskProvider.get(), (CreateRoomFromLocalRoomTask) this.createRoomFromLocalRoomTaskProvider.get(), (RoomAPI) this.roomAPIProvider.get(), (GlobalErrorHandler) this.globalErrorReceiverProvider.get());
            case 1:
                return new MXOlmEncryptionFactory((MXOlmDevice) this.localEchoRepositoryProvider.get(), (IMXCryptoStore) this.encryptEventTaskProvider.get(), (MessageEncrypter) this.loadRoomMembersTaskProvider.get(), (DeviceListManager) this.roomAPIProvider.get(), (MatrixCoroutineDispatchers) this.globalErrorReceiverProvider.get(), (EnsureOlmSessionsForUsersAction) createRoomFromLocalRoomTaskProvider.get());
            case 2:
                return new CreateRoomBodyBuilder((EnsureIdentityTokenTask) this.localEchoRepositoryProvider.get(), (CryptoService) this.encryptEventTaskProvider.get(), (SqlIdentityStore) this.loadRoomMembersTaskProvider.get(), (FileUploader) this.globalErrorReceiverProvider.get(), (String) this.roomAPIProvider.get(), (AccessTokenProvider) createRoomFromLocalRoomTaskProvider.get());
            case 3:
                // Example: id 3 reads localEchoRepositoryProvider as RoomAPI,
                // encryptEventTaskProvider as GlobalErrorHandler and roomAPIProvider as the
                // CoroutineDispatcher, then adds a fresh DefaultClock as the seventh argument.
                return new DefaultFetchThreadSummariesTask((RoomAPI) this.localEchoRepositoryProvider.get(), (GlobalErrorHandler) this.encryptEventTaskProvider.get(), (SessionSqlDatabaseImpl) this.loadRoomMembersTaskProvider.get(), (CoroutineDispatcher) this.roomAPIProvider.get(), (SessionStores) this.globalErrorReceiverProvider.get(), (ThreadSummarySqlHelper) createRoomFromLocalRoomTaskProvider.get(), new DefaultClock());
            case 4:
                return new DefaultFetchThreadTimelineTask((RoomAPI) this.localEchoRepositoryProvider.get(), (GlobalErrorHandler) this.encryptEventTaskProvider.get(), (SessionSqlDatabaseImpl) this.loadRoomMembersTaskProvider.get(), (CoroutineDispatcher) this.roomAPIProvider.get(), (SessionStores) this.globalErrorReceiverProvider.get(), new DefaultClock(), (DefaultGetEventTask) createRoomFromLocalRoomTaskProvider.get());
            case 5:
                // Providers are asked in argument order, so globalErrorReceiverProvider (the
                // QueuedTaskFactory) is resolved before loadRoomMembersTaskProvider (the
                // TaskExecutor).
                return new EventSenderProcessorCoroutine((IMXCryptoStore) this.localEchoRepositoryProvider.get(), (HomeServerFallbackTracker) this.encryptEventTaskProvider.get(), (QueuedTaskFactory) this.globalErrorReceiverProvider.get(), (TaskExecutor) this.loadRoomMembersTaskProvider.get(), (LocalEchoRepository) this.roomAPIProvider.get(), (QueueMemento) createRoomFromLocalRoomTaskProvider.get());
            case 6:
                // Builds QueuedTaskFactory, the type case 5 expects from its
                // globalErrorReceiverProvider slot; here localEchoRepositoryProvider must yield a
                // DefaultSendEventTask.
                return new QueuedTaskFactory((DefaultSendEventTask) this.localEchoRepositoryProvider.get(), (CryptoService) this.encryptEventTaskProvider.get(), (LocalEchoRepository) this.loadRoomMembersTaskProvider.get(), (DefaultRedactEventTask) this.roomAPIProvider.get(), (CancelSendTracker) this.globalErrorReceiverProvider.get(), (UrlPreviewBundler) createRoomFromLocalRoomTaskProvider.get());
            case 7:
                // globalErrorReceiverProvider is not called here. DoubleCheck.lazy wraps it in a
                // Lazy that resolves it on first get() and returns that same value afterwards,
                // which defers the dependency until the persistor uses it. The settings storage
                // comes straight from the MoshiProvider's component, not from a provider call.
                return new TokenChunkEventPersistor((SessionSqlDatabaseImpl) this.localEchoRepositoryProvider.get(), (CoroutineDispatcher) this.encryptEventTaskProvider.get(), (SessionStores) this.loadRoomMembersTaskProvider.get(), (String) this.roomAPIProvider.get(), ((DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider) this.createRoomFromLocalRoomTaskProvider).matrixComponent.defaultLightweightSettingsStorage(), (Lazy) DoubleCheck.lazy(this.globalErrorReceiverProvider), new DefaultClock());
            default:
                // Reached by id 8 and by any other id not listed above, including negative values.
                // The argument order reads globalErrorReceiverProvider second and
                // encryptEventTaskProvider third.
                return new DefaultSearchService((DefaultSearchTask) this.localEchoRepositoryProvider.get(), (LocalEventSearchTask) this.globalErrorReceiverProvider.get(), (EventIndexer) this.encryptEventTaskProvider.get(), (SessionStores) this.loadRoomMembersTaskProvider.get(), (PeekedRoomManager) this.roomAPIProvider.get(), (PeekRoomSearchTask) this.createRoomFromLocalRoomTaskProvider.get());
        }
    }
}
