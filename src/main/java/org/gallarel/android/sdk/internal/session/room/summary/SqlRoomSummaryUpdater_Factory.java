/*
 * One provider class that builds one of six objects, chosen by the integer classId fixed at
 * construction: 0 builds SqlRoomSummaryUpdater, 1 DefaultDehydratedDeviceService, 2
 * DefaultVerificationService, 3 IntegrationManager, 4 DefaultCreateLocalRoomTask, and any other
 * value DefaultEncryptedAccountDataService. The eight provider fields are shared slots whose names
 * describe only the classId 0 wiring. Each branch of get() reads the slots by position and casts
 * what they return to the types it needs. Each call to get() asks the held providers again and
 * constructs a new object, so whether dependencies are shared between results depends on those
 * providers.
 */
package org.gallarel.android.sdk.internal.session.room.summary;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction;
import org.gallarel.android.sdk.internal.crypto.dehydration.DefaultDehydratedDeviceService;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceApi;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceCreator;
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceRehydrator;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationActor_Factory_Impl;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomStateEventsTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultEncryptedAccountDataService;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.widgets.WidgetFactory;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * It implements dagger.internal.Provider, so one instance can be handed wherever a provider of the
 * built type is expected.
 */
public final class SqlRoomSummaryUpdater_Factory implements Provider {
    // Selects which of the merged factories get() acts as
    public final int classId;
    /**
     * The slot names fit only classId 0. Under other classIds the same slot carries an unrelated
     * dependency; for example, under classId 3 this slot supplies the MatrixConfiguration and
     * under classId 4 the SessionSqlDatabaseImpl.
     */
    public final javax.inject.Provider userIdProvider;
    public final javax.inject.Provider roomDisplayNameResolverProvider;
    public final javax.inject.Provider roomAvatarResolverProvider;
    public final javax.inject.Provider roomAccountDataDataSourceProvider;
    /**
     * The slot's meaning depends on classId: the event decryptor under 0, a SqlRoomSummaryUpdater
     * under 4, and a MoshiProvider whose result becomes a SharedPreferencesKeyValueStoreFactory
     * under 5.
     */
    public final javax.inject.Provider roomSummaryEventDecryptorProvider;
    public final javax.inject.Provider directRoomsCacheProvider;
    public final javax.inject.Provider lightweightSettingsStorageProvider;
    /**
     * This slot is declared as dagger.internal.Provider, and most branches cast it to a concrete
     * factory class before calling get(), so its runtime type is fixed by the chosen classId.
     */
    public final Provider roomSummaryEventsHelperProvider;

    /**
     * The general constructor takes classId explicitly. Nothing checks the providers here; a
     * provider in the wrong slot only shows up as a ClassCastException when get() casts its
     * result.
     */
    public SqlRoomSummaryUpdater_Factory(javax.inject.Provider userIdProvider,
            javax.inject.Provider roomDisplayNameResolverProvider, javax.inject.Provider roomAvatarResolverProvider,
            javax.inject.Provider roomAccountDataDataSourceProvider, Provider roomSummaryEventDecryptorProvider,
            Provider directRoomsCacheProvider, javax.inject.Provider lightweightSettingsStorageProvider,
            Provider roomSummaryEventsHelperProvider, int classId) {
        this.classId = classId;
        this.userIdProvider = userIdProvider;
        this.roomDisplayNameResolverProvider = roomDisplayNameResolverProvider;
        this.roomAvatarResolverProvider = roomAvatarResolverProvider;
        this.roomAccountDataDataSourceProvider = roomAccountDataDataSourceProvider;
        this.roomSummaryEventDecryptorProvider = roomSummaryEventDecryptorProvider;
        this.directRoomsCacheProvider = directRoomsCacheProvider;
        this.lightweightSettingsStorageProvider = lightweightSettingsStorageProvider;
        this.roomSummaryEventsHelperProvider = roomSummaryEventsHelperProvider;
    }

