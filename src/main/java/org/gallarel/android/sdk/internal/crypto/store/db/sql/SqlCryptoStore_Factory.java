/*
 * A single Provider serves several unrelated bindings: the int classId picks which object get()
 * builds, and the five stored providers are read as that object's constructor arguments. Each call
 * to get() constructs a new instance and keeps nothing between calls. The casts in each case are
 * the only check that the slots hold the expected types, so a wrong slot shows up as a
 * ClassCastException at get() time. An unknown classId throws IllegalStateException. The
 * constructors only decide which argument position fills which slot; the last one always sets
 * classId to 2.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;
import org.gallarel.android.sdk.internal.session.widgets.WidgetFactory;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.di.DelegatingProvider;


import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;


import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.CrossSigningKeysMapper;
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.MyDeviceLastSeenInfoEntityMapper;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultInitializeCrossSigningTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSigningKeysTask;
import org.gallarel.android.sdk.internal.network.OkHttpClientUtilKt;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetPublicRoomTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomDirectoryVisibilityTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultGetRoomSummaryTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask;
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.media.DefaultGetRawPreviewUrlTask;
import org.gallarel.android.sdk.internal.session.media.HomeServerUrlPreviewFetcher;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueueMemento;
import org.gallarel.android.sdk.internal.session.room.send.queue.QueuedTaskFactory;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultGetContextOfEventTask;
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEventPersistor;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultFetchUnignoredContentTask;

public final class SqlCryptoStore_Factory implements Provider {
    // Selects which dependency this shared factory builds in get().
    public final int classId;
    /**
     * The five dependency slots. Their names match their contents only in case 0. In other cases a
     * slot holds whatever that case reads from it; for example, in case 8 databaseProvider
     * supplies the SessionStores and crossSigningKeysMapperProvider supplies a String.
     */
    public final javax.inject.Provider deviceIdProvider;
    public final javax.inject.Provider databaseProvider;
    public final Provider dispatcherProvider;
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider crossSigningKeysMapperProvider;

    /**
     * The first four constructors differ only in which positions are declared as dagger's Provider
     * or javax.inject.Provider, and each maps positions to slots differently. Here the order is
     * dispatcher, database, user id, device id, cross-signing mapper.
     */
    public SqlCryptoStore_Factory(Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, Provider provider4, javax.inject.Provider provider5, int classId) {
        this.classId = classId;
        this.dispatcherProvider = provider;
        this.databaseProvider = provider2;
        this.userIdProvider = provider3;
        this.deviceIdProvider = provider4;
        this.crossSigningKeysMapperProvider = provider5;
    }

    /**
     * Positions map to database, dispatcher, cross-signing mapper, user id, device id. If a caller
     * picks the wrong constructor, the slots are shuffled without any error until a cast in get()
     * fails.
     */
    public SqlCryptoStore_Factory(javax.inject.Provider provider, Provider provider2, Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, int classId) {
        this.classId = classId;
        this.databaseProvider = provider;
        this.dispatcherProvider = provider2;
        this.crossSigningKeysMapperProvider = provider3;
        this.userIdProvider = provider4;
        this.deviceIdProvider = provider5;
    }

    /**
     * Positions map to database, user id, dispatcher, device id, cross-signing mapper.
     */
    public SqlCryptoStore_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, int classId) {
        this.classId = classId;
        this.databaseProvider = provider;
        this.userIdProvider = provider2;
        this.dispatcherProvider = provider3;
        this.deviceIdProvider = provider4;
        this.crossSigningKeysMapperProvider = provider5;
    }

    @Override
    public final Object get() {
        Object instance;
        // The case labels are not in numeric order, but each id from 0 to 8 has exactly one case.
        // Any other value, including a negative one, falls to the default.
        switch (this.classId) {
            case 0:
                // The clock and the device-list mapper are created fresh for each
                // store, not injected. The mapper slot must hold a DelegatingProvider or the cast fails.
                instance = new SqlCryptoStore((CryptoSqlDatabaseImpl) this.databaseProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (CrossSigningKeysMapper) ((DelegatingProvider) this.crossSigningKeysMapperProvider).get(), (String) this.userIdProvider.get(), (String) this.deviceIdProvider.get(), new DefaultClock(), new MyDeviceLastSeenInfoEntityMapper());
                break;
            case 1:
                // DoubleCheck.lazy wraps the deviceIdProvider slot, so that dependency is fetched
                // only when the task first uses it, and at most once per built task. The
                // dispatcher and mapper slots must hold ObjectSigner_Factory instances for the two
                // casts to succeed.
                instance = new DefaultInitializeCrossSigningTask((String) this.databaseProvider.get(), (MXOlmDevice) this.userIdProvider.get(), DoubleCheck.lazy(this.deviceIdProvider), (DefaultUploadSigningKeysTask) ((ObjectSigner_Factory) this.dispatcherProvider).get(), (DefaultUploadSignaturesTask) ((ObjectSigner_Factory) this.crossSigningKeysMapperProvider).get());
                break;
            case 2: {
                // Case 2 derives a per-session HTTP client. It reads all five slots, null-checks
                // three of them, and then layers the access-token interceptor and the
                // configuration onto a builder seeded from the injected client.
                OkHttpClient client = (OkHttpClient) this.dispatcherProvider.get();
                AccessTokenProvider accessTokenProvider = (AccessTokenProvider) ((ObjectSigner_Factory) this.deviceIdProvider).get();
                String sessionId = (String) this.databaseProvider.get();
                // The Moshi instance is requested but not needed to build the client.
                this.crossSigningKeysMapperProvider.get();
                MatrixConfiguration configuration = (MatrixConfiguration) this.userIdProvider.get();
                // These checks throw before any builder exists, so a missing client, session id or
                // configuration never yields a half-configured client. The access-token provider
                // is not checked here.
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                Intrinsics.checkNotNullParameter(configuration, "matrixConfiguration");
                // Seeding the builder from the injected client keeps that client's settings. The
                // interceptor and configuration are added to the new client built from this
                // builder.
                OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
                OkHttpClientUtilKt.addAccessTokenInterceptor(builder, accessTokenProvider);
                OkHttpClientUtilKt.applyMatrixConfiguration(builder, configuration);
                // Building through the constructor with the builder gives the same result as
                // calling build() on it.
                instance = new OkHttpClient(builder);
                break;
            }
            case 4:
                // The alias, directory visibility and public room slots hold the tasks' factories;
                // the room summary and state slots are read through their Provider types.
                instance = new DefaultPeekRoomTask((DefaultGetRoomIdByAliasTask) this.databaseProvider.get(), (DefaultGetRoomDirectoryVisibilityTask) this.userIdProvider.get(), (DefaultGetPublicRoomTask) this.deviceIdProvider.get(), (DefaultGetRoomSummaryTask) this.dispatcherProvider.get(), (DefaultResolveRoomStateTask) this.crossSigningKeysMapperProvider.get());
                break;
            case 8:
                // Five different slot types feed WidgetFactory. The final String comes from the
                // slot named for the cross-signing mapper.
                instance = new WidgetFactory((UserDataSource) this.dispatcherProvider.get(), (SessionStores) this.databaseProvider.get(), (DisplayNameResolver) this.userIdProvider.get(), (DefaultContentUrlResolver) this.deviceIdProvider.get(), (String) this.crossSigningKeysMapperProvider.get());
                break;
            case 3:
                instance = new HomeServerUrlPreviewFetcher((DefaultGetRawPreviewUrlTask) this.dispatcherProvider.get(), (DefaultContentUrlResolver) this.databaseProvider.get(), (OkHttpClient) this.userIdProvider.get(), (AccessTokenProvider) this.deviceIdProvider.get(), (MatrixCoroutineDispatchers) this.crossSigningKeysMapperProvider.get());
                break;
            case 5:
                // QueueMemento takes its String from userIdProvider, its queued-task factory from
                // dispatcherProvider, and its CryptoService from crossSigningKeysMapperProvider.
                instance = new QueueMemento((SharedPreferencesKeyValueStoreFactory) this.databaseProvider.get(), (String) this.userIdProvider.get(), (QueuedTaskFactory) this.dispatcherProvider.get(), (LocalEchoRepository) this.deviceIdProvider.get(), (CryptoService) this.crossSigningKeysMapperProvider.get());
                break;
            case 6:
                instance = new DefaultGetContextOfEventTask((RoomAPI) this.databaseProvider.get(), (DefaultFilterRepository) this.dispatcherProvider.get(), (TokenChunkEventPersistor) this.crossSigningKeysMapperProvider.get(), (GlobalErrorHandler) this.userIdProvider.get(), (LocalEchoRepository) this.deviceIdProvider.get());
                break;
            case 7:
                // DefaultFetchUnignoredContentTask reads both the sync and room APIs, taking
                // RoomAPI from the userIdProvider slot.
                instance = new DefaultFetchUnignoredContentTask((SyncAPI) this.databaseProvider.get(), (RoomAPI) this.userIdProvider.get(), (SyncResponseHandler) this.dispatcherProvider.get(), (SessionStores) this.deviceIdProvider.get(), (GlobalErrorHandler) this.crossSigningKeysMapperProvider.get());
                break;
            default:
                // The message includes the unmatched id, for example "SqlCryptoStore_Factory has
                // no binding 9".
                throw new IllegalStateException("SqlCryptoStore_Factory has no binding " + this.classId);
        }
        return instance;
    }

    public SqlCryptoStore_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, Provider provider4, Provider provider5, int classId) {
        this.classId = classId;
        this.databaseProvider = provider;
        this.userIdProvider = provider2;
        this.deviceIdProvider = provider3;
        this.dispatcherProvider = provider4;
        this.crossSigningKeysMapperProvider = provider5;
    }

    /**
     * This is the only constructor that fixes classId. It is always 2, and the deviceIdProvider
     * slot is declared as ObjectSigner_Factory to match the cast case 2 applies to it.
     */
    public SqlCryptoStore_Factory(Provider dispatcherProvider, ObjectSigner_Factory deviceIdProvider, javax.inject.Provider databaseProvider, javax.inject.Provider crossSigningKeysMapperProvider, javax.inject.Provider userIdProvider) {
        this.classId = 2;
        this.dispatcherProvider = dispatcherProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.databaseProvider = databaseProvider;
        this.crossSigningKeysMapperProvider = crossSigningKeysMapperProvider;
        this.userIdProvider = userIdProvider;
    }
}
