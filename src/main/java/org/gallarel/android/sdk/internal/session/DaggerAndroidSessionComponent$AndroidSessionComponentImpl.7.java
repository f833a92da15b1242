package org.gallarel.android.sdk.internal.session;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers$1;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor_Factory;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice_Factory;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.OneTimeKeysUploader_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomKeyBundleSender_Factory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask_Factory;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler_Factory;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomService_Factory;
import org.gallarel.android.sdk.internal.session.room.mentions.MentionsFinder_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor_Factory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncService_Factory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI$DefaultImpls;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;

public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {
    public Provider activeCallHandlerProvider;
    public Provider androidRoomServiceProvider;
    public Provider androidUserServiceProvider;
    public DefaultFileService_Factory cleanupSessionProvider;
    public KeystoreSecureStorage_Factory defaultAdminServiceProvider;
    public SessionManager_Factory defaultCacheServiceProvider;
    public SqlRoomSummaryUpdater_Factory defaultCreateLocalRoomTaskProvider;
    public DefaultGetPreviewUrlTask_Factory defaultCreateWidgetTaskProvider;
    public DecryptRoomEventUseCase_Factory defaultDeleteLocalRoomTaskProvider;
    public PeekRoomSearchTask_Factory defaultDeleteRoomAliasTaskProvider;
    public PeekRoomSearchTask_Factory defaultEventIndexServiceProvider;
    public KeystoreSecureStorage_Factory defaultFederationServiceProvider;
    public SqlCryptoStore_Factory defaultFetchUnignoredContentTaskProvider;
    public OneTimeKeysUploader_Factory defaultGetCurrentFilterTaskProvider;
    public PeekRoomSearchTask_Factory defaultGetPublicRoomTaskProvider;
    public SessionManager_Factory defaultGetRawPreviewUrlTaskProvider;
    public PeekRoomSearchTask_Factory defaultGetRoomDirectoryVisibilityTaskProvider;
    public DecryptRoomEventUseCase_Factory defaultGetRoomIdByAliasTaskProvider;
    public UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider;
    public RoomSummaryEventDecryptor_Factory defaultJoinRoomTaskProvider;
    public PeekRoomSearchTask_Factory defaultKnockRoomTaskProvider;
    public DefaultGetPreviewUrlTask_Factory defaultLeaveRoomTaskProvider;
    public DefaultGetWellknownTask_Factory defaultLightweightSettingsStorageProvider;
    public SyncTokenStore_Factory defaultMarkAllRoomsReadTaskProvider;
    public OneTimeKeysUploader_Factory defaultMediaServiceProvider;
    public Provider defaultNetworkConnectivityCheckerProvider;
    public PeekRoomSearchTask_Factory defaultPeekRoomMessagesTaskProvider;
    public SqlCryptoStore_Factory defaultPeekRoomTaskProvider;
    public DefaultProfileService_Factory defaultProfileServiceProvider;
    public Provider defaultPushRuleServiceProvider;
    public RoomKeyBundleSender_Factory defaultPushersServiceProvider;
    public PeekRoomSearchTask_Factory defaultRedactedContentServiceProvider;
    public DefaultGetWellknownTask_Factory defaultReportUserTaskProvider;
    public PeekRoomSearchTask_Factory defaultResolveRoomStateTaskProvider;
    public OneTimeKeysUploader_Factory defaultRoomDirectoryServiceProvider;
    public DelegateFactory defaultRoomGetterProvider;
    public DefaultSendEventTask_Factory defaultSearchServiceProvider;
    public MyDeviceInfoHolder_Factory defaultSearchTaskProvider;
    public UrlPreviewFetcher_Factory defaultSearchUserTaskProvider;
    public DelegateFactory defaultSessionProvider;
    public RoomEncryptorsStore_Factory defaultSignOutServiceProvider;
    public DefaultSyncService_Factory defaultSyncServiceProvider;
    public DefaultSyncTask_Factory defaultSyncTaskProvider;
    public DefaultTermsService_Factory defaultTermsServiceProvider;
    public RoomEncryptorsStore_Factory defaultUpdateBreadcrumbsTaskProvider;
    public DeviceListManager_Factory defaultUpdateIgnoredUserIdsTaskProvider;
    public Provider eventDecryptorProvider;
    public ObjectSigner_Factory homeServerPingerProvider;
    public DefaultGetWellknownTask_Factory initialSyncResponseParserProvider;
    public DecryptRoomEventUseCase_Factory mediaAPIProvider;
    public Provider peekedRoomManagerProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider;
    public Provider profileSyncHandlerProvider;
    public Providers$1 providesClearCacheTaskProvider;
    public SessionManager_Factory providesDownloadsCacheDirProvider;
    public Provider providesFilterApiProvider;
    public SyncTokenStore_Factory providesPushRulesApiProvider;
    public Provider providesSyncAPIProvider;
    public KeystoreSecureStorage_Factory pushRuleFinderProvider;
    public RealmUserStore_Factory realmUserStoreProvider;
    public Provider roomChangeMembershipStateDataSourceProvider;
    public Provider sessionListenersProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManagerProvider;
    public Provider sessionStateProvider;
    public Provider shieldSummaryUpdaterProvider;

    /**
     * Builds the sync, user, room, directory, sign-out, pusher, search, profile and media
     * factories from the providers created by the earlier initialization steps.
     */
    public final void initialize5(DaggerMatrixComponent$MatrixComponentImpl impl) {
        // Fields copied into locals must already be assigned, either by earlier initialization
        // steps or higher up in this method. A field read before its assignment hands the factory
        // null or an older value, and the factory keeps that reference.
        Provider defaultPushRuleServiceProvider = this.defaultPushRuleServiceProvider;
        KeystoreSecureStorage_Factory pushRuleFinderProvider = this.pushRuleFinderProvider;
        Provider eventDecryptorProvider = this.eventDecryptorProvider;
        RealmUserStore_Factory userDataSourceProvider = this.userDataSourceProvider;
        // Locals like this are declared without a value and assigned inside the first argument
        // list that uses them. Java evaluates arguments left to right, so later arguments and
        // statements see the assigned value. A use moved above that assignment does not compile.
        Provider providesUserIdProvider;
        // This push-processing task is kept in no field; sync response handling is its only
        // consumer in this method.
        DefaultGetPreviewUrlTask_Factory processEventForPushTask = new DefaultGetPreviewUrlTask_Factory(defaultPushRuleServiceProvider,
                pushRuleFinderProvider, providesUserIdProvider = this.providesUserIdProvider, eventDecryptorProvider,
                userDataSourceProvider, 4);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManagerProvider = this.sessionManagerProvider;
        Provider sessionListenersProvider = this.sessionListenersProvider;
        SqlRoomSyncHandler_Factory sqlRoomSyncHandlerProvider = this.sqlRoomSyncHandlerProvider;
        RoomSummaryEventDecryptor_Factory sqlUserAccountDataSyncHandlerProvider = this.sqlUserAccountDataSyncHandlerProvider;
        Provider profileSyncHandlerProvider = this.profileSyncHandlerProvider;
        DefaultCrossSigningService_Factory syncResponsePostTreatmentAggregatorHandlerProvider = this.syncResponsePostTreatmentAggregatorHandlerProvider;
        Provider sessionStoresProvider;
        SyncResponseHandler_Factory syncResponseHandler = new SyncResponseHandler_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, sessionStoresProvider = this.sessionStoresProvider,
                this.providesSessionIdProvider, sessionManagerProvider, sessionListenersProvider,
                sqlRoomSyncHandlerProvider, sqlUserAccountDataSyncHandlerProvider, profileSyncHandlerProvider,
                sqlRoomSummaryUpdaterProvider, syncResponsePostTreatmentAggregatorHandlerProvider,
                this.androidCryptoServiceProvider, processEventForPushTask, defaultPushRuleServiceProvider,
                this.matrixCoroutineDispatchersProvider, this.matrixConfigurationProvider);
        // The sliding sync task and the sync task re-read this field further down. This assignment
        // must stay above those reads, or they pick up the previous value.
        this.syncResponseHandlerProvider = syncResponseHandler;
        Provider providesSyncAPIProvider = this.providesSyncAPIProvider;
        SqlCryptoStore_Factory fetchUnignoredContentTask = defaultFetchUnignoredContentTaskProvider = new SqlCryptoStore_Factory((javax.inject.Provider) providesSyncAPIProvider,
                (javax.inject.Provider) this.providesRoomAPIProvider, (Provider) syncResponseHandler,
                (javax.inject.Provider) sessionStoresProvider, (javax.inject.Provider) this.globalErrorHandlerProvider,
                7);
        DelegateFactory unIgnoredContentRecovererProvider = this.unIgnoredContentRecovererProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider = this.pendingUnIgnoreStoreProvider;
        // This binds the recoverer that other factories can already hold through
        // unIgnoredContentRecovererProvider. Dagger's DelegateFactory accepts a delegate only once
        // and throws if it is set again. Its get() also throws until this call has run, so nothing
        // may ask it for an instance earlier.
        DelegateFactory.setDelegate(unIgnoredContentRecovererProvider,
                new OneTimeKeysUploader_Factory((javax.inject.Provider) providesUserIdProvider,
                (javax.inject.Provider) pendingUnIgnoreStoreProvider, (javax.inject.Provider) taskExecutorProvider,
                (Provider) fetchUnignoredContentTask, 9));
        RealmUserStore_Factory userDataSourceProvider1 = this.userDataSourceProvider;
        UrlPreviewFetcher_Factory defaultSearchUserTaskProvider = this.defaultSearchUserTaskProvider;
        DeviceListManager_Factory defaultUpdateIgnoredUserIdsTaskProvider = this.defaultUpdateIgnoredUserIdsTaskProvider;
        DefaultGetWellknownTask_Factory defaultReportUserTaskProvider = this.defaultReportUserTaskProvider;
        // The field is re-read after setDelegate, so the user service factory receives the same
        // DelegateFactory whose delegate was just bound.
        DelegateFactory unIgnoredContentRecovererProvider1 = this.unIgnoredContentRecovererProvider;
        MxCallFactory_Factory userServiceFactory = new MxCallFactory_Factory(userDataSourceProvider1,
                defaultSearchUserTaskProvider, defaultUpdateIgnoredUserIdsTaskProvider, defaultReportUserTaskProvider,
                defaultGetProfileInfoTaskProvider, unIgnoredContentRecovererProvider1, 4);
        // DoubleCheck gives one user service per component. userLookupFactory below takes this
        // scoped provider, so lookups reuse that instance.
        Provider userServiceProvider = androidUserServiceProvider = DoubleCheck.provider(new SessionManager_Factory(userServiceFactory,
                userDataSourceProvider1, 18));
        Provider providesUserIdProvider1;
        UrlPreviewFetcher_Factory userLookupFactory = new UrlPreviewFetcher_Factory((javax.inject.Provider) (providesUserIdProvider1 = this.providesUserIdProvider),
                userServiceProvider, 18);
        Provider providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider1;
        DelegateFactory androidCryptoServiceProvider;
        // The room service assembly further down reads this field back, so this assignment has to
        // come first. The same holds for every this.default...TaskProvider assigned between here
        // and that assembly.
        this.defaultCreateLocalRoomTaskProvider = new SqlRoomSummaryUpdater_Factory(providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider1 = this.sessionStoresProvider, sqlRoomMemberEventHandlerProvider,
                sqlRoomSummaryUpdaterProvider, createRoomBodyBuilderProvider,
                androidCryptoServiceProvider = this.androidCryptoServiceProvider, userLookupFactory, 4);
        this.defaultDeleteLocalRoomTaskProvider = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, sessionStoresProvider1, 23);
        Provider roomChangeMembershipStateDataSourceProvider = this.roomChangeMembershipStateDataSourceProvider;
        Provider providesRoomAPIProvider;
        DeviceListManager_Factory defaultSetReadMarkersTaskProvider;
        Provider globalErrorHandlerProvider;
        this.defaultJoinRoomTaskProvider = new RoomSummaryEventDecryptor_Factory(providesRoomAPIProvider = this.providesRoomAPIProvider,
                defaultSetReadMarkersTaskProvider = this.defaultSetReadMarkersTaskProvider,
                providesSessionSqlDatabaseProvider, providesSessionDbDispatcherProvider, sessionStoresProvider1,
                this.matrixCoroutineDispatchersProvider, roomChangeMembershipStateDataSourceProvider,
                globalErrorHandlerProvider = this.globalErrorHandlerProvider, androidCryptoServiceProvider,
                providesCryptoCoroutineScopeProvider, 1);
        // Several PeekRoomSearchTask_Factory instances in this method have the same class and
        // often the same two inputs. Only the trailing number and the field each lands in tell
        // them apart, so keep each number with its field.
        this.defaultKnockRoomTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 12);
        this.defaultMarkAllRoomsReadTaskProvider = new SyncTokenStore_Factory(defaultSetReadMarkersTaskProvider, 15);
        RealmUserStore_Factory breadcrumbsStoreFactory = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, sessionStoresProvider1, 11);
        this.defaultUpdateBreadcrumbsTaskProvider = new RoomEncryptorsStore_Factory((Provider) breadcrumbsStoreFactory,
                (javax.inject.Provider) defaultUpdateUserAccountDataTaskProvider,
                (javax.inject.Provider) sessionStoresProvider1, 18);
        Provider providesDirectoryAPIProvider;
        DecryptRoomEventUseCase_Factory getRoomIdByAliasTask = this.defaultGetRoomIdByAliasTaskProvider = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider,
                providesDirectoryAPIProvider = this.providesDirectoryAPIProvider, globalErrorHandlerProvider, 22);
        this.defaultDeleteRoomAliasTaskProvider = new PeekRoomSearchTask_Factory(providesDirectoryAPIProvider,
                globalErrorHandlerProvider, 1);
        PeekRoomSearchTask_Factory resolveRoomStateTask = this.defaultResolveRoomStateTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 19);
        PeekRoomSearchTask_Factory getRoomDirectoryVisibilityTask = this.defaultGetRoomDirectoryVisibilityTaskProvider = new PeekRoomSearchTask_Factory(providesDirectoryAPIProvider,
                globalErrorHandlerProvider, 4);
        PeekRoomSearchTask_Factory getPublicRoomTask = this.defaultGetPublicRoomTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 3);
        ObjectSigner_Factory roomLookupTaskFactory = new ObjectSigner_Factory(providesRoomAPIProvider, globalErrorHandlerProvider,
                27);
        // This uses the alias, directory visibility, public room and resolve state tasks assigned
        // just above. Those assignments must stay ahead of this line.
        this.defaultPeekRoomTaskProvider = new SqlCryptoStore_Factory((javax.inject.Provider) getRoomIdByAliasTask,
                (javax.inject.Provider) getRoomDirectoryVisibilityTask, (javax.inject.Provider) getPublicRoomTask, (Provider) roomLookupTaskFactory,
                (Provider) resolveRoomStateTask, 4);
        Provider providesSyncAPIProvider1 = this.providesSyncAPIProvider;
        SqlRoomSyncHandler_Factory sqlRoomSyncHandlerProvider1 = this.sqlRoomSyncHandlerProvider;
        DefaultCrossSigningService_Factory syncResponsePostTreatmentAggregatorHandlerProvider1 = this.syncResponsePostTreatmentAggregatorHandlerProvider;
        // This is scoped, so the room service holds a single room sync task per component.
        Provider roomSyncTaskProvider = DoubleCheck.provider(new EventDecryptor_Factory(providesSyncAPIProvider1,
                globalErrorHandlerProvider, sqlRoomSyncHandlerProvider1,
                syncResponsePostTreatmentAggregatorHandlerProvider1, providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, sessionStoresProvider1, providesUserIdProvider1, 4));
        Provider providesRoomAPIProvider1;
        Provider globalErrorHandlerProvider1;
        Provider providesSessionSqlDatabaseProvider1;
        Provider providesSessionDbDispatcherProvider1;
        Provider sessionStoresProvider2;
        MxCallFactory_Factory paginationFactory = new MxCallFactory_Factory(providesRoomAPIProvider1 = this.providesRoomAPIProvider,
                defaultPaginationTaskProvider, globalErrorHandlerProvider1 = this.globalErrorHandlerProvider,
                providesSessionSqlDatabaseProvider1 = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider1 = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider2 = this.sessionStoresProvider, 2);
        RealmUserStore_Factory roomStoreFactory = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider1,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, 3);
        Provider roomChangeMembershipStateDataSourceProvider1 = this.roomChangeMembershipStateDataSourceProvider;
        Provider roomSummaryDataSourceProvider;
        DefaultGetPreviewUrlTask_Factory leaveRoomTask = new DefaultGetPreviewUrlTask_Factory(providesRoomAPIProvider1,
                globalErrorHandlerProvider1, stateEventDataSourceProvider,
                roomSummaryDataSourceProvider = this.roomSummaryDataSourceProvider,
                roomChangeMembershipStateDataSourceProvider1, 6);
        defaultLeaveRoomTaskProvider = leaveRoomTask;
        PeekRoomSearchTask_Factory roomApiTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider1, globalErrorHandlerProvider1, 13);
        Provider eventIndexStoreProvider;
        PeekRoomSearchTask_Factory eventIndexService = defaultEventIndexServiceProvider = new PeekRoomSearchTask_Factory(eventIndexerProvider,
                eventIndexStoreProvider = this.eventIndexStoreProvider, 27);
        SyncTokenStore_Factory providesPushRulesApiProvider = this.providesPushRulesApiProvider;
        MentionsFinder_Factory mentionsFinderFactory = new MentionsFinder_Factory(this.providesUserIdProvider,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, eventIndexStoreProvider, eventIndexService,
                providesPushRulesApiProvider, globalErrorHandlerProvider1);
        // These locals shadow fields of the same name. From here on, an unqualified name means the
        // value captured now, not any later reassignment of the field.
        SqlRoomSummaryUpdater_Factory defaultCreateLocalRoomTaskProvider = this.defaultCreateLocalRoomTaskProvider;
        DecryptRoomEventUseCase_Factory defaultDeleteLocalRoomTaskProvider = this.defaultDeleteLocalRoomTaskProvider;
        RoomSummaryEventDecryptor_Factory defaultJoinRoomTaskProvider = this.defaultJoinRoomTaskProvider;
        PeekRoomSearchTask_Factory defaultKnockRoomTaskProvider = this.defaultKnockRoomTaskProvider;
        SyncTokenStore_Factory defaultMarkAllRoomsReadTaskProvider = this.defaultMarkAllRoomsReadTaskProvider;
        RoomEncryptorsStore_Factory defaultUpdateBreadcrumbsTaskProvider = this.defaultUpdateBreadcrumbsTaskProvider;
        DecryptRoomEventUseCase_Factory defaultGetRoomIdByAliasTaskProvider = this.defaultGetRoomIdByAliasTaskProvider;
        PeekRoomSearchTask_Factory defaultDeleteRoomAliasTaskProvider = this.defaultDeleteRoomAliasTaskProvider;
        PeekRoomSearchTask_Factory defaultResolveRoomStateTaskProvider = this.defaultResolveRoomStateTaskProvider;
        SqlCryptoStore_Factory defaultPeekRoomTaskProvider = this.defaultPeekRoomTaskProvider;
        Provider peekedRoomManagerProvider = this.peekedRoomManagerProvider;
        DelegateFactory defaultRoomGetterProvider = this.defaultRoomGetterProvider;
        // Many of these arguments share a static type, so swapping two of them still compiles. The
        // order must follow the DefaultRoomService_Factory constructor parameter for parameter.
        DefaultRoomService_Factory roomServiceFactory = new DefaultRoomService_Factory(providesSessionSqlDatabaseProvider1,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, defaultCreateRoomTaskProvider,
                defaultCreateLocalRoomTaskProvider, defaultDeleteLocalRoomTaskProvider, defaultJoinRoomTaskProvider,
                defaultKnockRoomTaskProvider, defaultMarkAllRoomsReadTaskProvider, defaultUpdateBreadcrumbsTaskProvider,
                defaultGetRoomIdByAliasTaskProvider, defaultDeleteRoomAliasTaskProvider,
                defaultResolveRoomStateTaskProvider, defaultPeekRoomTaskProvider, peekedRoomManagerProvider, roomSyncTaskProvider,
                paginationFactory, roomStoreFactory, defaultRoomGetterProvider, roomSummaryDataSourceProvider,
                roomChangeMembershipStateDataSourceProvider1, leaveRoomTask, roomApiTaskFactory,
                defaultHomeServerCapabilitiesServiceProvider, sqlRoomSummaryUpdaterProvider,
                slidingSyncRoomSubscriptionsProvider, localEchoEventFactoryProvider, mentionsFinderFactory);
        // No local of this name is declared, so unqualified assignments like this one write the
        // field. The same applies to the other bare assignments in this method.
        androidRoomServiceProvider = DoubleCheck.provider(new SessionManager_Factory(roomServiceFactory,
                roomSummaryDataSourceProvider, 13));
        Provider globalErrorHandlerProvider2;
        PeekRoomSearchTask_Factory roomDirectoryTaskFactory = new PeekRoomSearchTask_Factory(this.providesDirectoryAPIProvider,
                globalErrorHandlerProvider2 = this.globalErrorHandlerProvider, 5);
        PeekRoomSearchTask_Factory defaultGetPublicRoomTaskProvider = this.defaultGetPublicRoomTaskProvider;
        PeekRoomSearchTask_Factory defaultGetRoomDirectoryVisibilityTaskProvider = this.defaultGetRoomDirectoryVisibilityTaskProvider;
        defaultRoomDirectoryServiceProvider = new OneTimeKeysUploader_Factory(defaultGetPublicRoomTaskProvider,
                defaultGetRoomDirectoryVisibilityTaskProvider, roomDirectoryTaskFactory, roomAliasAvailabilityCheckerProvider, 7);
        DecryptRoomEventUseCase_Factory federationApiFactory = new DecryptRoomEventUseCase_Factory(okHttpClientProvider,
                sessionParamsProvider, this.retrofitFactoryProvider, 8);
        KeystoreSecureStorage_Factory federationTaskFactory = new KeystoreSecureStorage_Factory(federationApiFactory, 5);
        defaultFederationServiceProvider = new KeystoreSecureStorage_Factory(federationTaskFactory, 4);
        Provider providesRetrofitProvider;
        Providers$1 adminApiProvider = new Providers$1(providesRetrofitProvider = this.providesRetrofitProvider, 22);
        RoomEncryptorsStore_Factory adminTaskFactory = new RoomEncryptorsStore_Factory((Provider) adminApiProvider,
                (javax.inject.Provider) this.providesUserIdProvider,
                (javax.inject.Provider) globalErrorHandlerProvider2, 7);
        defaultAdminServiceProvider = new KeystoreSecureStorage_Factory(adminTaskFactory, 8);
        defaultRedactedContentServiceProvider = new PeekRoomSearchTask_Factory(redactedContentStoreProvider,
                eventIndexerProvider, 20);
        // This is stored in the field and also kept in a local. The cache service uses the local,
        // and the cleanup session re-reads the field below, so both get the same factory object.
        Providers$1 clearCacheTask = this.providesClearCacheTaskProvider = new Providers$1(this.providesSessionSqlDatabaseProvider,
                23);
        defaultCacheServiceProvider = new SessionManager_Factory(clearCacheTask, taskExecutorProvider, 10);
        // This is scoped, so the sign-out task and the sign-in-again task share one sign-out api
        // instance.
        Provider signOutApiProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 20));
        Providers$1 cryptoDatabaseFactory = new Providers$1(providesCryptoSqlDatabaseProvider, 1);
        // This chain builds the key-value store factory passed only to the cleanup session. This
        // SessionState_Factory is a separate, unscoped factory, not the scoped
        // sessionStateProvider set later.
        SessionState_Factory sessionStateFactory = new SessionState_Factory(2);
        SessionManager_Factory contextStoreFactory = new SessionManager_Factory(contextProvider, sessionStateFactory, 1);
        KeystoreSecureStorage_Factory secureStorageFactory = new KeystoreSecureStorage_Factory(contextStoreFactory, 0);
        SessionManager_Factory keyValueStoreFactory = new SessionManager_Factory(keyValueStoreFactoryProvider, secureStorageFactory, 5);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManagerProvider1 = this.sessionManagerProvider;
        Providers$1 providesClearCacheTaskProvider = this.providesClearCacheTaskProvider;
        SessionManager_Factory providesDownloadsCacheDirProvider = this.providesDownloadsCacheDirProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionParamsStoreProvider;
        Provider workManagerTaskSchedulerProvider;
        Provider providesSessionIdProvider;
        // The result is stored in cleanupSessionProvider and handed to the sign-out task, so both
        // refer to the same factory object.
        DefaultFileService_Factory cleanupSession = new DefaultFileService_Factory(workManagerTaskSchedulerProvider = this.workManagerTaskSchedulerProvider,
                providesSessionIdProvider = this.providesSessionIdProvider, sessionManagerProvider1,
                sessionParamsStoreProvider = this.sessionParamsStoreProvider, providesClearCacheTaskProvider, cryptoDatabaseFactory,
                providesFilesDirProvider, providesDownloadsCacheDirProvider, keyValueStoreFactory, providesUserMd5Provider);
        cleanupSessionProvider = cleanupSession;
        UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider = this.defaultIdentityDisconnectTaskProvider;
        Provider globalErrorHandlerProvider3;
        OneTimeKeysUploader_Factory signOutTaskFactory = new OneTimeKeysUploader_Factory(8, signOutApiProvider, cleanupSession,
                globalErrorHandlerProvider3 = this.globalErrorHandlerProvider, defaultIdentityDisconnectTaskProvider);
        MXOlmDevice_Factory signInAgainTaskFactory = new MXOlmDevice_Factory(7, signOutApiProvider, sessionParamsStoreProvider,
                sessionParamsProvider, globalErrorHandlerProvider3);
        defaultSignOutServiceProvider = new RoomEncryptorsStore_Factory(signOutTaskFactory, signInAgainTaskFactory,
                sessionParamsStoreProvider, 17);
        SyncTokenStore_Factory pushersApiFactory = new SyncTokenStore_Factory(this.providesRetrofitProvider, 8);
        Provider providesSessionSqlDatabaseProvider2;
        Provider providesSessionDbDispatcherProvider2;
        Provider sessionStoresProvider3;
        DefaultAddPusherTask_Factory addPusherTask = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2 = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider2 = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider3 = this.sessionStoresProvider, globalErrorHandlerProvider3, 1);
        Providers$1 retrofitFactoryProvider;
        ObjectSigner_Factory pushGatewayTask = new ObjectSigner_Factory(retrofitFactoryProvider = this.retrofitFactoryProvider,
                okHttpClientProvider, 26);
        // These pusher tasks take identical inputs and differ only by their trailing number. The
        // pushers service receives them by position: add, gateway, then 0, 3, 2. Same-typed
        // arguments put in the wrong order would still compile.
        DefaultAddPusherTask_Factory pushersTask0 = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                globalErrorHandlerProvider3, 0);
        DefaultAddPusherTask_Factory pushersTask3 = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                globalErrorHandlerProvider3, 3);
        DefaultAddPusherTask_Factory pushersTask2 = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                globalErrorHandlerProvider3, 2);
        defaultPushersServiceProvider = new RoomKeyBundleSender_Factory(workManagerTaskSchedulerProvider,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                providesSessionIdProvider, addPusherTask, pushGatewayTask, pushersTask0, pushersTask3, pushersTask2, taskExecutorProvider);
        // The terms api is built on the certificate-aware client rather than the default one, and
        // it is scoped to a single instance.
        Provider termsApiProvider = DoubleCheck.provider(new DefaultGetWellknownTask_Factory(providesOkHttpClientWithCertificateProvider,
                retrofitFactoryProvider, 4));
        defaultTermsServiceProvider = new DefaultTermsService_Factory(providesOkHttpClientWithCertificateProvider,
                userAccountDataDataSourceProvider, termsApiProvider, this.retrofitFactoryProvider,
                defaultGetOpenIdTokenTaskProvider, defaultUpdateUserAccountDataTaskProvider);
        // This is scoped like the other api providers wrapped in DoubleCheck here, so search task
        // calls share one api object.
        Provider searchApiProvider = DoubleCheck.provider(new SyncTokenStore_Factory(this.providesRetrofitProvider, 19));
        Provider sessionStoresProvider4;
        this.defaultSearchTaskProvider = new MyDeviceInfoHolder_Factory(searchApiProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider,
                (javax.inject.Provider) (sessionStoresProvider4 = this.sessionStoresProvider), 10);
        // The scoped index search provider takes sessionStoresProvider4, the local captured just
        // above, so it sees the same stores provider as the search task.
        Provider eventIndexSearchProvider = DoubleCheck.provider(new RealmUserStore_Factory(this.eventIndexStoreProvider,
                eventIndexerProvider, sessionStoresProvider4, 8));
        PeekRoomSearchTask_Factory defaultPeekRoomMessagesTaskProvider = this.defaultPeekRoomMessagesTaskProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider;
        PeekRoomSearchTask_Factory peekRoomSearchFactory = new PeekRoomSearchTask_Factory(defaultPeekRoomMessagesTaskProvider,
                matrixCoroutineDispatchersProvider = this.matrixCoroutineDispatchersProvider, 0);
        MyDeviceInfoHolder_Factory defaultSearchTaskProvider = this.defaultSearchTaskProvider;
        Provider peekedRoomManagerProvider1 = this.peekedRoomManagerProvider;
        Provider sessionStoresProvider5;
        defaultSearchServiceProvider = new DefaultSendEventTask_Factory(defaultSearchTaskProvider, eventIndexSearchProvider,
                eventIndexerProvider, sessionStoresProvider5 = this.sessionStoresProvider, peekedRoomManagerProvider1,
                peekRoomSearchFactory);
        Provider providesProfileAPIProvider;
        Provider providesSessionSqlDatabaseProvider3;
        Provider globalErrorHandlerProvider4;
        Provider providesSessionDbDispatcherProvider3;
        DefaultGetPreviewUrlTask_Factory profileDbTask3;
        profileDbTask3 = new DefaultGetPreviewUrlTask_Factory(providesProfileAPIProvider = this.providesProfileAPIProvider,
                providesSessionSqlDatabaseProvider3 = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider3 = this.providesSessionDbDispatcherProvider, sessionStoresProvider5,
                globalErrorHandlerProvider4 = this.globalErrorHandlerProvider, 3);
        // The profile tasks share one api and one error handler, and differ only by trailing
        // number. The profile service takes them by position, for example ObjectSigner_Factory 21,
        // 20, 22, 18, then 19. Same-typed arguments swapped there would still compile.
        ObjectSigner_Factory profileApiTask21 = new ObjectSigner_Factory(providesProfileAPIProvider,
                globalErrorHandlerProvider4, 21);
        ObjectSigner_Factory profileApiTask20 = new ObjectSigner_Factory(providesProfileAPIProvider,
                globalErrorHandlerProvider4, 20);
        ObjectSigner_Factory profileApiTask22 = new ObjectSigner_Factory(providesProfileAPIProvider,
                globalErrorHandlerProvider4, 22);
        ObjectSigner_Factory profileApiTask18 = new ObjectSigner_Factory(providesProfileAPIProvider,
                globalErrorHandlerProvider4, 18);
        DefaultGetPreviewUrlTask_Factory profileDbTask1 = new DefaultGetPreviewUrlTask_Factory(providesProfileAPIProvider,
                providesSessionSqlDatabaseProvider3, providesSessionDbDispatcherProvider3, sessionStoresProvider5,
                globalErrorHandlerProvider4, 1);
        DecryptRoomEventUseCase_Factory profileStoreTask = new DecryptRoomEventUseCase_Factory(providesProfileAPIProvider,
                sessionStoresProvider5, globalErrorHandlerProvider4, 19);
        DefaultGetPreviewUrlTask_Factory profileDbTask2 = new DefaultGetPreviewUrlTask_Factory(providesProfileAPIProvider,
                providesSessionSqlDatabaseProvider3, providesSessionDbDispatcherProvider3, sessionStoresProvider5,
                globalErrorHandlerProvider4, 2);
        ObjectSigner_Factory profileApiTask19 = new ObjectSigner_Factory(providesProfileAPIProvider, globalErrorHandlerProvider4, 19);
        // realmUserStoreProvider is assigned here and read back by the sliding sync task and the
        // sync task below. This profile block must therefore stay ahead of both.
        RealmUserStore_Factory realmUserStore = this.realmUserStoreProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider3,
                providesSessionDbDispatcherProvider3, sessionStoresProvider5, 0);
        defaultProfileServiceProvider = new DefaultProfileService_Factory(taskExecutorProvider,
                providesSessionSqlDatabaseProvider3, providesSessionDbDispatcherProvider3, sessionStoresProvider5,
                matrixCoroutineDispatchersProvider, profileDbTask3, defaultGetProfileInfoTaskProvider, profileApiTask21, profileApiTask20,
                profileApiTask22, profileApiTask18, profileDbTask1, profileStoreTask, profileDbTask2, profileApiTask19, realmUserStore, fileUploaderProvider,
                extendedProfileCacheProvider);
        // DoubleCheck memoizes, so the one tracker behind this field is shared by the sliding sync
        // task, the sync task and the sync service. Wrapping each use in its own DoubleCheck would
        // give each consumer a separate tracker.
        this.syncRequestStateTrackerProvider = DoubleCheck.provider(SyncAPI$DefaultImpls.INSTANCE$1);
        // A fresh, empty DelegateFactory is stored here so the sliding sync task and the sync task
        // below can capture it before the session object exists. Calling get() on it before a
        // delegate is set throws IllegalStateException. Neither factory may be asked for an
        // instance until that delegate is in place.
        this.defaultSessionProvider = new DelegateFactory();
        this.syncTaskSequencerProvider = DoubleCheck.provider(SyncAPI$DefaultImpls.INSTANCE$3);
        // The sync task reads this field further down, so it must be assigned first.
        this.initialSyncResponseParserProvider = new DefaultGetWellknownTask_Factory(moshiProvider,
                roomSyncEphemeralTemporaryStoreFileProvider, 2);
        // The scoped filter api is used by the save-filter task, which is in turn used only by the
        // current-filter task.
        Provider filterApiProvider = providesFilterApiProvider = DoubleCheck.provider(new Providers$1(this.providesRetrofitProvider,
                28));
        DecryptRoomEventUseCase_Factory defaultFilterRepositoryProvider;
        MXOlmDevice_Factory saveFilterTask = new MXOlmDevice_Factory((javax.inject.Provider) this.providesUserIdProvider,
                filterApiProvider,
                (javax.inject.Provider) (defaultFilterRepositoryProvider = this.defaultFilterRepositoryProvider),
                (javax.inject.Provider) this.globalErrorHandlerProvider, 4);
        // The sync task reads this field back further down.
        this.defaultGetCurrentFilterTaskProvider = new OneTimeKeysUploader_Factory(defaultFilterRepositoryProvider,
                homeServerCapabilitiesDataSourceProvider, saveFilterTask, this.matrixConfigurationProvider, 3);
        Provider slidingSyncApiProvider = DoubleCheck.provider(new SyncTokenStore_Factory(this.providesRetrofitProvider, 22));
        Provider providesUserIdProvider2;
        DefaultGetWellknownTask_Factory slidingSyncUserFactory = new DefaultGetWellknownTask_Factory(providesUserIdProvider2 = this.providesUserIdProvider,
                this.sessionStoresProvider, 3);
        SyncResponseHandler_Factory syncResponseHandlerProvider = this.syncResponseHandlerProvider;
        Provider syncRequestStateTrackerProvider = this.syncRequestStateTrackerProvider;
        RealmUserStore_Factory realmUserStoreProvider = this.realmUserStoreProvider;
        DelegateFactory defaultSessionProvider = this.defaultSessionProvider;
        Provider shieldSummaryUpdaterProvider = this.shieldSummaryUpdaterProvider;
        // Sliding sync is scoped, and the same provider is read back and passed into the sync
        // task. Both sync paths therefore share one sliding sync task.
        this.slidingSyncTaskProvider = DoubleCheck.provider(new SlidingSyncTask_Factory(slidingSyncApiProvider, slidingSyncUserFactory,
                syncResponseHandlerProvider, syncTokenStoreProvider, syncRequestStateTrackerProvider,
                this.globalErrorHandlerProvider, realmUserStoreProvider, defaultSessionProvider,
                homeServerCapabilitiesDataSourceProvider, sessionDbPriorityProvider, shieldSummaryUpdaterProvider,
                syncImportStateProvider, slidingSyncRoomSubscriptionsProvider, providesUserIdProvider2));
        // The same sharing rule holds here. The sync task gets this holder through the local,
        // while the sync thread and the sync service get it through the field. All three must
        // observe one state holder.
        Provider syncStateHolder = this.syncStateHolderProvider = DoubleCheck.provider(SyncAPI$DefaultImpls.INSTANCE$2);
        Provider providesSyncAPIProvider2 = this.providesSyncAPIProvider;
        SyncResponseHandler_Factory syncResponseHandlerProvider1 = this.syncResponseHandlerProvider;
        Provider syncRequestStateTrackerProvider1 = this.syncRequestStateTrackerProvider;
        RealmUserStore_Factory realmUserStoreProvider1 = this.realmUserStoreProvider;
        DelegateFactory defaultSessionProvider1 = this.defaultSessionProvider;
        Provider sessionListenersProvider1 = this.sessionListenersProvider;
        Provider syncTaskSequencerProvider = this.syncTaskSequencerProvider;
        DefaultGetWellknownTask_Factory initialSyncResponseParserProvider = this.initialSyncResponseParserProvider;
        OneTimeKeysUploader_Factory defaultGetCurrentFilterTaskProvider = this.defaultGetCurrentFilterTaskProvider;
        Provider slidingSyncTaskProvider = this.slidingSyncTaskProvider;
        // This task reads fields assigned earlier in this method: response handler, request
        // tracker, user store, session delegate, sequencer, parser, filter task and sliding sync
        // task. Each of those assignments must stay above this line.
        this.defaultSyncTaskProvider = new DefaultSyncTask_Factory(providesSyncAPIProvider2,
                this.providesUserIdProvider, syncResponseHandlerProvider1, syncRequestStateTrackerProvider1,
                syncTokenStoreProvider, realmUserStoreProvider1, defaultSessionProvider1, sessionListenersProvider1,
                syncTaskSequencerProvider, this.globalErrorHandlerProvider, providesFilesDirProvider,
                initialSyncResponseParserProvider, roomSyncEphemeralTemporaryStoreFileProvider,
                defaultGetHomeServerCapabilitiesTaskProvider, defaultGetCurrentFilterTaskProvider,
                homeServerCapabilitiesDataSourceProvider, lightweightSettingsStorageProvider, slidingSyncTaskProvider,
                syncStateHolder);
        this.homeServerPingerProvider = new ObjectSigner_Factory(taskExecutorProvider, providesCapabilitiesAPIProvider,
                16);
        // This is the only use of impl. The provider draws its value from the matrix-level
        // component passed in.
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixLevelProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(impl,
                9);
        // The network callback is scoped so the connectivity checker always receives the same
        // callback object.
        Provider networkCallbackProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(matrixLevelProvider, 6));
        ObjectSigner_Factory homeServerPingerProvider = this.homeServerPingerProvider;
        // The scoped checker is stored in the field and also handed to the sync thread through the
        // local.
        Provider networkConnectivityChecker = defaultNetworkConnectivityCheckerProvider = DoubleCheck.provider(new GlobalErrorHandler_Factory(homeServerPingerProvider,
                backgroundDetectionObserverProvider, networkCallbackProvider, 1));
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
        // This storage is stored in the field, and the sync thread receives the same object
        // through the local.
        DefaultGetWellknownTask_Factory lightweightSettingsStorage = defaultLightweightSettingsStorageProvider = new DefaultGetWellknownTask_Factory(keyValueStoreFactoryProvider,
                matrixConfigurationProvider = this.matrixConfigurationProvider, 8);
        DefaultSyncTask_Factory defaultSyncTaskProvider = this.defaultSyncTaskProvider;
        Provider activeCallHandlerProvider = this.activeCallHandlerProvider;
        Provider syncStateHolderProvider = this.syncStateHolderProvider;
        // The sync thread factory is stored here and read back for the sync service below.
        this.syncThreadProvider = new DeviceListManager_Factory(defaultSyncTaskProvider, networkConnectivityChecker,
                backgroundDetectionObserverProvider, activeCallHandlerProvider, lightweightSettingsStorage, matrixConfigurationProvider,
                syncImportStateProvider, syncStateHolderProvider, slidingSyncRoomSubscriptionsProvider);
        // This is scoped, so the sync service shares one session state per component.
        Provider sessionState = sessionStateProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE$5);
        DeviceListManager_Factory syncThreadProvider = this.syncThreadProvider;
        Provider syncRequestStateTrackerProvider2 = this.syncRequestStateTrackerProvider;
        Provider syncStateHolderProvider1 = this.syncStateHolderProvider;
        defaultSyncServiceProvider = new DefaultSyncService_Factory(this.providesSessionIdProvider,
                this.workManagerTaskSchedulerProvider, syncThreadProvider, syncTokenStoreProvider,
                syncRequestStateTrackerProvider2, sessionState, syncStateHolderProvider1, 0);
        Provider providesSessionDbDispatcherProvider4;
        Provider sessionStoresProvider6;
        Provider providesSessionSqlDatabaseProvider4;
        // The media cache task and the download task capture the same database, dispatcher and
        // stores locals assigned here.
        DecryptRoomEventUseCase_Factory clearMediaCacheTask = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider4 = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider4 = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider6 = this.sessionStoresProvider, 13);
        DecryptRoomEventUseCase_Factory mediaAPIProvider = this.mediaAPIProvider;
        Provider globalErrorHandlerProvider5;
        DefaultGetPreviewUrlTask_Factory mediaDownloadTask = new DefaultGetPreviewUrlTask_Factory(mediaAPIProvider,
                globalErrorHandlerProvider5 = this.globalErrorHandlerProvider, providesSessionSqlDatabaseProvider4,
                providesSessionDbDispatcherProvider4, sessionStoresProvider6, 0);
        SessionManager_Factory defaultGetRawPreviewUrlTaskProvider = this.defaultGetRawPreviewUrlTaskProvider;
        SessionState_Factory urlsExtractorProvider = this.urlsExtractorProvider;
        defaultMediaServiceProvider = new OneTimeKeysUploader_Factory(clearMediaCacheTask, mediaDownloadTask,
                defaultGetRawPreviewUrlTaskProvider, urlsExtractorProvider);
        defaultCreateWidgetTaskProvider = new DefaultGetPreviewUrlTask_Factory(providesSessionSqlDatabaseProvider4,
                providesSessionDbDispatcherProvider4, this.providesRoomAPIProvider, this.providesUserIdProvider,
                globalErrorHandlerProvider5, 9);
    }
}