    /**
     * Dispatches on classId, with no shared code between branches; 5, the value set by the last
     * constructor, reaches the default branch.
     */
    @Override
    public final Object get() {
        switch (classId) {
            // Resolves every slot eagerly in field order, apart from the events helper, which is
            // taken from the eighth slot before the direct rooms cache.
            case 0:
                {
                    String userId = (String) userIdProvider.get();
                    SqlRoomDisplayNameResolver displayNameResolver = (SqlRoomDisplayNameResolver) roomDisplayNameResolverProvider.get();
                    SqlRoomAvatarResolver avatarResolver = (SqlRoomAvatarResolver) roomAvatarResolverProvider.get();
                    RoomAccountDataDataSource accountDataSource = (RoomAccountDataDataSource) roomAccountDataDataSourceProvider.get();
                    RoomSummaryEventDecryptor decryptor = (RoomSummaryEventDecryptor) roomSummaryEventDecryptorProvider.get();
                    // Under classId 0 the eighth slot must be a PeekRoomSearchTask_Factory; any
                    // other type throws ClassCastException here.
                    SqlRoomSummaryEventsHelper eventsHelper = (SqlRoomSummaryEventsHelper) ((PeekRoomSearchTask_Factory) roomSummaryEventsHelperProvider)
                            .get();
                    DirectRoomsCache directRoomsCache = (DirectRoomsCache) directRoomsCacheProvider.get();
                    LightweightSettingsStorage settingsStorage = (LightweightSettingsStorage) lightweightSettingsStorageProvider.get();
                    // The clock is created per call rather than injected, so each updater gets its
                    // own DefaultClock.
                    DefaultClock clock = new DefaultClock();
                    return new SqlRoomSummaryUpdater(userId, displayNameResolver, avatarResolver, accountDataSource,
                            decryptor, eventsHelper, directRoomsCache, settingsStorage, clock);
                }
            // The fourth to sixth slots are wrapped in DoubleCheck.lazy and not resolved now; each
            // Lazy calls its provider once, on its first get(), and caches the value.
            case 1:
                {
                    DehydratedDeviceApi api = (DehydratedDeviceApi) userIdProvider.get();
                    GlobalErrorHandler errorHandler = (GlobalErrorHandler) roomDisplayNameResolverProvider.get();
                    MatrixCoroutineDispatchers dispatchers = (MatrixCoroutineDispatchers) roomAvatarResolverProvider.get();
                    Lazy firstLazy = DoubleCheck.lazy(roomAccountDataDataSourceProvider);
                    Lazy secondLazy = DoubleCheck.lazy(roomSummaryEventDecryptorProvider);
                    // The sixth slot must be a DelegateFactory. Wrapping it lazily means its get()
                    // is not called while the service is built, so only the first read of the Lazy
                    // needs a delegate to be in place.
                    Lazy thirdLazy = DoubleCheck.lazy((javax.inject.Provider) (DelegateFactory) directRoomsCacheProvider);
                    // The creator and rehydrator come from the seventh and eighth slots, cast to
                    // two specific factory classes, so those slots' types are fixed for classId 1.
                    DehydratedDeviceCreator creator = (DehydratedDeviceCreator) ((DecryptRoomEventUseCase_Factory) lightweightSettingsStorageProvider)
                            .get();
                    DehydratedDeviceRehydrator rehydrator = (DehydratedDeviceRehydrator) ((ObjectSigner_Factory) roomSummaryEventsHelperProvider)
                            .get();
                    return new DefaultDehydratedDeviceService(api, errorHandler, dispatchers, firstLazy, secondLazy,
                            thirdLazy, creator, rehydrator);
                }
            // Resolves all eight slots eagerly. The user id and device id are both plain strings
            // and are told apart only by their slot.
            case 2:
                {
                    String userId = (String) userIdProvider.get();
                    String deviceId = (String) roomDisplayNameResolverProvider.get();
                    IMXCryptoStore cryptoStore = (IMXCryptoStore) roomAvatarResolverProvider.get();
                    DeviceListManager deviceListManager = (DeviceListManager) roomAccountDataDataSourceProvider.get();
                    SetDeviceVerificationAction verificationAction = (SetDeviceVerificationAction) roomSummaryEventDecryptorProvider.get();
                    MatrixCoroutineDispatchers dispatchers = (MatrixCoroutineDispatchers) directRoomsCacheProvider.get();
                    CoroutineScope scope = (CoroutineScope) lightweightSettingsStorageProvider.get();
                    // The InstanceFactory hands back the one instance it holds, so every service
                    // built here gets the same actor factory object.
                    VerificationActor_Factory_Impl actorFactory = (VerificationActor_Factory_Impl) roomSummaryEventsHelperProvider.get();
                    return new DefaultVerificationService(userId, deviceId, cryptoStore, deviceListManager,
                            verificationAction, dispatchers, scope, actorFactory);
                }
            // Passes both a single CoroutineDispatcher from the third slot and the
            // MatrixCoroutineDispatchers bundle from the seventh slot. The widget factory comes
            // from the eighth slot, cast to SqlCryptoStore_Factory.
            case 3:
                {
                    MatrixConfiguration configuration = (MatrixConfiguration) userIdProvider.get();
                    SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) roomDisplayNameResolverProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) roomAvatarResolverProvider.get();
                    SessionStores stores = (SessionStores) roomAccountDataDataSourceProvider.get();
                    DefaultUpdateUserAccountDataTask updateTask = (DefaultUpdateUserAccountDataTask) roomSummaryEventDecryptorProvider.get();
                    UserAccountDataDataSource accountDataSource = (UserAccountDataDataSource) directRoomsCacheProvider.get();
                    MatrixCoroutineDispatchers dispatchers = (MatrixCoroutineDispatchers) lightweightSettingsStorageProvider.get();
                    WidgetFactory widgetFactory = (WidgetFactory) ((SqlCryptoStore_Factory) roomSummaryEventsHelperProvider)
                            .get();
                    return new IntegrationManager(configuration, database, dispatcher, stores, updateTask,
                            accountDataSource, dispatchers, widgetFactory);
                }
            // The fifth slot here supplies a SqlRoomSummaryUpdater, the same type that classId 0
            // builds.
            case 4:
                {
                    SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) userIdProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) roomDisplayNameResolverProvider.get();
                    SessionStores stores = (SessionStores) roomAvatarResolverProvider.get();
                    SqlRoomMemberEventHandler memberEventHandler = (SqlRoomMemberEventHandler) roomAccountDataDataSourceProvider.get();
                    SqlRoomSummaryUpdater summaryUpdater = (SqlRoomSummaryUpdater) roomSummaryEventDecryptorProvider.get();
                    CreateRoomBodyBuilder bodyBuilder = (CreateRoomBodyBuilder) directRoomsCacheProvider.get();
                    CryptoService cryptoService = (CryptoService) lightweightSettingsStorageProvider.get();
                    // As in case 0, each task gets its own new DefaultClock.
                    DefaultClock clock = new DefaultClock();
                    // Under classId 4 the eighth slot must be a UrlPreviewFetcher_Factory.
                    DefaultCreateLocalRoomStateEventsTask stateEventsTask = (DefaultCreateLocalRoomStateEventsTask) ((UrlPreviewFetcher_Factory) roomSummaryEventsHelperProvider)
                            .get();
                    return new DefaultCreateLocalRoomTask(database, dispatcher, stores, memberEventHandler,
                            summaryUpdater, bodyBuilder, cryptoService, clock, stateEventsTask);
                }
            // Reached for classId 5 and for any other value outside 0 to 4. The fifth slot must be
            // the MoshiProvider class, and the sixth, seventh and eighth slots must be
            // DelegateFactory instances.
            default:
                {
                    String userId = (String) userIdProvider.get();
                    // The MoshiProvider's result is used as a
                    // SharedPreferencesKeyValueStoreFactory and is resolved before the database
                    // and dispatcher.
                    SharedPreferencesKeyValueStoreFactory storeFactory = (SharedPreferencesKeyValueStoreFactory) ((DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider) roomSummaryEventDecryptorProvider)
                            .get();
                    // DoubleCheck.lazy defers each DelegateFactory's get() until the service first
                    // reads the Lazy, so building the service does not touch those three
                    // delegates.
                    Lazy firstLazy = DoubleCheck.lazy((javax.inject.Provider) (DelegateFactory) directRoomsCacheProvider);
                    Lazy secondLazy = DoubleCheck.lazy((javax.inject.Provider) (DelegateFactory) lightweightSettingsStorageProvider);
                    SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) roomDisplayNameResolverProvider.get();
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) roomAvatarResolverProvider.get();
                    TaskExecutor taskExecutor = (TaskExecutor) roomAccountDataDataSourceProvider.get();
                    Lazy thirdLazy = DoubleCheck.lazy((javax.inject.Provider) (DelegateFactory) roomSummaryEventsHelperProvider);
                    return new DefaultEncryptedAccountDataService(userId, storeFactory, firstLazy, secondLazy, database,
                            dispatcher, taskExecutor, thirdLazy);
                }
        }
    }

    /**
     * Fixes classId to 0, but the arguments come in a different order from the general
     * constructor: the PeekRoomSearchTask_Factory arrives sixth and fills the events helper slot,
     * while the seventh and eighth arguments fill the direct rooms cache and settings slots. The
     * decryptor slot receives a DelegateFactory that case 0 calls eagerly, so that delegate must
     * be set before get() runs.
     */
    public SqlRoomSummaryUpdater_Factory(javax.inject.Provider userIdProvider,
            RoomEncryptorsStore_Factory roomDisplayNameResolverProvider,
            SessionManager_Factory roomAvatarResolverProvider,
            RoomEncryptorsStore_Factory roomAccountDataDataSourceProvider,
            DelegateFactory roomSummaryEventDecryptorProvider,
            PeekRoomSearchTask_Factory roomSummaryEventsHelperProvider, javax.inject.Provider directRoomsCacheProvider,
            DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider lightweightSettingsStorageProvider) {
        classId = 0;
        this.userIdProvider = userIdProvider;
        this.roomDisplayNameResolverProvider = roomDisplayNameResolverProvider;
        this.roomAvatarResolverProvider = roomAvatarResolverProvider;
        this.roomAccountDataDataSourceProvider = roomAccountDataDataSourceProvider;
        this.roomSummaryEventDecryptorProvider = roomSummaryEventDecryptorProvider;
        this.roomSummaryEventsHelperProvider = roomSummaryEventsHelperProvider;
        this.directRoomsCacheProvider = directRoomsCacheProvider;
        this.lightweightSettingsStorageProvider = lightweightSettingsStorageProvider;
    }

    /**
     * Fixes classId to 5, so get() takes the default branch. The arguments arrive in the exact
     * order that branch reads them, and the three DelegateFactory parameters land in the slots it
     * wraps lazily.
     */
    public SqlRoomSummaryUpdater_Factory(javax.inject.Provider userIdProvider,
            DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider roomSummaryEventDecryptorProvider,
            DelegateFactory directRoomsCacheProvider, DelegateFactory lightweightSettingsStorageProvider,
            javax.inject.Provider roomDisplayNameResolverProvider, javax.inject.Provider roomAvatarResolverProvider,
            DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider roomAccountDataDataSourceProvider,
            DelegateFactory roomSummaryEventsHelperProvider) {
        classId = 5;
        this.userIdProvider = userIdProvider;
        this.roomSummaryEventDecryptorProvider = roomSummaryEventDecryptorProvider;
        this.directRoomsCacheProvider = directRoomsCacheProvider;
        this.lightweightSettingsStorageProvider = lightweightSettingsStorageProvider;
        this.roomDisplayNameResolverProvider = roomDisplayNameResolverProvider;
        this.roomAvatarResolverProvider = roomAvatarResolverProvider;
        this.roomAccountDataDataSourceProvider = roomAccountDataDataSourceProvider;
        this.roomSummaryEventsHelperProvider = roomSummaryEventsHelperProvider;
    }
}
