package org.gallarel.android.sdk.internal.session;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.Providers$1;
import dagger.internal.SetFactory;

import io.noties.markwon.MarkwonImpl;
import okhttp3.Request$Builder;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor_Factory;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice_Factory;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionMergeKt;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.OlmSessionStore_Factory;
import org.gallarel.android.sdk.internal.crypto.OneTimeKeysUploader_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomKeyBundleSender_Factory;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmEncryptionFactory_Factory;
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService_Factory;
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.crypto.store.db.model.KeyInfoEntity;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask_Factory;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores_Factory;
import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler_Factory;
import org.gallarel.android.sdk.internal.network.UserAgentInterceptor_Factory;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor_Factory;
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.MediaModule_ProvidesAuthenticatedMediaAPIFactory;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService_Factory;
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.mentions.MentionsFinder_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendServiceKt;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSourceAndroidKt;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.threads.AndroidThreadsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.threads.DefaultThreadsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultTimelineService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.TokenChunkEvent$DefaultImpls;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncService_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI$DefaultImpls;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.task.TaskExecutor_Factory;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;

/**
 * Object graph for one signed-in session. It holds a provider for each session binding and reads
 * shared bindings from the parent matrix component. The non-final fields at the top are not
 * assigned before the initialize calls in the constructor. The constructor reads them only after
 * those calls have run.
 */
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {
    public Provider activeCallHandlerProvider;
    public Provider androidRoomServiceProvider;
    public Provider androidUserServiceProvider;
    public Provider callEventProcessorProvider;
    public Provider callSignalingHandlerProvider;
    public DefaultFileService_Factory cleanupSessionProvider;
    public KeystoreSecureStorage_Factory defaultAdminServiceProvider;
    public SessionManager_Factory defaultCacheServiceProvider;
    public Provider defaultContentDownloadStateTrackerProvider;
    public DefaultGetPreviewUrlTask_Factory defaultCreateWidgetTaskProvider;
    public PeekRoomSearchTask_Factory defaultEventIndexServiceProvider;
    public KeystoreSecureStorage_Factory defaultFederationServiceProvider;
    public DefaultFileService_Factory defaultFileServiceProvider;
    public UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider;
    public Provider defaultIdentityServiceProvider;
    public RoomSummaryEventDecryptor_Factory defaultJoinRoomTaskProvider;
    public DefaultGetPreviewUrlTask_Factory defaultLeaveRoomTaskProvider;
    public DefaultGetWellknownTask_Factory defaultLightweightSettingsStorageProvider;
    public OneTimeKeysUploader_Factory defaultMediaServiceProvider;
    public SqlCryptoStore_Factory defaultPeekRoomTaskProvider;
    public KeystoreSecureStorage_Factory defaultPermalinkServiceProvider;
    public DefaultProfileService_Factory defaultProfileServiceProvider;
    public Provider defaultPushRuleServiceProvider;
    public RoomKeyBundleSender_Factory defaultPushersServiceProvider;
    public PeekRoomSearchTask_Factory defaultRedactedContentServiceProvider;
    public PeekRoomSearchTask_Factory defaultResolveRoomStateTaskProvider;
    public OneTimeKeysUploader_Factory defaultRoomDirectoryServiceProvider;
    public DelegateFactory defaultRoomGetterProvider;
    public DefaultSendEventTask_Factory defaultSearchServiceProvider;
    public DelegateFactory defaultSessionProvider;
    public RoomEncryptorsStore_Factory defaultSignOutServiceProvider;
    public DefaultSyncService_Factory defaultSyncServiceProvider;
    public DefaultTermsService_Factory defaultTermsServiceProvider;
    public Provider defaultWidgetURLFormatterProvider;
    public Provider integrationManagerProvider;
    public MxCallFactory_Factory mxCallFactoryProvider;
    public Provider sessionListenersProvider;
    public Provider sessionStateProvider;
    public SetFactory setOfSessionLifecycleObserverProvider;
    public SqlCryptoStore_Factory widgetFactoryProvider;
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;
    public final SessionParams sessionParams;
    public final InstanceFactory sessionParamsProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider;
    public final UserAgentInterceptor_Factory providesCredentialsProvider;
    public final Provider providesSessionIdProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider;
    public final Provider providesCryptoCoroutineScopeProvider;
    public final Provider workManagerProvider;
    public final Provider providesUserIdProvider;
    public final Provider providesUserMd5Provider;
    public final Provider providesFilesDirProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sqlDriverFactoryProvider;
    public final Provider providesSessionSqlDriverProvider;
    public final Provider providesSessionSqlDatabaseProvider;
    public final Provider providesSessionDbDispatcherProvider;
    public final Provider roomSummaryPreviewInvalidationProvider;
    public final Provider sessionStoresProvider;
    public final MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider;
    public final Provider workManagerTaskSchedulerProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionParamsStoreProvider;
    public final Provider globalErrorHandlerProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
    public final KeystoreSecureStorage_Factory displayNameResolverProvider;
    public final RoomEncryptorsStore_Factory sqlRoomDisplayNameResolverProvider;
    public final SessionManager_Factory sqlRoomAvatarResolverProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider moshiProvider;
    public final KeystoreSecureStorage_Factory accountDataMapperProvider;

    /**
     * Wires every binding as a provider object, and does not build services here: nothing is
     * instantiated until some provider's get() runs. A factory captures its argument providers by
     * reference when it is constructed. So a provider must exist before any factory that takes it,
     * unless it starts as a DelegateFactory placeholder that is bound later. If a field is passed
     * while it is still null, that null is captured for good.
     */
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl(DaggerMatrixComponent$MatrixComponentImpl matrixComponent,
            SessionParams sessionParams) {
        this.matrixComponent = matrixComponent;
        this.sessionParams = sessionParams;
        // The caller's SessionParams become a provider here, so factories can depend on them like
        // any other binding. Every get() returns this same object.
        this.sessionParamsProvider = InstanceFactory.create(sessionParams);
        // Each MoshiProvider built with matrixComponent forwards to a binding of the parent
        // component, and the instances differ only by their integer argument. None of them is
        // wrapped in DoubleCheck, so every get() goes back to the parent.
        this.contextProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                3);
        // Credentials are not scoped. Each get() derives them again from the same
        // sessionParamsProvider.
        providesCredentialsProvider = new UserAgentInterceptor_Factory(this.sessionParamsProvider, 3);
        // DoubleCheck caches the first result, so the session id is computed once and every
        // consumer sees the same value for the life of this component.
        this.providesSessionIdProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(providesCredentialsProvider,
                7));
        this.matrixCoroutineDispatchersProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                8);
        // The crypto coroutine scope is scoped here. Every crypto component below that takes it
        // therefore shares one scope.
        providesCryptoCoroutineScopeProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(this.matrixCoroutineDispatchersProvider,
                1));
        workManagerProvider = DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.contextProvider,
                (javax.inject.Provider) this.providesSessionIdProvider,
                (javax.inject.Provider) this.matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider,
                2));
        // The user id is derived from credentials and cached. Almost every later factory takes
        // this provider, so it must stay ahead of them in this constructor.
        this.providesUserIdProvider = DoubleCheck.provider(new Providers$1(providesCredentialsProvider, 20));
        // The chain from here to the session database is strictly ordered: user id, then user md5,
        // then files dir, then SQL driver, then database. Each step needs the provider built
        // before it.
        providesUserMd5Provider = DoubleCheck.provider(new OlmSessionStore_Factory(this.providesUserIdProvider, 7));
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixFilesDirProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                4);
        // The files dir depends on the user md5, the session id and the parent's files dir. The
        // crypto, identity, event index and redacted content stores built later also start from
        // this provider.
        providesFilesDirProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory(providesUserMd5Provider,
                (javax.inject.Provider) this.providesSessionIdProvider, (javax.inject.Provider) matrixFilesDirProvider, 3));
        sqlDriverFactoryProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                16);
        // The session SQL driver is scoped. Without DoubleCheck, every injection site would get
        // its own driver.
        providesSessionSqlDriverProvider = DoubleCheck.provider(new SessionManager_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 8));
        // One session database per component. Most of the session's stores and tasks below take
        // this provider together with the database dispatcher and the session stores.
        this.providesSessionSqlDatabaseProvider = DoubleCheck.provider(new OlmSessionStore_Factory(providesSessionSqlDriverProvider,
                6));
        // INSTANCE objects are still wrapped in DoubleCheck, so every consumer receives the one
        // cached value through the same provider type.
        this.providesSessionDbDispatcherProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE$2);
        roomSummaryPreviewInvalidationProvider = DoubleCheck.provider(RoomSummaryDataSourceAndroidKt.INSTANCE$1);
        // Session stores are scoped and share the database and the room summary preview
        // invalidation with everything that reads them.
        this.sessionStoresProvider = DoubleCheck.provider(new SessionStores_Factory(this.providesSessionSqlDatabaseProvider,
                roomSummaryPreviewInvalidationProvider, 0));
        // Not scoped: each get() builds a new capabilities data source over the same scoped
        // database, dispatcher and stores.
        homeServerCapabilitiesDataSourceProvider = new MyDeviceInfoHolder_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, 6);
        SessionManager_Factory credentialsCapabilitiesFactory = new SessionManager_Factory(providesCredentialsProvider,
                homeServerCapabilitiesDataSourceProvider, 21);
        // The task scheduler is scoped and combines the work manager with a capabilities lookup
        // built from credentials. It is handed to DefaultSession at the end of this constructor.
        this.workManagerTaskSchedulerProvider = DoubleCheck.provider(new SessionManager_Factory(workManagerProvider,
                credentialsCapabilitiesFactory, 6));
        taskExecutorProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                17);
        sessionParamsStoreProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                15);
        // One error handler per session. Every API task factory below receives this same provider.
        this.globalErrorHandlerProvider = DoubleCheck.provider(new GlobalErrorHandler_Factory(taskExecutorProvider,
                sessionParamsStoreProvider, this.providesSessionIdProvider));
        matrixConfigurationProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                7);
        displayNameResolverProvider = new KeystoreSecureStorage_Factory(matrixConfigurationProvider, 11);
        Provider providesUserIdProvider = this.providesUserIdProvider;
        sqlRoomDisplayNameResolverProvider = new RoomEncryptorsStore_Factory(matrixConfigurationProvider,
                displayNameResolverProvider, providesUserIdProvider, 13);
        sqlRoomAvatarResolverProvider = new SessionManager_Factory(matrixConfigurationProvider, providesUserIdProvider,
                14);
        moshiProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent, 0);
        accountDataMapperProvider = new KeystoreSecureStorage_Factory(moshiProvider, 2);
        // This account data source is shared by room account data. The user account data source at
        // line 346 reuses the same database, dispatcher and mapper.
        roomAccountDataDataSourceProvider = new RoomEncryptorsStore_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.providesSessionDbDispatcherProvider,
                (javax.inject.Provider) accountDataMapperProvider, 12);
        olmManagerProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                11);
        // The device id is not scoped, so each get() derives it again from credentials.
        providesDeviceIdProvider = new Providers$1(providesCredentialsProvider, 16);
        // The crypto database has its own scoped provider. It is built from the same files dir and
        // driver factory as the session database, but it is independent of the provider at line
        // 171.
        providesCryptoSqlDatabaseProvider = DoubleCheck.provider(new ObjectSigner_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 2));
        Provider megolmSessionMergeProvider = DoubleCheck.provider(MegolmSessionMergeKt.INSTANCE);
        Providers$1 moshiDelegateProvider = new Providers$1(moshiProvider, 6);
        // This crypto store is held only in a local variable. From here on it is reached only
        // through androidCryptoStoreProvider.
        Provider sqlCryptoStoreProvider = DoubleCheck.provider(new SqlCryptoStore_Factory((javax.inject.Provider) providesCryptoSqlDatabaseProvider,
                megolmSessionMergeProvider, (Provider) moshiDelegateProvider, (javax.inject.Provider) this.providesUserIdProvider,
                (javax.inject.Provider) providesDeviceIdProvider, 0));
        // The scoped crypto store that all later crypto factories take. It pairs the store with
        // the crypto database provider.
        this.androidCryptoStoreProvider = DoubleCheck.provider(new UrlPreviewFetcher_Factory(sqlCryptoStoreProvider,
                (javax.inject.Provider) providesCryptoSqlDatabaseProvider, 10));
        // The olm session store and the inbound group session store are not scoped here. The
        // scoped olm device at line 219 captures one of each when it is first built.
        olmSessionStoreProvider = new OlmSessionStore_Factory(this.androidCryptoStoreProvider, 0);
        inboundGroupSessionStoreProvider = new MyDeviceInfoHolder_Factory(this.androidCryptoStoreProvider,
                (javax.inject.Provider) providesCryptoCoroutineScopeProvider,
                (javax.inject.Provider) this.matrixCoroutineDispatchersProvider, 1);
        // Cross-signing olm is scoped, so the olm device, the keys backup service and the
        // cross-signing use case share one instance.
        crossSigningOlmProvider = DoubleCheck.provider(new OlmSessionStore_Factory(this.androidCryptoStoreProvider, 3));
        // The olm device is scoped. The device info holder, object signer, decryption factory,
        // encryption factories and key uploader all depend on this one instance.
        this.mXOlmDeviceProvider = DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.androidCryptoStoreProvider,
                (javax.inject.Provider) olmSessionStoreProvider,
                (javax.inject.Provider) inboundGroupSessionStoreProvider, crossSigningOlmProvider, 0));
        myDeviceInfoHolderProvider = DoubleCheck.provider(new MyDeviceInfoHolder_Factory((javax.inject.Provider) providesCredentialsProvider,
                (javax.inject.Provider) this.androidCryptoStoreProvider, this.mXOlmDeviceProvider, 0));
        Provider mXOlmDeviceProvider = this.mXOlmDeviceProvider;
        objectSignerProvider = new ObjectSigner_Factory(providesCredentialsProvider, mXOlmDeviceProvider, 0);
        // The decryption factory is not scoped and is built from the scoped olm device and user
        // id.
        mXOlmDecryptionFactoryProvider = new ObjectSigner_Factory(mXOlmDeviceProvider, this.providesUserIdProvider, 4);
        // The crypto config is derived once from the matrix configuration and cached.
        providesMxCryptoConfigProvider = DoubleCheck.provider(new Providers$1(matrixConfigurationProvider, 19));
        okHttpClientProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                10);
        InstanceFactory sessionParamsProvider = this.sessionParamsProvider;
        providesHomeServerConnectionConfigProvider = new Providers$1(sessionParamsProvider, 17);
        // The homeserver fallback tracker is scoped. The certificate-aware client (through line
        // 233), the URL checker (line 632) and the URL service (line 634) therefore share one
        // fallback state.
        homeServerFallbackTrackerProvider = DoubleCheck.provider(new Providers$1(sessionParamsProvider, 11));
        OlmSessionStore_Factory fallbackTrackerFactory = new OlmSessionStore_Factory(homeServerFallbackTrackerProvider, 5);
        // The certificate-aware client sits on top of the parent's OkHttp client and takes the
        // connection config and fallback tracker. The session client, the identity token task and
        // the URL checker are built on it.
        providesOkHttpClientWithCertificateProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) okHttpClientProvider,
                (javax.inject.Provider) providesHomeServerConnectionConfigProvider, (javax.inject.Provider) fallbackTrackerFactory, 4));
        Provider providesSessionIdProvider = this.providesSessionIdProvider;
        // The access token provider reads the session id and the parent's session params store. It
        // is used only when the session client below is built.
        homeserverAccessTokenProvider = new ObjectSigner_Factory(providesSessionIdProvider, sessionParamsStoreProvider,
                15);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpInterceptorProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                18);
        // The session OkHttp client combines the certificate-aware client, the access token
        // provider, the session id, the parent's interceptors and the configuration. It must exist
        // before Retrofit at line 244.
        providesOkHttpClientProvider = DoubleCheck.provider(new SqlCryptoStore_Factory(providesOkHttpClientWithCertificateProvider,
                homeserverAccessTokenProvider, providesSessionIdProvider, okHttpInterceptorProvider, matrixConfigurationProvider));
        retrofitFactoryProvider = new Providers$1(moshiProvider, 12);
        // One Retrofit per session. Every API provider below is created from it, so all session
        // API calls go through the client at line 241.
        providesRetrofitProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory(providesOkHttpClientProvider,
                (javax.inject.Provider) this.sessionParamsProvider, (javax.inject.Provider) retrofitFactoryProvider, 6));
        // The crypto API is scoped and shared by the send-to-device, device list,
        // ensure-olm-sessions and upload-keys tasks.
        providesCryptoAPIProvider = DoubleCheck.provider(new OlmSessionStore_Factory(providesRetrofitProvider, 2));
        Provider globalErrorHandlerProvider = this.globalErrorHandlerProvider;
        defaultSendToDeviceTaskProvider = new UrlPreviewFetcher_Factory(providesCryptoAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider, 12);
        Provider sessionStoresProvider = this.sessionStoresProvider;
        // The sync token store takes the scoped session stores. It feeds the device list manager
        // and the room member loading task.
        syncTokenStoreProvider = new SyncTokenStore_Factory(sessionStoresProvider, 0);
        UrlPreviewFetcher_Factory deviceListFactory = new UrlPreviewFetcher_Factory(providesCryptoAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider, 11);
        cryptoSessionInfoProvider = new DecryptRoomEventUseCase_Factory(this.providesSessionSqlDatabaseProvider,
                sessionStoresProvider, this.providesUserIdProvider, 1);
        // The device list manager is scoped. The outgoing key request manager, the
        // unrequested-forward manager and the encryption factories all take this instance.
        this.deviceListManagerProvider = DoubleCheck.provider(new DeviceListManager_Factory(this.androidCryptoStoreProvider,
                this.mXOlmDeviceProvider, syncTokenStoreProvider, providesCredentialsProvider, deviceListFactory,
                cryptoSessionInfoProvider, this.matrixCoroutineDispatchersProvider,
                providesCryptoCoroutineScopeProvider, matrixConfigurationProvider));
        // Cyclic dependencies start as empty delegates and are bound later through setDelegate
        defaultKeysBackupServiceProvider = new DelegateFactory();
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider = this.matrixCoroutineDispatchersProvider;
        // This factory captures the keys backup delegate while it is still empty. That works only
        // because nothing calls get() on it before setDelegate at line 299. The cycle runs from
        // the outgoing key request manager (line 265), through this factory, to the keys backup
        // service. It then runs through the megolm session importer (line 276) back to the
        // outgoing key request manager.
        SessionManager_Factory keysBackupSessionFactory = new SessionManager_Factory(matrixCoroutineDispatchersProvider,
                defaultKeysBackupServiceProvider, 2);
        // Scoped, and it takes the keys backup factory from line 263. Building it does not touch
        // the empty delegate.
        outgoingKeyRequestManagerProvider = DoubleCheck.provider(new DeviceListManager_Factory(this.providesSessionIdProvider,
                this.providesUserIdProvider, this.androidCryptoStoreProvider, matrixCoroutineDispatchersProvider,
                providesMxCryptoConfigProvider, inboundGroupSessionStoreProvider, defaultSendToDeviceTaskProvider,
                this.deviceListManagerProvider, keysBackupSessionFactory, 1));
        streamEventsManagerProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE$6);
        // The unrequested-forward manager is scoped and built only from the device list manager.
        unRequestedForwardManagerProvider = DoubleCheck.provider(new Providers$1(this.deviceListManagerProvider, 4));
        DefaultSyncService_Factory syncServiceFactory = new DefaultSyncService_Factory(this.mXOlmDeviceProvider,
                this.providesUserIdProvider, outgoingKeyRequestManagerProvider, this.androidCryptoStoreProvider,
                streamEventsManagerProvider, unRequestedForwardManagerProvider, providesMxCryptoConfigProvider, 1);
        // The room decryptor is scoped, so every importer and decryption path shares one
        // decryptor.
        roomDecryptorProvider = DoubleCheck.provider(new SessionManager_Factory(mXOlmDecryptionFactoryProvider,
                syncServiceFactory, 3));
        megolmSessionDataImporterProvider = new MXOlmDevice_Factory((javax.inject.Provider) this.mXOlmDeviceProvider,
                roomDecryptorProvider, (javax.inject.Provider) outgoingKeyRequestManagerProvider,
                (javax.inject.Provider) this.androidCryptoStoreProvider, 1);
        // One room keys API for the nine backup task factories below. They all share it and the
        // global error handler, and differ only by their integer argument.
        Provider roomKeysAPIProvider = DoubleCheck.provider(new Providers$1(providesRetrofitProvider, 3));
        Provider globalErrorHandlerProvider1 = this.globalErrorHandlerProvider;
        UrlPreviewFetcher_Factory keysBackupTaskFactory1 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 1);
        UrlPreviewFetcher_Factory keysBackupTaskFactory2 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 2);
        UrlPreviewFetcher_Factory keysBackupTaskFactory3 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 3);
        UrlPreviewFetcher_Factory keysBackupTaskFactory4 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 4);
        UrlPreviewFetcher_Factory keysBackupTaskFactory5 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 5);
        UrlPreviewFetcher_Factory keysBackupTaskFactory6 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 6);
        UrlPreviewFetcher_Factory keysBackupTaskFactory7 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 7);
        UrlPreviewFetcher_Factory keysBackupTaskFactory8 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 8);
        UrlPreviewFetcher_Factory keysBackupTaskFactory9 = new UrlPreviewFetcher_Factory(roomKeysAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider1, 9);
        // Binds the keys backup delegate once every provider it needs exists. The delegate wraps a
        // DoubleCheck, so all holders of the delegate see one keys backup service. DelegateFactory
        // allows setDelegate only once per placeholder.
        DelegateFactory.setDelegate(defaultKeysBackupServiceProvider,
                DoubleCheck.provider(new DefaultKeysBackupService_Factory(this.providesUserIdProvider,
                providesCredentialsProvider, this.androidCryptoStoreProvider, this.mXOlmDeviceProvider,
                objectSignerProvider, crossSigningOlmProvider, megolmSessionDataImporterProvider, keysBackupTaskFactory1,
                keysBackupTaskFactory2, keysBackupTaskFactory3, keysBackupTaskFactory4, keysBackupTaskFactory5,
                keysBackupTaskFactory6, keysBackupTaskFactory7, keysBackupTaskFactory8, keysBackupTaskFactory9,
                taskExecutorProvider, matrixConfigurationProvider, inboundGroupSessionStoreProvider,
                this.matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider)));
        ObjectSigner_Factory ensureOlmSessionsFactory = new ObjectSigner_Factory(providesCryptoAPIProvider,
                this.globalErrorHandlerProvider, 7);
        // Ensure-olm-sessions is scoped and used by the megolm encryption factory, the olm
        // encryption use case and the secret share manager.
        this.ensureOlmSessionsForDevicesActionProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) this.mXOlmDeviceProvider,
                (javax.inject.Provider) this.matrixCoroutineDispatchersProvider, (javax.inject.Provider) ensureOlmSessionsFactory, 2));
        this.messageEncrypterProvider = new DecryptRoomEventUseCase_Factory(this.providesUserIdProvider,
                providesDeviceIdProvider, this.mXOlmDeviceProvider, 3);
        warnOnUnknownDeviceRepositoryProvider = DoubleCheck.provider(WarnOnUnknownDeviceRepository_Factory$InstanceHolder.INSTANCE);
        Provider ensureOlmSessionsForDevicesActionProvider = this.ensureOlmSessionsForDevicesActionProvider;
        DecryptRoomEventUseCase_Factory messageEncrypterProvider = this.messageEncrypterProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider1 = this.matrixCoroutineDispatchersProvider;
        Provider deviceListManagerProvider = this.deviceListManagerProvider;
        Provider androidCryptoStoreProvider = this.androidCryptoStoreProvider;
        Provider mXOlmDeviceProvider1 = this.mXOlmDeviceProvider;
        // The megolm encryption factory captures the keys backup delegate. It is already bound at
        // this point, but it is still reached through the delegate.
        mXMegolmEncryptionFactoryProvider = new MXMegolmEncryptionFactory_Factory(mXOlmDeviceProvider1,
                defaultKeysBackupServiceProvider, androidCryptoStoreProvider, deviceListManagerProvider,
                ensureOlmSessionsForDevicesActionProvider, this.providesUserIdProvider, providesDeviceIdProvider,
                defaultSendToDeviceTaskProvider, messageEncrypterProvider, warnOnUnknownDeviceRepositoryProvider,
                matrixCoroutineDispatchersProvider1, providesCryptoCoroutineScopeProvider);
        DecryptRoomEventUseCase_Factory encryptionUseCaseFactory = new DecryptRoomEventUseCase_Factory(mXOlmDeviceProvider1,
                androidCryptoStoreProvider, ensureOlmSessionsForDevicesActionProvider, 2);
        Provider cryptoStoreProvider;
        // cryptoStoreProvider is assigned inside this argument list and reused at line 331. It is
        // the same provider as androidCryptoStoreProvider.
        mXOlmEncryptionFactoryProvider = new DefaultSendEventTask_Factory(mXOlmDeviceProvider1,
                cryptoStoreProvider = androidCryptoStoreProvider, messageEncrypterProvider, deviceListManagerProvider,
                matrixCoroutineDispatchersProvider1, encryptionUseCaseFactory, 1);
        // The room encryptors store is scoped and holds both the megolm and the olm encryption
        // factories.
        roomEncryptorsStoreProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) cryptoStoreProvider,
                (javax.inject.Provider) mXMegolmEncryptionFactoryProvider,
                (javax.inject.Provider) mXOlmEncryptionFactoryProvider, 0));
        this.providesDehydratedDeviceAPIProvider = DoubleCheck.provider(new Providers$1(providesRetrofitProvider, 2));
        keyValueStoreFactoryProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                5);
        providesAccountDataAPIProvider = new SyncTokenStore_Factory(providesRetrofitProvider, 28);
        Provider providesUserIdProvider1 = this.providesUserIdProvider;
        Provider globalErrorHandlerProvider2 = this.globalErrorHandlerProvider;
        // The update and delete account data tasks share the account data API, user id and error
        // handler, and differ only by their integer argument.
        defaultUpdateUserAccountDataTaskProvider = new DefaultDeleteUserAccountDataTask_Factory(providesAccountDataAPIProvider,
                providesUserIdProvider1, globalErrorHandlerProvider2, 1);
        defaultDeleteUserAccountDataTaskProvider = new DefaultDeleteUserAccountDataTask_Factory(providesAccountDataAPIProvider,
                providesUserIdProvider1, globalErrorHandlerProvider2, 0);
        Provider providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider;
        userAccountDataDataSourceProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, accountDataMapperProvider, 12);
        // Four placeholders for a cycle among the encrypted account data service, session account
        // data, shared secret storage, profile overrides and the room summary updater.
        // sqlRoomSummaryUpdaterProvider gets no delegate before line 615, so nothing built before
        // then may call get() on it.
        this.sqlRoomSummaryUpdaterProvider = new DelegateFactory();
        defaultSessionAccountDataServiceProvider = new DelegateFactory();
        defaultSharedSecretStorageServiceProvider = new DelegateFactory();
        profileOverridesUpdaterProvider = new DelegateFactory();
        // The encrypted account data service captures three still-empty delegates. It is scoped,
        // but building the DoubleCheck does not call get(), so the empty delegates are not read
        // here.
        defaultEncryptedAccountDataServiceProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(this.providesSessionIdProvider,
                keyValueStoreFactoryProvider, defaultSessionAccountDataServiceProvider,
                defaultSharedSecretStorageServiceProvider, providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, taskExecutorProvider, profileOverridesUpdaterProvider));
        providesProfileAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 6));
        // The profile info task is not scoped. The extended profile cache at line 362 captures it.
        defaultGetProfileInfoTaskProvider = new ProfileOverridesUpdater_Factory(providesProfileAPIProvider,
                this.globalErrorHandlerProvider, this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider extendedProfileMoshiProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                13);
        // The extended profile cache is scoped and shared by profile overrides and the room member
        // color cache at line 403.
        extendedProfileCacheProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) taskExecutorProvider,
                (javax.inject.Provider) defaultGetProfileInfoTaskProvider, (javax.inject.Provider) extendedProfileMoshiProvider, 10));
        // Profile overrides need the encrypted account data service, which already holds this
        // delegate. That is why the delegate is bound only now. It is not wrapped in DoubleCheck,
        // unlike line 299, so no caching is added at this point.
        DelegateFactory.setDelegate(profileOverridesUpdaterProvider,
                new ProfileOverridesUpdater_Factory((javax.inject.Provider) this.providesSessionIdProvider,
                (javax.inject.Provider) this.sessionStoresProvider, this.sqlRoomSummaryUpdaterProvider,
                (javax.inject.Provider) defaultEncryptedAccountDataServiceProvider, extendedProfileCacheProvider));
        directRoomsCacheProvider = DoubleCheck.provider(RoomSummaryDataSourceAndroidKt.INSTANCE);
        // Session account data needs the profile overrides delegate, which is already bound at
        // line 364. The direct rooms cache it also takes is scoped at line 368.
        DelegateFactory.setDelegate(defaultSessionAccountDataServiceProvider,
                new DefaultFileService_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider,
                defaultUpdateUserAccountDataTaskProvider, defaultDeleteUserAccountDataTaskProvider,
                userAccountDataDataSourceProvider, roomAccountDataDataSourceProvider, taskExecutorProvider,
                profileOverridesUpdaterProvider, directRoomsCacheProvider));
        // The secret share manager is scoped, and shared secret storage at line 379 requires it.
        secretShareManagerProvider = DoubleCheck.provider(new SecretShareManager_Factory(providesCredentialsProvider,
                this.androidCryptoStoreProvider, providesCryptoCoroutineScopeProvider, this.messageEncrypterProvider,
                this.ensureOlmSessionsForDevicesActionProvider, defaultSendToDeviceTaskProvider,
                this.matrixCoroutineDispatchersProvider, 0));
        // Shared secret storage is bound last in this cycle because it needs the session account
        // data delegate, which is already bound at line 369.
        DelegateFactory.setDelegate(defaultSharedSecretStorageServiceProvider,
                new DefaultSyncService_Factory(this.providesUserIdProvider, this.providesSessionIdProvider,
                keyValueStoreFactoryProvider, defaultSessionAccountDataServiceProvider, secretShareManagerProvider,
                this.matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider));
        // A placeholder for the crypto service. The dehydrated device service captures it before
        // it has a delegate.
        defaultCryptoServiceProvider = new DelegateFactory();
        Provider providesUserIdProvider2 = this.providesUserIdProvider;
        DecryptRoomEventUseCase_Factory crossSigningUseCaseFactory = new DecryptRoomEventUseCase_Factory(providesUserIdProvider2,
                crossSigningOlmProvider, this.androidCryptoStoreProvider, 5);
        Provider providesDehydratedDeviceAPIProvider = this.providesDehydratedDeviceAPIProvider;
        ObjectSigner_Factory dehydratedObjectSignerFactory = new ObjectSigner_Factory(providesUserIdProvider2,
                providesDehydratedDeviceAPIProvider, 6);
        // The dehydrated device service is scoped and captures three delegates: shared secret
        // storage, session account data and the crypto service.
        defaultDehydratedDeviceServiceProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(providesDehydratedDeviceAPIProvider,
                this.globalErrorHandlerProvider, this.matrixCoroutineDispatchersProvider,
                defaultSharedSecretStorageServiceProvider, defaultSessionAccountDataServiceProvider,
                defaultCryptoServiceProvider, crossSigningUseCaseFactory, dehydratedObjectSignerFactory, 1));
        defaultUploadKeysTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                this.globalErrorHandlerProvider, 12);
        // The key uploader is scoped and combines the olm device, object signer, upload task and
        // key-value store factory.
        oneTimeKeysUploaderProvider = DoubleCheck.provider(new OneTimeKeysUploader_Factory(this.mXOlmDeviceProvider,
                objectSignerProvider, defaultUploadKeysTaskProvider, keyValueStoreFactoryProvider, 0));
        setDeviceVerificationActionProvider = new DecryptRoomEventUseCase_Factory(this.androidCryptoStoreProvider,
                this.providesUserIdProvider, defaultKeysBackupServiceProvider, 4);
        // The timeline input is a single cached value shared by the local echo repository and the
        // timeline service.
        timelineInputProvider = DoubleCheck.provider(TokenChunkEvent$DefaultImpls.INSTANCE$1);
        Provider sessionStoresProvider1 = this.sessionStoresProvider;
        readReceiptsSummaryMapperProvider = new Providers$1(sessionStoresProvider1, 7);
        // The member color cache is scoped and feeds both the timeline event mapper and the room
        // member event handler.
        roomMemberColorCacheProvider = DoubleCheck.provider(new PeekRoomSearchTask_Factory(sessionStoresProvider1,
                extendedProfileCacheProvider, 10));
        ambiguousDisplayNameCacheProvider = DoubleCheck.provider(new SyncTokenStore_Factory(this.sessionStoresProvider,
                13));
        // The timeline event mapper is scoped. The local echo repository, room summary mapper,
        // timeline data source and thread local service all share it.
        timelineEventMapperProvider = DoubleCheck.provider(new MyDeviceInfoHolder_Factory((javax.inject.Provider) readReceiptsSummaryMapperProvider,
                (javax.inject.Provider) roomMemberColorCacheProvider, ambiguousDisplayNameCacheProvider, 2));
        sessionDbPriorityProvider = DoubleCheck.provider(DbPagingKt.INSTANCE);
        sendOutcomeTrackerProvider = DoubleCheck.provider(DefaultSendServiceKt.INSTANCE$2);
        // The local echo repository captures the room summary updater delegate from line 348,
        // which is still unbound here.
        localEchoRepositoryProvider = DoubleCheck.provider(new LocalEchoRepository_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider,
                this.sqlRoomSummaryUpdaterProvider, timelineInputProvider, timelineEventMapperProvider,
                sessionDbPriorityProvider, sendOutcomeTrackerProvider));
        // A placeholder for the crypto service used by the session's room and timeline paths. The
        // encrypt task, event indexer, timeline decryptor, member loading, room creation body
        // builder and DefaultSession all capture it before it is bound.
        this.androidCryptoServiceProvider = new DelegateFactory();
        defaultEncryptEventTaskProvider = new SessionManager_Factory(localEchoRepositoryProvider,
                this.androidCryptoServiceProvider, 4);
        // The room API is scoped and shared by every room, timeline, read-marker and room creation
        // task below.
        this.providesRoomAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 12));
        defaultSendVerificationMessageTaskProvider = new ProfileOverridesUpdater_Factory((javax.inject.Provider) localEchoRepositoryProvider,
                defaultEncryptEventTaskProvider, this.providesRoomAPIProvider, cryptoSessionInfoProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider = this.contextProvider;
        // The video and audio metadata extractors come from the same factory class with the same
        // context and differ only by their integer argument.
        androidVideoMetadataExtractorProvider = new SyncTokenStore_Factory(contextProvider, 18);
        androidAudioMetadataExtractorProvider = new SyncTokenStore_Factory(contextProvider, 17);
        providesSessionDbReadDispatcherProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE$3);
        // The typing users tracker is scoped. It is built from the preview invalidation provider
        // and later passed to DefaultSession.
        defaultTypingUsersTrackerProvider = DoubleCheck.provider(new SyncTokenStore_Factory(roomSummaryPreviewInvalidationProvider,
                26));
        roomSummaryMapperProvider = new UrlPreviewFetcher_Factory((javax.inject.Provider) timelineEventMapperProvider,
                defaultTypingUsersTrackerProvider, 13);
        localRoomSummaryMapperProvider = new KeystoreSecureStorage_Factory(roomSummaryMapperProvider, 3);
        syncImportStateProvider = DoubleCheck.provider(SyncAPI$DefaultImpls.INSTANCE);
        // The room summary data source is scoped and reads through the separate read dispatcher
        // from line 425.
        roomSummaryDataSourceProvider = DoubleCheck.provider(new DefaultSyncService_Factory(this.providesSessionSqlDatabaseProvider,
                providesSessionDbReadDispatcherProvider, roomSummaryMapperProvider, localRoomSummaryMapperProvider,
                this.sessionStoresProvider, roomSummaryPreviewInvalidationProvider, syncImportStateProvider));
        Provider providesSessionSqlDatabaseProvider1 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider1 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider2 = this.sessionStoresProvider;
        this.defaultFilterRepositoryProvider = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider1,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, 9);
        lightweightSettingsStorageProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                6);
        Provider providesUserIdProvider3 = this.providesUserIdProvider;
        // The token chunk persistor is kept as a field because the context, pagination and room
        // start tasks all take it.
        this.tokenChunkEventPersistorProvider = new DefaultSendEventTask_Factory(providesSessionSqlDatabaseProvider1,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, providesUserIdProvider3,
                lightweightSettingsStorageProvider, streamEventsManagerProvider);
        defaultGetContextOfEventTaskProvider = new SqlCryptoStore_Factory((javax.inject.Provider) this.providesRoomAPIProvider,
                (Provider) this.defaultFilterRepositoryProvider, (Provider) this.tokenChunkEventPersistorProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider,
                (javax.inject.Provider) localEchoRepositoryProvider, 6);
        // The event index and redacted content stores each have their own scoped provider on the
        // same files dir and driver factory.
        eventIndexStoreProvider = DoubleCheck.provider(new RealmUserStore_Factory(providesFilesDirProvider,
                providesUserIdProvider3, sqlDriverFactoryProvider, 7));
        redactedContentStoreProvider = DoubleCheck.provider(new PeekRoomSearchTask_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 21));
        backgroundDetectionObserverProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                1);
        // The event indexer is scoped and captures the crypto service delegate from line 415.
        eventIndexerProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, eventIndexStoreProvider,
                redactedContentStoreProvider, this.providesRoomAPIProvider, this.androidCryptoServiceProvider,
                this.globalErrorHandlerProvider, this.matrixCoroutineDispatchersProvider,
                backgroundDetectionObserverProvider, sessionDbPriorityProvider));
        timelineDecryptionSignalProvider = DoubleCheck.provider(TokenChunkEvent$DefaultImpls.INSTANCE);
        Provider providesSessionSqlDatabaseProvider2 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider2 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider3 = this.sessionStoresProvider;
        DelegateFactory androidCryptoServiceProvider = this.androidCryptoServiceProvider;
        DelegateFactory sqlRoomSummaryUpdaterProvider = this.sqlRoomSummaryUpdaterProvider;
        // The timeline decryptor captures two unbound delegates: the crypto service and the room
        // summary updater.
        timelineEventDecryptorProvider = new LocalEchoRepository_Factory(providesSessionSqlDatabaseProvider2,
                providesSessionDbDispatcherProvider2, sessionStoresProvider3, androidCryptoServiceProvider,
                roomSummaryPreviewInvalidationProvider, eventIndexerProvider, timelineDecryptionSignalProvider,
                sqlRoomSummaryUpdaterProvider);
        Provider providesRoomAPIProvider = this.providesRoomAPIProvider;
        DefaultSendEventTask_Factory tokenChunkEventPersistorProvider = this.tokenChunkEventPersistorProvider;
        Provider globalErrorHandlerProvider3 = this.globalErrorHandlerProvider;
        defaultPaginationTaskProvider = new DefaultPaginationTask_Factory(providesRoomAPIProvider,
                tokenChunkEventPersistorProvider, globalErrorHandlerProvider3, sessionDbPriorityProvider);
        DecryptRoomEventUseCase_Factory defaultFilterRepositoryProvider = this.defaultFilterRepositoryProvider;
        Provider errorHandlerProvider;
        // errorHandlerProvider is assigned inside this argument list. It is the same provider as
        // globalErrorHandlerProvider3 and is reused at lines 492 and 498.
        defaultFetchRoomStartTaskProvider = new EventDecryptor_Factory(providesRoomAPIProvider,
                defaultFilterRepositoryProvider, tokenChunkEventPersistorProvider, defaultGetContextOfEventTaskProvider,
                errorHandlerProvider = globalErrorHandlerProvider3, providesSessionSqlDatabaseProvider2,
                providesSessionDbDispatcherProvider2, sessionStoresProvider3, 2);
        defaultFetchTokenAndPaginateTaskProvider = new MentionsFinder_Factory(providesRoomAPIProvider,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                defaultFilterRepositoryProvider, defaultPaginationTaskProvider, globalErrorHandlerProvider3);
        DecryptRoomEventUseCase_Factory eventDecryptionFactory = new DecryptRoomEventUseCase_Factory(this.mXOlmDeviceProvider,
                this.androidCryptoStoreProvider, outgoingKeyRequestManagerProvider, 0);
        defaultGetEventTaskProvider = new RoomEncryptorsStore_Factory((javax.inject.Provider) providesRoomAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider3, (javax.inject.Provider) eventDecryptionFactory, 16);
        Provider storesProvider;
        Provider databaseProvider;
        Provider dispatcherProvider;
        // databaseProvider, dispatcherProvider and storesProvider are assigned inside this
        // argument list. They alias the session database, dispatcher and stores and are reused at
        // lines 495 and 498.
        defaultFetchThreadTimelineTaskProvider = new DefaultSendEventTask_Factory(providesRoomAPIProvider, errorHandlerProvider,
                databaseProvider = providesSessionSqlDatabaseProvider2, dispatcherProvider = providesSessionDbDispatcherProvider2,
                storesProvider = sessionStoresProvider3, defaultGetEventTaskProvider, 4);
        roomDataSourceProvider = new ObjectSigner_Factory(databaseProvider, dispatcherProvider, 28);
        sqlRoomMemberEventHandlerProvider = new DecryptRoomEventUseCase_Factory(this.providesUserIdProvider,
                roomMemberColorCacheProvider, ambiguousDisplayNameCacheProvider, 25);
        // Member loading is scoped and captures both the room summary updater delegate and the
        // crypto service delegate.
        defaultLoadRoomMembersTaskProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(providesRoomAPIProvider,
                databaseProvider, dispatcherProvider, storesProvider, roomDataSourceProvider, syncTokenStoreProvider,
                sqlRoomSummaryUpdaterProvider, sqlRoomMemberEventHandlerProvider, cryptoSessionInfoProvider,
                androidCryptoServiceProvider, errorHandlerProvider));
        Provider providesSessionSqlDatabaseProvider3 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider3 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider4 = this.sessionStoresProvider;
        sqlTimelineEventDataSourceProvider = new DefaultGetPreviewUrlTask_Factory(providesSessionSqlDatabaseProvider3,
                providesSessionDbDispatcherProvider3, sessionStoresProvider4, timelineEventMapperProvider,
                localEchoRepositoryProvider, 8);
        stateEventDataSourceProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider3,
                providesSessionDbDispatcherProvider3, sessionStoresProvider4, 2);
        // A placeholder for the local echo event factory. The timeline service factory at line 514
        // captures it.
        localEchoEventFactoryProvider = new DelegateFactory();
        providesSessionDbTimelineDispatcherProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE$4);
        timelineRedactionSignalProvider = DoubleCheck.provider(TokenChunkEvent$DefaultImpls.INSTANCE$2);
        slidingSyncRoomSubscriptionsProvider = DoubleCheck.provider(SlidingSyncRoomSubscriptions_Factory$InstanceHolder.INSTANCE);
        DefaultTimelineService_Factory timelineServiceFactory = new DefaultTimelineService_Factory(timelineInputProvider,
                defaultGetContextOfEventTaskProvider, timelineEventDecryptorProvider, defaultPaginationTaskProvider,
                defaultFetchRoomStartTaskProvider, defaultFetchTokenAndPaginateTaskProvider,
                defaultFetchThreadTimelineTaskProvider, timelineEventMapperProvider, defaultLoadRoomMembersTaskProvider,
                this.matrixCoroutineDispatchersProvider, sqlTimelineEventDataSourceProvider,
                stateEventDataSourceProvider, localEchoEventFactoryProvider, this.providesRoomAPIProvider,
                this.globalErrorHandlerProvider, this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, providesSessionDbTimelineDispatcherProvider,
                this.sessionStoresProvider, timelineRedactionSignalProvider, timelineDecryptionSignalProvider,
                slidingSyncRoomSubscriptionsProvider);
        // Wrapped in InstanceFactory, so every get() returns this same factory object rather than
        // a new timeline service.
        factoryProvider = InstanceFactory.create(new DefaultTimelineService_Factory_Impl(timelineServiceFactory));
        // A placeholder for the room summary event decryptor. The thread summary helper and the
        // event service capture it.
        roomSummaryEventDecryptorProvider = new DelegateFactory();
        threadSummarySqlHelperProvider = new SessionStores_Factory(this.providesUserIdProvider,
                roomSummaryEventDecryptorProvider, 1);
        Provider providesSessionSqlDatabaseProvider4 = this.providesSessionSqlDatabaseProvider;
        Provider sessionStoresProvider5 = this.sessionStoresProvider;
        DefaultSendEventTask_Factory threadsTaskFactory = new DefaultSendEventTask_Factory(this.providesRoomAPIProvider,
                this.globalErrorHandlerProvider, providesSessionSqlDatabaseProvider4,
                this.providesSessionDbDispatcherProvider, sessionStoresProvider5, threadSummarySqlHelperProvider, 3);
        // The thread services chain in order: the thread task, this factory, the default threads
        // factory, then the Android threads factory that wraps it. Each step takes the one before
        // it.
        KeyInfoEntity threadsServiceFactory = new KeyInfoEntity(defaultFetchThreadTimelineTaskProvider,
                providesSessionSqlDatabaseProvider4, sessionStoresProvider5, threadsTaskFactory);
        InstanceFactory threadsServiceFactoryProvider = InstanceFactory.create(new DefaultThreadsService_Factory_Impl(threadsServiceFactory));
        MarkwonImpl androidThreadsServiceFactory = new MarkwonImpl(threadsServiceFactoryProvider, this.providesSessionSqlDatabaseProvider,
                this.sessionStoresProvider);
        factoryProvider3 = InstanceFactory.create(new AndroidThreadsService_Factory_Impl(androidThreadsServiceFactory));
        // The thread local service factory is wrapped the same way at line 542, so every get()
        // returns one factory object.
        Request$Builder threadsLocalServiceFactory = new Request$Builder(this.providesUserIdProvider,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider,
                this.sessionStoresProvider, timelineEventMapperProvider, 25);
        factoryProvider4 = InstanceFactory.create(new DefaultThreadsLocalService_Factory_Impl(threadsLocalServiceFactory));
        providesDirectoryAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 11));
        roomAliasAvailabilityCheckerProvider = new MyDeviceInfoHolder_Factory((javax.inject.Provider) this.providesUserIdProvider,
                providesDirectoryAPIProvider, (javax.inject.Provider) this.globalErrorHandlerProvider, 9);
        directChatsHelperProvider = new DefaultGetWellknownTask_Factory(this.sessionStoresProvider,
                directRoomsCacheProvider, 5);
        roomSyncEphemeralTemporaryStoreFileProvider = new PeekRoomSearchTask_Factory(providesFilesDirProvider,
                moshiProvider, 29);
        // The read receipt handler is scoped and built from a temporary store file in the session
        // files dir.
        sqlReadReceiptHandlerProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(roomSyncEphemeralTemporaryStoreFileProvider,
                18));
        readReceiptQueueProvider = DoubleCheck.provider(new DraftRepository_Factory(keyValueStoreFactoryProvider,
                this.providesSessionIdProvider, this.providesRoomAPIProvider, this.globalErrorHandlerProvider, 6));
        providesCapabilitiesAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 1));
        // The two media APIs come from the same factory class on the same Retrofit. Only the
        // integer argument differs, so swapping 0 and 1 swaps the two APIs.
        providesUnauthenticatedMediaAPIProvider = DoubleCheck.provider(new MediaModule_ProvidesAuthenticatedMediaAPIFactory(providesRetrofitProvider,
                1));
        providesAuthenticatedMediaAPIProvider = DoubleCheck.provider(new MediaModule_ProvidesAuthenticatedMediaAPIFactory(providesRetrofitProvider,
                0));
        // The well-known task is built on the parent component's OkHttp client, not on the session
        // client from line 241. It therefore does not go through the session's access token
        // provider.
        defaultGetWellknownTaskProvider = new DefaultGetWellknownTask_Factory(okHttpClientProvider,
                retrofitFactoryProvider, 0);
        providesAuthMetadataAPIProvider = DoubleCheck.provider(new Providers$1(providesRetrofitProvider, 29));
        defaultIsAuthenticatedMediaSupportedProvider = DoubleCheck.provider(new DecryptRoomEventUseCase_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, 14));
        Provider providesSessionSqlDatabaseProvider5 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider4 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider6 = this.sessionStoresProvider;
        Provider providesUserIdProvider4;
        // providesUserIdProvider4 is assigned inside this argument list and reused at line 576.
        defaultGetHomeServerCapabilitiesTaskProvider = new MXMegolmEncryptionFactory_Factory(providesCapabilitiesAPIProvider,
                providesUnauthenticatedMediaAPIProvider, providesAuthenticatedMediaAPIProvider,
                providesSessionSqlDatabaseProvider5, providesSessionDbDispatcherProvider4, sessionStoresProvider6,
                this.globalErrorHandlerProvider, defaultGetWellknownTaskProvider,
                providesHomeServerConnectionConfigProvider, providesUserIdProvider4 = this.providesUserIdProvider,
                providesAuthMetadataAPIProvider, defaultIsAuthenticatedMediaSupportedProvider);
        // The capabilities service is not scoped. Each get() pairs the data source with the
        // capabilities task, and both the read-markers task and the file uploader take it.
        defaultHomeServerCapabilitiesServiceProvider = new SessionManager_Factory(homeServerCapabilitiesDataSourceProvider,
                defaultGetHomeServerCapabilitiesTaskProvider, 11);
        defaultSetReadMarkersTaskProvider = new DeviceListManager_Factory(providesSessionSqlDatabaseProvider5,
                providesSessionDbDispatcherProvider4, sessionStoresProvider6, sqlReadReceiptHandlerProvider,
                providesUserIdProvider4, readReceiptQueueProvider, defaultHomeServerCapabilitiesServiceProvider,
                lightweightSettingsStorageProvider, this.matrixCoroutineDispatchersProvider, 5);
        // The identity database has its own scoped provider on the same files dir and driver
        // factory as the other stores.
        Provider identityDatabaseProvider = DoubleCheck.provider(new ObjectSigner_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 17));
        this.sqlIdentityStoreProvider = DoubleCheck.provider(new OlmSessionStore_Factory(identityDatabaseProvider, 10));
        SyncTokenStore_Factory openIdAPIProvider = new SyncTokenStore_Factory(providesRetrofitProvider, 4);
        defaultGetOpenIdTokenTaskProvider = new RoomEncryptorsStore_Factory((javax.inject.Provider) this.providesUserIdProvider,
                (javax.inject.Provider) openIdAPIProvider, (javax.inject.Provider) this.globalErrorHandlerProvider, 9);
        // The identity token task uses the certificate-aware client from line 234, not the session
        // client.
        defaultEnsureIdentityTokenTaskProvider = new OneTimeKeysUploader_Factory(4, this.sqlIdentityStoreProvider,
                defaultGetOpenIdTokenTaskProvider, retrofitFactoryProvider, providesOkHttpClientWithCertificateProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider1 = this.contextProvider;
        androidTemporaryFileCreatorProvider = new TaskExecutor_Factory(contextProvider1, 1);
        androidContentUriResolverProvider = new ImageCompressor_Factory(contextProvider1,
                androidTemporaryFileCreatorProvider, 1);
        androidImageExifTagRemoverProvider = new ImageCompressor_Factory(androidTemporaryFileCreatorProvider,
                this.matrixCoroutineDispatchersProvider);
        // The disabled content scanner is a single cached instance shared by the content URL
        // resolver and DefaultSession.
        disabledContentScannerServiceProvider = DoubleCheck.provider(DisabledContentScannerService_Factory$InstanceHolder.INSTANCE);
        defaultContentUrlResolverProvider = new MyDeviceInfoHolder_Factory((javax.inject.Provider) providesHomeServerConnectionConfigProvider,
                disabledContentScannerServiceProvider,
                (javax.inject.Provider) defaultIsAuthenticatedMediaSupportedProvider, 5);
        Provider globalErrorHandlerProvider4 = this.globalErrorHandlerProvider;
        DeviceListManager_Factory fileUploaderFactory = new DeviceListManager_Factory(providesOkHttpClientProvider,
                globalErrorHandlerProvider4, defaultHomeServerCapabilitiesServiceProvider,
                androidContentUriResolverProvider, this.matrixCoroutineDispatchersProvider,
                androidImageExifTagRemoverProvider, lightweightSettingsStorageProvider,
                defaultContentUrlResolverProvider, moshiProvider, 2);
        // fileUploaderProvider is the same unscoped factory object as fileUploaderFactory.
        fileUploaderProvider = fileUploaderFactory;
        Provider sqlIdentityStoreProvider = this.sqlIdentityStoreProvider;
        identityAccessTokenProvider = new IdentityAccessTokenProvider_Factory(sqlIdentityStoreProvider);
        createRoomBodyBuilderProvider = new DefaultSendEventTask_Factory(defaultEnsureIdentityTokenTaskProvider,
                this.androidCryptoServiceProvider, sqlIdentityStoreProvider, fileUploaderFactory, this.providesUserIdProvider,
                identityAccessTokenProvider);
        // Room creation captures the room summary updater delegate and the crypto service delegate
        // through the body builder from line 607.
        defaultCreateRoomTaskProvider = new RoomKeyBundleSender_Factory(this.providesRoomAPIProvider,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider,
                this.sessionStoresProvider, roomAliasAvailabilityCheckerProvider, directChatsHelperProvider,
                this.sqlRoomSummaryUpdaterProvider, defaultUpdateUserAccountDataTaskProvider,
                defaultSetReadMarkersTaskProvider, createRoomBodyBuilderProvider, globalErrorHandlerProvider4);
        // These three calls must run before line 618. The fields read from there on are not
        // assigned earlier in this constructor, and a field read while still null would be
        // captured as null.
        initialize3(matrixComponent);
        initialize4(matrixComponent);
        initialize5(matrixComponent);
        Provider integrationManagerProvider = this.integrationManagerProvider;
        DefaultGetPreviewUrlTask_Factory defaultCreateWidgetTaskProvider = this.defaultCreateWidgetTaskProvider;
        SqlCryptoStore_Factory widgetFactoryProvider = this.widgetFactoryProvider;
        // The widget manager is scoped and built from fields that are read only after the
        // initialize calls.
        Provider widgetManagerProvider = DoubleCheck.provider(new MxCallFactory_Factory(integrationManagerProvider,
                userAccountDataDataSourceProvider, stateEventDataSourceProvider, defaultCreateWidgetTaskProvider,
                widgetFactoryProvider, this.providesUserIdProvider, 5));
        Provider defaultWidgetURLFormatterProvider = this.defaultWidgetURLFormatterProvider;
        UrlPreviewFetcher_Factory widgetServiceFactory = new UrlPreviewFetcher_Factory(widgetManagerProvider,
                (javax.inject.Provider) defaultWidgetURLFormatterProvider, 23);
        SyncTokenStore_Factory widgetContextFactory = new SyncTokenStore_Factory(this.contextProvider, 29);
        SessionManager_Factory widgetMoshiFactory = new SessionManager_Factory(moshiProvider, widgetContextFactory, 20);
        androidWidgetServiceProvider = new SessionManager_Factory(widgetServiceFactory, widgetMoshiFactory, 19);
        defaultContentUploadStateTrackerProvider = DoubleCheck.provider(new Providers$1(this.matrixCoroutineDispatchersProvider,
                26));
        // The URL checker shares the scoped fallback tracker and the certificate-aware client with
        // the rest of the session.
        Provider homeServerUrlCheckerProvider = DoubleCheck.provider(new GlobalErrorHandler_Factory(providesOkHttpClientWithCertificateProvider,
                homeServerFallbackTrackerProvider, this.matrixCoroutineDispatchersProvider, 2));
        // The homeserver URLs service is scoped. It reads the session id, the parent's session
        // params store, the shared fallback tracker and the checker.
        defaultHomeServerUrlsServiceProvider = DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.providesSessionIdProvider,
                (javax.inject.Provider) sessionParamsStoreProvider,
                (javax.inject.Provider) homeServerFallbackTrackerProvider, homeServerUrlCheckerProvider, 5));
        Provider accountAPIProvider = DoubleCheck.provider(new Providers$1(providesRetrofitProvider, 21));
        Provider globalErrorHandlerProvider5 = this.globalErrorHandlerProvider;
        MyDeviceInfoHolder_Factory accountTaskFactory = new MyDeviceInfoHolder_Factory(accountAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider5,
                (javax.inject.Provider) this.providesUserIdProvider, 4);
        UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider = this.defaultIdentityDisconnectTaskProvider;
        DefaultFileService_Factory cleanupSessionProvider = this.cleanupSessionProvider;
        MXOlmDevice_Factory accountCleanupTaskFactory = new MXOlmDevice_Factory(3, accountAPIProvider, defaultIdentityDisconnectTaskProvider,
                globalErrorHandlerProvider5, cleanupSessionProvider);
        // The account service pairs the account task with the cleanup task, which takes fields
        // read only after the initialize calls.
        defaultAccountServiceProvider = new SessionManager_Factory(accountTaskFactory, accountCleanupTaskFactory, 9);
        Provider callEventProcessorProvider = this.callEventProcessorProvider;
        // The event service captures the room summary event decryptor delegate from line 525.
        defaultEventServiceProvider = new SecretShareManager_Factory(defaultGetEventTaskProvider,
                defaultGetContextOfEventTaskProvider, callEventProcessorProvider, this.sessionStoresProvider,
                roomSummaryEventDecryptorProvider, timelineDecryptionSignalProvider, localEchoRepositoryProvider, 1);
        Provider integrationManagerProvider1 = this.integrationManagerProvider;
        defaultIntegrationManagerServiceProvider = new SyncTokenStore_Factory(integrationManagerProvider1, 2);
        Provider thirdPartyAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 25));
        Provider globalErrorHandlerProvider6 = this.globalErrorHandlerProvider;
        UrlPreviewFetcher_Factory thirdPartyProtocolsTaskFactory = new UrlPreviewFetcher_Factory(thirdPartyAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider6, 20);
        UrlPreviewFetcher_Factory thirdPartyLookupTaskFactory = new UrlPreviewFetcher_Factory(thirdPartyAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider6, 21);
        // The third-party protocols and lookup tasks share one scoped API and differ only by their
        // integer argument.
        defaultThirdPartyServiceProvider = new SessionManager_Factory(thirdPartyProtocolsTaskFactory, thirdPartyLookupTaskFactory, 17);
        Provider voipAPIProvider = DoubleCheck.provider(new Providers$1(providesRetrofitProvider, 24));
        UrlPreviewFetcher_Factory turnServerTaskFactory = new UrlPreviewFetcher_Factory(voipAPIProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider, 14);
        KeystoreSecureStorage_Factory turnServerDataSourceFactory = new KeystoreSecureStorage_Factory(turnServerTaskFactory, 9);
        Provider callSignalingHandlerProvider = this.callSignalingHandlerProvider;
        MxCallFactory_Factory mxCallFactoryProvider = this.mxCallFactoryProvider;
        Provider activeCallHandlerProvider = this.activeCallHandlerProvider;
        // Call signaling is scoped. The turn server data source is not, so each get() on it builds
        // one from the turn server task.
        defaultCallSignalingServiceProvider = DoubleCheck.provider(new OneTimeKeysUploader_Factory((javax.inject.Provider) callSignalingHandlerProvider,
                (javax.inject.Provider) mxCallFactoryProvider, (javax.inject.Provider) activeCallHandlerProvider,
                (Provider) turnServerDataSourceFactory, 2));
        RoomSummaryEventDecryptor_Factory defaultJoinRoomTaskProvider = this.defaultJoinRoomTaskProvider;
        // Joining a space reuses the join-room task field and reads the scoped room summary data
        // source.
        defaultJoinSpaceTaskProvider = new DraftRepository_Factory(defaultJoinRoomTaskProvider,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider,
                roomSummaryDataSourceProvider, 10);
        DelegateFactory defaultRoomGetterProvider = this.defaultRoomGetterProvider;
        // The space getter is built on the room getter delegate field.
        defaultSpaceGetterProvider = new SyncTokenStore_Factory(defaultRoomGetterProvider, 9);
        SqlCryptoStore_Factory defaultPeekRoomTaskProvider = this.defaultPeekRoomTaskProvider;
        PeekRoomSearchTask_Factory defaultResolveRoomStateTaskProvider = this.defaultResolveRoomStateTaskProvider;
        defaultPeekSpaceTaskProvider = new PeekRoomSearchTask_Factory(defaultPeekRoomTaskProvider,
                defaultResolveRoomStateTaskProvider, 28);
        Provider spaceAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 21));
        UrlPreviewFetcher_Factory spaceHierarchyTaskFactory = new UrlPreviewFetcher_Factory(spaceAPIProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider, 19);
        DelegateFactory defaultRoomGetterProvider1 = this.defaultRoomGetterProvider;
        DefaultGetPreviewUrlTask_Factory defaultLeaveRoomTaskProvider = this.defaultLeaveRoomTaskProvider;
        defaultSpaceServiceProvider = new RoomKeyBundleSender_Factory(this.providesUserIdProvider,
                defaultCreateRoomTaskProvider, defaultJoinSpaceTaskProvider, defaultSpaceGetterProvider,
                defaultRoomGetterProvider1, roomSummaryDataSourceProvider, stateEventDataSourceProvider,
                defaultPeekSpaceTaskProvider, spaceHierarchyTaskFactory, defaultLeaveRoomTaskProvider,
                this.matrixCoroutineDispatchersProvider);
        defaultOpenIdServiceProvider = new SyncTokenStore_Factory(defaultGetOpenIdTokenTaskProvider, 3);
        Provider sessionTaskAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 5));
        Provider globalErrorHandlerProvider7 = this.globalErrorHandlerProvider;
        // Both session task factories share one scoped API and differ only by their integer
        // argument, 17 and 16.
        UrlPreviewFetcher_Factory firstSessionTaskFactory = new UrlPreviewFetcher_Factory(sessionTaskAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider7, 17);
        UrlPreviewFetcher_Factory secondSessionTaskFactory = new UrlPreviewFetcher_Factory(sessionTaskAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider7, 16);
        DefaultGetWellknownTask_Factory defaultLightweightSettingsStorageProvider = this.defaultLightweightSettingsStorageProvider;
        OneTimeKeysUploader_Factory sessionTasksServiceFactory = new OneTimeKeysUploader_Factory(this.providesUserIdProvider,
                firstSessionTaskFactory, secondSessionTaskFactory, defaultLightweightSettingsStorageProvider);
        // The send-to-device and stream-events service providers are not scoped and wrap the task
        // and the scoped stream events manager.
        Providers$1 sendToDeviceServiceProvider = new Providers$1(defaultSendToDeviceTaskProvider, 15);
        Providers$1 streamEventsServiceProvider = new Providers$1(streamEventsManagerProvider, 14);
        DelegateFactory defaultSessionProvider = this.defaultSessionProvider;
        InstanceFactory sessionParamsProvider1 = this.sessionParamsProvider;
        Provider workManagerTaskSchedulerProvider = this.workManagerTaskSchedulerProvider;
        Provider providesSessionIdProvider1 = this.providesSessionIdProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider2 = this.matrixCoroutineDispatchersProvider;
        SetFactory setOfSessionLifecycleObserverProvider = this.setOfSessionLifecycleObserverProvider;
        Provider sessionListenersProvider = this.sessionListenersProvider;
        Provider androidRoomServiceProvider = this.androidRoomServiceProvider;
        OneTimeKeysUploader_Factory defaultRoomDirectoryServiceProvider = this.defaultRoomDirectoryServiceProvider;
        Provider androidUserServiceProvider = this.androidUserServiceProvider;
        KeystoreSecureStorage_Factory defaultFederationServiceProvider = this.defaultFederationServiceProvider;
        KeystoreSecureStorage_Factory defaultAdminServiceProvider = this.defaultAdminServiceProvider;
        PeekRoomSearchTask_Factory defaultRedactedContentServiceProvider = this.defaultRedactedContentServiceProvider;
        SessionManager_Factory defaultCacheServiceProvider = this.defaultCacheServiceProvider;
        RoomEncryptorsStore_Factory defaultSignOutServiceProvider = this.defaultSignOutServiceProvider;
        Provider defaultPushRuleServiceProvider = this.defaultPushRuleServiceProvider;
        RoomKeyBundleSender_Factory defaultPushersServiceProvider = this.defaultPushersServiceProvider;
        DefaultTermsService_Factory defaultTermsServiceProvider = this.defaultTermsServiceProvider;
        DefaultSendEventTask_Factory defaultSearchServiceProvider = this.defaultSearchServiceProvider;
        PeekRoomSearchTask_Factory defaultEventIndexServiceProvider = this.defaultEventIndexServiceProvider;
        DefaultFileService_Factory defaultFileServiceProvider = this.defaultFileServiceProvider;
        KeystoreSecureStorage_Factory defaultPermalinkServiceProvider = this.defaultPermalinkServiceProvider;
        DefaultProfileService_Factory defaultProfileServiceProvider = this.defaultProfileServiceProvider;
        DefaultSyncService_Factory defaultSyncServiceProvider = this.defaultSyncServiceProvider;
        OneTimeKeysUploader_Factory defaultMediaServiceProvider = this.defaultMediaServiceProvider;
        Provider defaultContentDownloadStateTrackerProvider = this.defaultContentDownloadStateTrackerProvider;
        Provider defaultIdentityServiceProvider = this.defaultIdentityServiceProvider;
        Provider sessionStateProvider = this.sessionStateProvider;
        // DefaultSession is bound last, because it takes almost every provider built above,
        // including the crypto service and account data delegates. defaultSessionProvider is a
        // field, so factories built earlier can capture it before this call. The delegate wraps a
        // DoubleCheck, so the whole session is a single instance, and setDelegate may run only
        // once for it.
        DelegateFactory.setDelegate(defaultSessionProvider,
                DoubleCheck.provider(new DefaultSession_Factory(sessionParamsProvider1,
                workManagerTaskSchedulerProvider, globalErrorHandlerProvider7, providesSessionIdProvider1,
                matrixCoroutineDispatchersProvider2, setOfSessionLifecycleObserverProvider, sessionListenersProvider,
                androidRoomServiceProvider, defaultRoomDirectoryServiceProvider, androidUserServiceProvider,
                defaultFederationServiceProvider, defaultAdminServiceProvider, defaultRedactedContentServiceProvider,
                defaultCacheServiceProvider, defaultSignOutServiceProvider, defaultPushRuleServiceProvider,
                defaultPushersServiceProvider, defaultTermsServiceProvider, defaultSearchServiceProvider,
                defaultEventIndexServiceProvider, this.androidCryptoServiceProvider, defaultFileServiceProvider,
                defaultPermalinkServiceProvider, defaultProfileServiceProvider, defaultSyncServiceProvider,
                defaultMediaServiceProvider, androidWidgetServiceProvider, defaultContentUrlResolverProvider,
                sessionParamsStoreProvider, defaultContentUploadStateTrackerProvider, defaultTypingUsersTrackerProvider,
                defaultContentDownloadStateTrackerProvider, defaultHomeServerCapabilitiesServiceProvider,
                defaultHomeServerUrlsServiceProvider, defaultSessionAccountDataServiceProvider,
                defaultEncryptedAccountDataServiceProvider, defaultSharedSecretStorageServiceProvider,
                defaultAccountServiceProvider, defaultEventServiceProvider, disabledContentScannerServiceProvider,
                defaultIdentityServiceProvider, defaultIntegrationManagerServiceProvider,
                defaultThirdPartyServiceProvider, defaultCallSignalingServiceProvider, defaultSpaceServiceProvider,
                defaultOpenIdServiceProvider, sessionTasksServiceFactory, sendToDeviceServiceProvider,
                streamEventsServiceProvider, providesOkHttpClientWithCertificateProvider,
                providesOkHttpClientProvider, sessionStateProvider)));
    }
}
