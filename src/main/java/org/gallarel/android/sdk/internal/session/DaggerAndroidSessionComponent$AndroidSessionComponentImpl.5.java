package org.gallarel.android.sdk.internal.session;

import androidx.appcompat.widget.TooltipPopup;
import androidx.work.impl.WorkerWrapper$Builder;
import androidx.work.impl.model.WorkSpecDao_Impl;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.Providers$1;

import im.vector.app.databinding.ItemPollOptionBinding;
import im.vector.app.databinding.ViewAttachmentTypeSelectorBinding;
import io.noties.markwon.RegistryImpl;
import okhttp3.Request$Builder;
import okhttp3.internal.cache.CacheStrategy;

import org.jsoup.parser.Parser;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor_Factory;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.OlmSessionStore_Factory;
import org.gallarel.android.sdk.internal.crypto.OneTimeKeysUploader_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomKeyBundleSender_Factory;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.model.KeyInfoEntity;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask_Factory;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomFactory_Factory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendServiceKt;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.task.TaskExecutor_Factory;

import retrofit2.OkHttpCall$1;
import retrofit2.OptionalConverterFactory$OptionalConverter;

/**
 * Session-scoped component wiring: connects the session providers and builds the
 * room services and their factories.
 */
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {
  /**
   * Non-final fields hold providers assigned during initialization. Each stays null until its
   * assigning statement has run, and later steps read them back from the field, so the order of
   * assignment matters.
   */
  public Provider cancelSendTrackerProvider;
  public DefaultAddPushRuleTask_Factory defaultAddPushRuleTaskProvider;
  public Provider defaultContentDownloadStateTrackerProvider;
  public DefaultGetPreviewUrlTask_Factory defaultCreateRoomFromLocalRoomTaskProvider;
  public DefaultFileService_Factory defaultFileServiceProvider;
  public SessionManager_Factory defaultGetRawPreviewUrlTaskProvider;
  public PeekRoomSearchTask_Factory defaultPeekLiveEventsTaskProvider;
  public PeekRoomSearchTask_Factory defaultPeekRoomInitialSyncTaskProvider;
  public DecryptRoomEventUseCase_Factory defaultRedactEventTaskProvider;
  public DefaultAddPushRuleTask_Factory defaultRemovePushRuleTaskProvider;
  public Provider defaultRoomFactoryProvider;
  public DelegateFactory defaultRoomGetterProvider;
  public DefaultSendEventTask_Factory defaultSendEventTaskProvider;
  public DraftRepository_Factory defaultSendStateTaskProvider;
  public SecretShareManager_Factory defaultUpdateRoomAccountDataTaskProvider;
  public Provider eventSenderProcessorCoroutineProvider;
  public InstanceFactory factoryProvider10;
  public InstanceFactory factoryProvider11;
  public InstanceFactory factoryProvider12;
  public InstanceFactory factoryProvider13;
  public InstanceFactory factoryProvider14;
  public InstanceFactory factoryProvider15;
  public InstanceFactory factoryProvider16;
  public InstanceFactory factoryProvider17;
  public InstanceFactory factoryProvider18;
  public InstanceFactory factoryProvider19;
  public InstanceFactory factoryProvider20;
  public InstanceFactory factoryProvider21;
  public InstanceFactory factoryProvider5;
  public InstanceFactory factoryProvider6;
  public InstanceFactory factoryProvider7;
  public InstanceFactory factoryProvider8;
  public InstanceFactory factoryProvider9;
  public SqlCryptoStore_Factory homeServerUrlPreviewFetcherProvider;
  public DecryptRoomEventUseCase_Factory mediaAPIProvider;
  public Provider mediaSendOrderProvider;
  public Provider pendingMediaUploadRegistryProvider;
  public SessionManager_Factory providesDownloadsCacheDirProvider;
  public Provider providesLinkPreviewOkHttpClientProvider;
  public Provider providesProgressOkHttpClientProvider;
  public SyncTokenStore_Factory providesPushRulesApiProvider;
  public DelegateFactory redactionEventProcessorProvider;
  public Provider urlPreviewBundleCacheProvider;
  public DeviceListManager_Factory urlPreviewBundlerProvider;
  public UrlPreviewFetcher_Factory urlPreviewFetcherProvider;
  public SessionState_Factory urlsExtractorProvider;
  public DelegateFactory viaParameterFinderProvider;
  /**
   * Java requires each final field to be assigned exactly once during construction. The initialize
   * methods read these fields and rely on that assignment having happened first.
   */
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider;
  public final Provider providesSessionIdProvider;
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider;
  public final Provider providesUserIdProvider;
  public final Provider providesSessionSqlDatabaseProvider;
  public final Provider providesSessionDbDispatcherProvider;
  public final Provider roomSummaryPreviewInvalidationProvider;
  public final Provider sessionStoresProvider;
  public final MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider;
  public final Provider workManagerTaskSchedulerProvider;
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider;
  public final Provider globalErrorHandlerProvider;
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
  public final RoomEncryptorsStore_Factory roomAccountDataDataSourceProvider;
  public final Provider androidCryptoStoreProvider;
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpClientProvider;
  public final Provider homeServerFallbackTrackerProvider;
  public final Provider providesOkHttpClientWithCertificateProvider;
  public final ObjectSigner_Factory homeserverAccessTokenProvider;
  public final Provider providesRetrofitProvider;
  public final SyncTokenStore_Factory syncTokenStoreProvider;
  public final DecryptRoomEventUseCase_Factory cryptoSessionInfoProvider;
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider keyValueStoreFactoryProvider;
  public final DelegateFactory sqlRoomSummaryUpdaterProvider;
  public final Providers$1 readReceiptsSummaryMapperProvider;
  public final Provider roomMemberColorCacheProvider;

  /**
   * Builds the second batch of session providers: the event send pipeline, URL previews, file and
   * media handling, the per-room service factories, the room factory and the peek tasks. Each
   * "this.x" read copies the field's current value into a local. A field that is assigned later in
   * this method, or not yet assigned by an earlier step, is therefore captured as null, so the
   * statements must keep their dependency order.
   */
  public final void initialize3(DaggerMatrixComponent$MatrixComponentImpl matrixComponentImpl) {
    // Numbered locals further down, such as providesRoomAPIProvider1 to 11, re-read fields this
    // method never reassigns. Each copy is therefore the same object as the first read.
    Provider providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider = this.sessionStoresProvider;
    RoomKeyBundleSender_Factory defaultCreateRoomTaskProvider = this.defaultCreateRoomTaskProvider;
    Provider roomSummaryDataSourceProvider = this.roomSummaryDataSourceProvider;
    // This is stored in a field because the send-state task further down reads it back from there.
    // The send event task built next also needs it, so this statement must come first.
    DefaultGetPreviewUrlTask_Factory createRoomFromLocalRoomTaskFactory = this.defaultCreateRoomFromLocalRoomTaskProvider = new DefaultGetPreviewUrlTask_Factory(providesSessionSqlDatabaseProvider,
        providesSessionDbDispatcherProvider, sessionStoresProvider, defaultCreateRoomTaskProvider,
        roomSummaryDataSourceProvider, 5);
    Provider localEchoRepositoryProvider = this.localEchoRepositoryProvider;
    SessionManager_Factory defaultEncryptEventTaskProvider = this.defaultEncryptEventTaskProvider;
    Provider defaultLoadRoomMembersTaskProvider = this.defaultLoadRoomMembersTaskProvider;
    Provider providesRoomAPIProvider = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider = this.globalErrorHandlerProvider;
    // This must follow the create-room-from-local-room assignment, which it takes as an argument.
    // The send task factory later reads it back from its field.
    this.defaultSendEventTaskProvider = new DefaultSendEventTask_Factory(localEchoRepositoryProvider,
        defaultEncryptEventTaskProvider, defaultLoadRoomMembersTaskProvider, createRoomFromLocalRoomTaskFactory,
        providesRoomAPIProvider, globalErrorHandlerProvider);
    MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider = this.homeServerCapabilitiesDataSourceProvider;
    // The redact task is stored because both the send task factory and the relation service read
    // it back from this field.
    this.defaultRedactEventTaskProvider = new DecryptRoomEventUseCase_Factory(providesRoomAPIProvider,
        globalErrorHandlerProvider, homeServerCapabilitiesDataSourceProvider, 6);
    // DoubleCheck memoizes the provider. The send task factory and the send service built below
    // therefore both receive one shared cancel-send tracker rather than one each.
    this.cancelSendTrackerProvider = DoubleCheck.provider(DefaultSendServiceKt.INSTANCE);
    this.urlsExtractorProvider = new SessionState_Factory(18);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpClientProvider = this.okHttpClientProvider;
    // This is a memoized link-preview client derived from the session OkHttp client. The URL
    // preview fetcher below uses it, while the home-server preview fetcher uses the client with
    // certificate instead.
    Provider linkPreviewOkHttpClient = providesLinkPreviewOkHttpClientProvider = DoubleCheck.provider(new Providers$1(okHttpClientProvider,
        18));
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider = this.matrixCoroutineDispatchersProvider;
    this.urlPreviewFetcherProvider = new UrlPreviewFetcher_Factory(linkPreviewOkHttpClient,
        (javax.inject.Provider) matrixCoroutineDispatchersProvider, 0);
    Provider defaultIsAuthenticatedMediaSupportedProvider = this.defaultIsAuthenticatedMediaSupportedProvider;
    Provider providesAuthenticatedMediaAPIProvider = this.providesAuthenticatedMediaAPIProvider;
    Provider providesUnauthenticatedMediaAPIProvider = this.providesUnauthenticatedMediaAPIProvider;
    DecryptRoomEventUseCase_Factory mediaApiFactory = mediaAPIProvider = new DecryptRoomEventUseCase_Factory(defaultIsAuthenticatedMediaSupportedProvider,
        providesAuthenticatedMediaAPIProvider, providesUnauthenticatedMediaAPIProvider, 15);
    Provider globalErrorHandlerProvider1 = this.globalErrorHandlerProvider;
    // This is also stored in defaultGetRawPreviewUrlTaskProvider. The home-server preview fetcher
    // below is built on this same object, so that object must exist first.
    SessionManager_Factory getRawPreviewUrlTaskFactory = defaultGetRawPreviewUrlTaskProvider = new SessionManager_Factory(mediaApiFactory,
        globalErrorHandlerProvider1, 12);
    MyDeviceInfoHolder_Factory defaultContentUrlResolverProvider = this.defaultContentUrlResolverProvider;
    Provider providesOkHttpClientWithCertificateProvider = this.providesOkHttpClientWithCertificateProvider;
    ObjectSigner_Factory homeserverAccessTokenProvider = this.homeserverAccessTokenProvider;
    this.homeServerUrlPreviewFetcherProvider = new SqlCryptoStore_Factory((Provider) getRawPreviewUrlTaskFactory,
        (javax.inject.Provider) defaultContentUrlResolverProvider,
        (javax.inject.Provider) providesOkHttpClientWithCertificateProvider,
        (Provider) homeserverAccessTokenProvider, (javax.inject.Provider) matrixCoroutineDispatchersProvider, 3);
    // This is memoized, so every preview bundler produced by the factory below shares one cache
    // instance.
    Provider urlPreviewBundleCache = urlPreviewBundleCacheProvider = DoubleCheck.provider(new SessionState_Factory(17));
    SessionState_Factory urlsExtractorProvider = this.urlsExtractorProvider;
    UrlPreviewFetcher_Factory urlPreviewFetcherProvider = this.urlPreviewFetcherProvider;
    SqlCryptoStore_Factory homeServerUrlPreviewFetcherProvider = this.homeServerUrlPreviewFetcherProvider;
    Provider providesUserIdProvider = this.providesUserIdProvider;
    DeviceListManager_Factory fileUploaderProvider = this.fileUploaderProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider lightweightSettingsStorageProvider = this.lightweightSettingsStorageProvider;
    Provider localEchoRepositoryProvider1 = this.localEchoRepositoryProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider = this.taskExecutorProvider;
    DeviceListManager_Factory urlPreviewBundlerFactory;
    // The bundler factory is stored in a field and is also passed straight into the send task
    // factory. Both paths refer to the same object.
    this.urlPreviewBundlerProvider = urlPreviewBundlerFactory = new DeviceListManager_Factory(providesUserIdProvider,
        urlsExtractorProvider, urlPreviewFetcherProvider, homeServerUrlPreviewFetcherProvider,
        fileUploaderProvider, urlPreviewBundleCache, lightweightSettingsStorageProvider, localEchoRepositoryProvider1,
        taskExecutorProvider);
    DefaultSendEventTask_Factory defaultSendEventTaskProvider = this.defaultSendEventTaskProvider;
    DecryptRoomEventUseCase_Factory defaultRedactEventTaskProvider = this.defaultRedactEventTaskProvider;
    Provider cancelSendTrackerProvider = this.cancelSendTrackerProvider;
    DelegateFactory androidCryptoServiceProvider = this.androidCryptoServiceProvider;
    // The send task factory stays local. Only the send-state factory and the event sender
    // processor that follow consume it, so it must be built before them.
    DefaultSendEventTask_Factory sendTaskFactory = new DefaultSendEventTask_Factory(defaultSendEventTaskProvider,
        androidCryptoServiceProvider, localEchoRepositoryProvider1, defaultRedactEventTaskProvider,
        cancelSendTrackerProvider, urlPreviewBundlerFactory, 6);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider keyValueStoreFactoryProvider = this.keyValueStoreFactoryProvider;
    Provider providesSessionIdProvider = this.providesSessionIdProvider;
    // This takes the send task factory just built. The processor below receives both this factory
    // and the send task factory.
    SqlCryptoStore_Factory sendStateFactory = new SqlCryptoStore_Factory((javax.inject.Provider) keyValueStoreFactoryProvider,
        (javax.inject.Provider) providesSessionIdProvider, (Provider) sendTaskFactory,
        (javax.inject.Provider) localEchoRepositoryProvider1,
        (javax.inject.Provider) androidCryptoServiceProvider, 5);
    Provider androidCryptoStoreProvider = this.androidCryptoStoreProvider;
    Provider homeServerFallbackTrackerProvider = this.homeServerFallbackTrackerProvider;
    // This is a memoized event sender processor. The send service, the event editor, the relation
    // service and the location-sharing tasks all receive this one provider, so they post through a
    // single processor instance.
    this.eventSenderProcessorCoroutineProvider = DoubleCheck.provider(new DefaultSendEventTask_Factory(androidCryptoStoreProvider,
        homeServerFallbackTrackerProvider, sendTaskFactory, taskExecutorProvider, localEchoRepositoryProvider1,
        sendStateFactory));
    // This creates a fresh provider over the parent component passed in. Here it is used only for
    // the downloads cache directory, while the file service below uses this.contextProvider
    // instead.
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider appContextProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponentImpl,
        2);
    Provider providesSessionIdProvider1 = this.providesSessionIdProvider;
    SessionManager_Factory downloadsCacheDirFactory = this.providesDownloadsCacheDirProvider = new SessionManager_Factory(providesSessionIdProvider1,
        appContextProvider, 7);
    // This is a memoized pending-upload registry built on the downloads cache directory. The send
    // service and the file service both receive this same provider, so they share one registry.
    this.pendingMediaUploadRegistryProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(downloadsCacheDirFactory, 10));
    // This is a memoized media send order. Within this method, only the send service receives it.
    Provider mediaSendOrder = mediaSendOrderProvider = DoubleCheck.provider(DefaultSendServiceKt.INSTANCE$1);
    Provider eventSenderProcessorCoroutineProvider = this.eventSenderProcessorCoroutineProvider;
    Provider cancelSendTrackerProvider1 = this.cancelSendTrackerProvider;
    Provider pendingMediaUploadRegistryProvider = this.pendingMediaUploadRegistryProvider;
    DeviceListManager_Factory urlPreviewBundlerProvider = this.urlPreviewBundlerProvider;
    Provider workManagerTaskSchedulerProvider = this.workManagerTaskSchedulerProvider;
    Provider providesSessionIdProvider2 = this.providesSessionIdProvider;
    Provider providesUserIdProvider1 = this.providesUserIdProvider;
    DelegateFactory localEchoEventFactoryProvider = this.localEchoEventFactoryProvider;
    Provider androidCryptoStoreProvider1 = this.androidCryptoStoreProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider1 = this.taskExecutorProvider;
    Provider localEchoRepositoryProvider2 = this.localEchoRepositoryProvider;
    Provider sendOutcomeTrackerProvider = this.sendOutcomeTrackerProvider;
    // Most arguments here are raw Provider types, so the compiler cannot catch two swapped
    // arguments. The order must match the constructor parameter order exactly.
    WorkSpecDao_Impl sendServiceFactory = new WorkSpecDao_Impl(workManagerTaskSchedulerProvider, providesSessionIdProvider2,
        providesUserIdProvider1, localEchoEventFactoryProvider, androidCryptoStoreProvider1,
        taskExecutorProvider1, localEchoRepositoryProvider2, sendOutcomeTrackerProvider,
        eventSenderProcessorCoroutineProvider, cancelSendTrackerProvider1, pendingMediaUploadRegistryProvider,
        urlPreviewBundlerProvider, mediaSendOrder);
    // InstanceFactory.create wraps one existing object and rejects null. Every get() returns that
    // same send service factory, which the room factory receives below.
    this.factoryProvider5 = InstanceFactory.create(new DefaultSendService_Factory_Impl(sendServiceFactory));
    Provider providesSessionSqlDatabaseProvider1 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider1 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider1 = this.sessionStoresProvider;
    Provider roomSummaryPreviewInvalidationProvider = this.roomSummaryPreviewInvalidationProvider;
    DraftRepository_Factory draftRepositoryFactory = new DraftRepository_Factory(providesSessionSqlDatabaseProvider1,
        providesSessionDbDispatcherProvider1, sessionStoresProvider1, roomSummaryPreviewInvalidationProvider, 0);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider1 = this.matrixCoroutineDispatchersProvider;
    CacheStrategy draftServiceFactory = new CacheStrategy(draftRepositoryFactory, matrixCoroutineDispatchersProvider1);
    this.factoryProvider6 = InstanceFactory.create(new DefaultDraftService_Factory_Impl(draftServiceFactory));
    DefaultGetPreviewUrlTask_Factory defaultCreateRoomFromLocalRoomTaskProvider = this.defaultCreateRoomFromLocalRoomTaskProvider;
    Provider providesRoomAPIProvider1 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider2 = this.globalErrorHandlerProvider;
    DelegateFactory androidCryptoServiceProvider1 = this.androidCryptoServiceProvider;
    // This is stored because the state service, the room crypto service and the live-location
    // tasks read it back from the field. It depends on the create-room-from-local-room task stored
    // at the top of the method.
    this.defaultSendStateTaskProvider = new DraftRepository_Factory(providesRoomAPIProvider1,
        globalErrorHandlerProvider2, defaultCreateRoomFromLocalRoomTaskProvider, androidCryptoServiceProvider1,
        8);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider2 = this.matrixCoroutineDispatchersProvider;
    // This is a memoized download-state tracker. The progress listener built from it feeds the
    // progress OkHttp client, so all progress from that client reaches this single tracker.
    Provider contentDownloadStateTracker = defaultContentDownloadStateTrackerProvider = DoubleCheck.provider(new Providers$1(matrixCoroutineDispatchersProvider2,
        27));
    OlmSessionStore_Factory progressListenerFactory = new OlmSessionStore_Factory(contentDownloadStateTracker, 9);
    Provider providesOkHttpClientWithCertificateProvider1 = this.providesOkHttpClientWithCertificateProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider = this.matrixConfigurationProvider;
    // This is a memoized client built on the client with certificate plus the configuration. It is
    // the only HTTP client handed to the file service.
    Provider progressOkHttpClient = providesProgressOkHttpClientProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) providesOkHttpClientWithCertificateProvider1,
        (javax.inject.Provider) progressListenerFactory, (javax.inject.Provider) matrixConfigurationProvider, 5));
    TaskExecutor_Factory androidTemporaryFileCreatorProvider = this.androidTemporaryFileCreatorProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider3 = this.matrixCoroutineDispatchersProvider;
    ImageCompressor_Factory imageCompressorFactory = new ImageCompressor_Factory(androidTemporaryFileCreatorProvider,
        matrixCoroutineDispatchersProvider3, 0);
    SessionManager_Factory providesDownloadsCacheDirProvider = this.providesDownloadsCacheDirProvider;
    Provider pendingMediaUploadRegistryProvider1 = this.pendingMediaUploadRegistryProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider = this.contextProvider;
    MyDeviceInfoHolder_Factory defaultContentUrlResolverProvider1 = this.defaultContentUrlResolverProvider;
    ObjectSigner_Factory homeserverAccessTokenProvider1 = this.homeserverAccessTokenProvider;
    DeviceListManager_Factory fileUploaderProvider1 = this.fileUploaderProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider2 = this.taskExecutorProvider;
    DefaultFileService_Factory fileServiceFactory;
    // The file service must be built before the state service, which takes it as an argument.
    defaultFileServiceProvider = fileServiceFactory = new DefaultFileService_Factory(contextProvider,
        providesDownloadsCacheDirProvider, defaultContentUrlResolverProvider1, progressOkHttpClient,
        matrixCoroutineDispatchersProvider3, homeserverAccessTokenProvider1, fileUploaderProvider1, imageCompressorFactory,
        pendingMediaUploadRegistryProvider1, taskExecutorProvider2);
    DraftRepository_Factory defaultSendStateTaskProvider = this.defaultSendStateTaskProvider;
    Provider providesUserIdProvider2 = this.providesUserIdProvider;
    RealmUserStore_Factory stateEventDataSourceProvider = this.stateEventDataSourceProvider;
    // This reuses the file uploader and dispatcher read for the file service just above. They are
    // the same objects, since those fields are not reassigned here.
    ItemPollOptionBinding stateServiceFactory = new ItemPollOptionBinding(providesUserIdProvider2, stateEventDataSourceProvider,
        defaultSendStateTaskProvider, fileUploaderProvider1, fileServiceFactory, matrixCoroutineDispatchersProvider3, 17);
    this.factoryProvider7 = InstanceFactory.create(new DefaultStateService_Factory_Impl(stateServiceFactory));
    Provider providesRoomAPIProvider2 = this.providesRoomAPIProvider;
    SyncTokenStore_Factory syncTokenStoreProvider = this.syncTokenStoreProvider;
    Provider sessionStoresProvider2 = this.sessionStoresProvider;
    Provider eventIndexerProvider = this.eventIndexerProvider;
    Provider eventIndexStoreProvider = this.eventIndexStoreProvider;
    DelegateFactory androidCryptoServiceProvider2 = this.androidCryptoServiceProvider;
    Provider globalErrorHandlerProvider3 = this.globalErrorHandlerProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider4 = this.matrixCoroutineDispatchersProvider;
    // The uploads task and the uploads service both take the crypto service DelegateFactory. Its
    // delegate must be set before either of them calls get().
    EventDecryptor_Factory getUploadsTaskFactory = new EventDecryptor_Factory(providesRoomAPIProvider2, syncTokenStoreProvider,
        sessionStoresProvider2, eventIndexerProvider, eventIndexStoreProvider, androidCryptoServiceProvider2,
        globalErrorHandlerProvider3, matrixCoroutineDispatchersProvider4, 3);
    Parser uploadsServiceFactory = new Parser(getUploadsTaskFactory, androidCryptoServiceProvider2);
    this.factoryProvider8 = InstanceFactory.create(new DefaultUploadsService_Factory_Impl(uploadsServiceFactory));
    Provider providesRoomAPIProvider3 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider4 = this.globalErrorHandlerProvider;
    // The two reporting tasks get identical arguments and differ only in the trailing number (24
    // and 25). That number alone tells them apart, so each must keep its own value.
    PeekRoomSearchTask_Factory reportContentTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider3,
        globalErrorHandlerProvider4, 24);
    PeekRoomSearchTask_Factory reportRoomTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider3,
        globalErrorHandlerProvider4, 25);
    Provider localEchoRepositoryProvider3 = this.localEchoRepositoryProvider;
    RegistryImpl reportingServiceFactory = new RegistryImpl(reportContentTaskFactory, reportRoomTaskFactory, localEchoRepositoryProvider3);
    this.factoryProvider9 = InstanceFactory.create(new DefaultReportingService_Factory_Impl(reportingServiceFactory));
    // The room getter is a DelegateFactory, a placeholder whose real provider is supplied through
    // setDelegate. A get() on it before that call throws IllegalStateException, and a second
    // setDelegate also throws. The room call service built from it must not call get() until the
    // delegate is set exactly once.
    DelegateFactory roomGetterDelegate = defaultRoomGetterProvider = new DelegateFactory();
    OptionalConverterFactory$OptionalConverter roomCallServiceFactory = new OptionalConverterFactory$OptionalConverter(roomGetterDelegate,
        2);
    this.factoryProvider10 = InstanceFactory.create(new DefaultRoomCallService_Factory_Impl(roomCallServiceFactory));
    Provider providesRoomAPIProvider4 = this.providesRoomAPIProvider;
    Provider providesUserIdProvider3 = this.providesUserIdProvider;
    Provider globalErrorHandlerProvider5 = this.globalErrorHandlerProvider;
    Provider providesSessionSqlDatabaseProvider2 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider2 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider3 = this.sessionStoresProvider;
    DelegateFactory sqlRoomSummaryUpdaterProvider = this.sqlRoomSummaryUpdaterProvider;
    // This is stored and also passed straight to the read service. The room account-data service
    // later reads it back from the field, so both services share this factory object.
    SecretShareManager_Factory updateRoomAccountDataTaskFactory = new SecretShareManager_Factory(providesRoomAPIProvider4,
        providesUserIdProvider3, globalErrorHandlerProvider5, providesSessionSqlDatabaseProvider2,
        providesSessionDbDispatcherProvider2, sessionStoresProvider3, sqlRoomSummaryUpdaterProvider, 2);
    this.defaultUpdateRoomAccountDataTaskProvider = updateRoomAccountDataTaskFactory;
    DeviceListManager_Factory defaultSetReadMarkersTaskProvider = this.defaultSetReadMarkersTaskProvider;
    Providers$1 readReceiptsSummaryMapperProvider = this.readReceiptsSummaryMapperProvider;
    MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider1 = this.homeServerCapabilitiesDataSourceProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider5 = this.matrixCoroutineDispatchersProvider;
    // This is the same class as the location-sharing factory further down, with different
    // arguments. Parameters are matched by position only, so the argument order must follow the
    // constructor.
    WorkerWrapper$Builder readServiceFactory = new WorkerWrapper$Builder(providesSessionSqlDatabaseProvider2,
        providesSessionDbDispatcherProvider2, sessionStoresProvider3, defaultSetReadMarkersTaskProvider,
        updateRoomAccountDataTaskFactory, readReceiptsSummaryMapperProvider, providesUserIdProvider3,
        homeServerCapabilitiesDataSourceProvider1, matrixCoroutineDispatchersProvider5);
    this.factoryProvider11 = InstanceFactory.create(new DefaultReadService_Factory_Impl(readServiceFactory));
    Provider providesRoomAPIProvider5 = this.providesRoomAPIProvider;
    Provider providesUserIdProvider4 = this.providesUserIdProvider;
    Provider globalErrorHandlerProvider6 = this.globalErrorHandlerProvider;
    // The typing, add-tag and delete-tag tasks use the same class and arguments apart from the
    // trailing number (6, 4 and 5).
    RealmUserStore_Factory sendTypingTaskFactory = new RealmUserStore_Factory(providesRoomAPIProvider5, providesUserIdProvider4,
        globalErrorHandlerProvider6, 6);
    OptionalConverterFactory$OptionalConverter typingServiceFactory = new OptionalConverterFactory$OptionalConverter(sendTypingTaskFactory,
        3);
    this.factoryProvider12 = InstanceFactory.create(new DefaultTypingService_Factory_Impl(typingServiceFactory));
    Provider providesRoomAPIProvider6 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider7 = this.globalErrorHandlerProvider;
    PeekRoomSearchTask_Factory getRoomLocalAliasesTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider6,
        globalErrorHandlerProvider7, 2);
    Provider providesUserIdProvider5 = this.providesUserIdProvider;
    Provider providesDirectoryAPIProvider = this.providesDirectoryAPIProvider;
    MyDeviceInfoHolder_Factory roomAliasAvailabilityCheckerProvider = this.roomAliasAvailabilityCheckerProvider;
    DraftRepository_Factory addRoomAliasTaskFactory = new DraftRepository_Factory(providesUserIdProvider5,
        providesDirectoryAPIProvider, roomAliasAvailabilityCheckerProvider, globalErrorHandlerProvider7, 3);
    OkHttpCall$1 aliasServiceFactory = new OkHttpCall$1(getRoomLocalAliasesTaskFactory, addRoomAliasTaskFactory);
    this.factoryProvider13 = InstanceFactory.create(new DefaultAliasService_Factory_Impl(aliasServiceFactory));
    Provider providesRoomAPIProvider7 = this.providesRoomAPIProvider;
    Provider providesUserIdProvider6 = this.providesUserIdProvider;
    Provider globalErrorHandlerProvider8 = this.globalErrorHandlerProvider;
    RealmUserStore_Factory addTagTaskFactory = new RealmUserStore_Factory(providesRoomAPIProvider7, providesUserIdProvider6,
        globalErrorHandlerProvider8, 4);
    RealmUserStore_Factory deleteTagTaskFactory = new RealmUserStore_Factory(providesRoomAPIProvider7, providesUserIdProvider6,
        globalErrorHandlerProvider8, 5);
    Provider providesSessionSqlDatabaseProvider3 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider3 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider4 = this.sessionStoresProvider;
    Request$Builder tagsServiceFactory = new Request$Builder(addTagTaskFactory, deleteTagTaskFactory, providesSessionSqlDatabaseProvider3,
        providesSessionDbDispatcherProvider3, sessionStoresProvider4, 24);
    this.factoryProvider14 = InstanceFactory.create(new DefaultTagsService_Factory_Impl(tagsServiceFactory));
    Provider eventSenderProcessorCoroutineProvider1 = this.eventSenderProcessorCoroutineProvider;
    DelegateFactory localEchoEventFactoryProvider1 = this.localEchoEventFactoryProvider;
    Provider localEchoRepositoryProvider4 = this.localEchoRepositoryProvider;
    // This is built on the memoized event sender processor and the local echo factory. The
    // relation service receives the editor as well as those same providers directly.
    RealmUserStore_Factory eventEditorFactory = new RealmUserStore_Factory(eventSenderProcessorCoroutineProvider1,
        localEchoEventFactoryProvider1, localEchoRepositoryProvider4, 1);
    Provider sessionStoresProvider5 = this.sessionStoresProvider;
    Provider providesUserIdProvider7 = this.providesUserIdProvider;
    PeekRoomSearchTask_Factory findReactionEventTaskFactory = new PeekRoomSearchTask_Factory(sessionStoresProvider5,
        providesUserIdProvider7, 23);
    Provider providesRoomAPIProvider8 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider9 = this.globalErrorHandlerProvider;
    DecryptRoomEventUseCase_Factory cryptoSessionInfoProvider = this.cryptoSessionInfoProvider;
    DefaultGetPreviewUrlTask_Factory sqlTimelineEventDataSourceProvider;
    // The local and the field read are the same object. It is passed to both the edit-history task
    // and the relation service.
    DefaultGetPreviewUrlTask_Factory timelineEventDataSource = sqlTimelineEventDataSourceProvider = this.sqlTimelineEventDataSourceProvider;
    DraftRepository_Factory fetchEditHistoryTaskFactory = new DraftRepository_Factory(providesRoomAPIProvider8,
        globalErrorHandlerProvider9, cryptoSessionInfoProvider, sqlTimelineEventDataSourceProvider, 7);
    PeekRoomSearchTask_Factory fetchRelationsTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider8,
        globalErrorHandlerProvider9, 22);
    DecryptRoomEventUseCase_Factory fetchThreadTaskFactory = new DecryptRoomEventUseCase_Factory(providesRoomAPIProvider8,
        globalErrorHandlerProvider9, sessionStoresProvider5, 29);
    // This is the same placeholder rule as the room getter. The redaction event processor's
    // delegate must be set once before the relation service first calls get() on it, or that call
    // throws IllegalStateException.
    DelegateFactory redactionEventProcessor = redactionEventProcessorProvider = new DelegateFactory();
    DecryptRoomEventUseCase_Factory defaultRedactEventTaskProvider1 = this.defaultRedactEventTaskProvider;
    RoomEncryptorsStore_Factory defaultGetEventTaskProvider = this.defaultGetEventTaskProvider;
    Provider providesSessionSqlDatabaseProvider4 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider4 = this.providesSessionDbDispatcherProvider;
    // This takes eighteen positional arguments, mostly raw providers. Their order must follow the
    // constructor exactly, since swapped providers still compile.
    DefaultRelationService_Factory relationServiceFactory = new DefaultRelationService_Factory(eventEditorFactory,
        eventSenderProcessorCoroutineProvider1, localEchoEventFactoryProvider1, findReactionEventTaskFactory,
        fetchEditHistoryTaskFactory, fetchRelationsTaskFactory, fetchThreadTaskFactory, defaultGetEventTaskProvider,
        defaultRedactEventTaskProvider1, redactionEventProcessor, providesUserIdProvider7, localEchoRepositoryProvider4,
        timelineEventDataSource, providesRoomAPIProvider8, globalErrorHandlerProvider9,
        providesSessionSqlDatabaseProvider4, providesSessionDbDispatcherProvider4, sessionStoresProvider5);
    this.factoryProvider15 = InstanceFactory.create(new DefaultRelationService_Factory_Impl(relationServiceFactory));
    DraftRepository_Factory defaultSendStateTaskProvider1 = this.defaultSendStateTaskProvider;
    DelegateFactory androidCryptoServiceProvider3 = this.androidCryptoServiceProvider;
    // This reuses the stored send-state task and the crypto service placeholder. Both must already
    // be assigned when this line runs.
    Parser roomCryptoServiceFactory = new Parser(androidCryptoServiceProvider3, defaultSendStateTaskProvider1);
    this.factoryProvider16 = InstanceFactory.create(new DefaultRoomCryptoService_Factory_Impl(roomCryptoServiceFactory));
    Provider providesRoomAPIProvider9 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider10 = this.globalErrorHandlerProvider;
    PeekRoomSearchTask_Factory inviteTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider9,
        globalErrorHandlerProvider10, 11);
    Provider sqlIdentityStoreProvider = this.sqlIdentityStoreProvider;
    OneTimeKeysUploader_Factory defaultEnsureIdentityTokenTaskProvider = this.defaultEnsureIdentityTokenTaskProvider;
    IdentityAccessTokenProvider_Factory identityAccessTokenProvider = this.identityAccessTokenProvider;
    DefaultGetPreviewUrlTask_Factory inviteThreePidTaskFactory = new DefaultGetPreviewUrlTask_Factory(providesRoomAPIProvider9,
        globalErrorHandlerProvider10, sqlIdentityStoreProvider, defaultEnsureIdentityTokenTaskProvider,
        identityAccessTokenProvider, 7);
    SyncTokenStore_Factory membershipAdminTaskFactory = new SyncTokenStore_Factory(providesRoomAPIProvider9, 14);
    Provider providesSessionSqlDatabaseProvider5 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider5 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider6 = this.sessionStoresProvider;
    Provider defaultLoadRoomMembersTaskProvider1 = this.defaultLoadRoomMembersTaskProvider;
    ObjectSigner_Factory roomDataSourceProvider = this.roomDataSourceProvider;
    DelegateFactory androidCryptoServiceProvider4 = this.androidCryptoServiceProvider;
    Provider roomMemberColorCacheProvider = this.roomMemberColorCacheProvider;
    Provider providesUserIdProvider8 = this.providesUserIdProvider;
    ViewAttachmentTypeSelectorBinding membershipServiceFactory = new ViewAttachmentTypeSelectorBinding(providesSessionSqlDatabaseProvider5,
        providesSessionDbDispatcherProvider5, sessionStoresProvider6, defaultLoadRoomMembersTaskProvider1,
        inviteTaskFactory, inviteThreePidTaskFactory, membershipAdminTaskFactory, roomDataSourceProvider,
        androidCryptoServiceProvider4, roomMemberColorCacheProvider, providesUserIdProvider8);
    this.factoryProvider17 = InstanceFactory.create(new DefaultMembershipService_Factory_Impl(membershipServiceFactory));
    Provider providesRetrofitProvider = this.providesRetrofitProvider;
    // The push rules API is built from Retrofit and stored in a field. The add and remove
    // push-rule tasks both share it and differ only in the trailing number (0 and 1).
    SyncTokenStore_Factory pushRulesApiFactory = new SyncTokenStore_Factory(providesRetrofitProvider, 7);
    providesPushRulesApiProvider = pushRulesApiFactory;
    Provider globalErrorHandlerProvider11 = this.globalErrorHandlerProvider;
    DefaultAddPushRuleTask_Factory removePushRuleTaskFactory = defaultRemovePushRuleTaskProvider = new DefaultAddPushRuleTask_Factory(pushRulesApiFactory,
        globalErrorHandlerProvider11, 1);
    DefaultAddPushRuleTask_Factory addPushRuleTaskFactory = defaultAddPushRuleTaskProvider = new DefaultAddPushRuleTask_Factory(pushRulesApiFactory,
        globalErrorHandlerProvider11, 0);
    Provider sessionStoresProvider7 = this.sessionStoresProvider;
    // The room notification state task needs both push-rule tasks, so they are built first.
    RoomEncryptorsStore_Factory setRoomNotificationStateTaskFactory = new RoomEncryptorsStore_Factory((javax.inject.Provider) sessionStoresProvider7,
        (javax.inject.Provider) removePushRuleTaskFactory, (javax.inject.Provider) addPushRuleTaskFactory, 14);
    Provider providesSessionSqlDatabaseProvider6 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider6 = this.providesSessionDbDispatcherProvider;
    KeyInfoEntity roomPushRuleServiceFactory = new KeyInfoEntity(setRoomNotificationStateTaskFactory, providesSessionSqlDatabaseProvider6,
        providesSessionDbDispatcherProvider6, sessionStoresProvider7);
    this.factoryProvider18 = InstanceFactory.create(new DefaultRoomPushRuleService_Factory_Impl(roomPushRuleServiceFactory));
    Provider providesRoomAPIProvider10 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider12 = this.globalErrorHandlerProvider;
    Provider providesSessionSqlDatabaseProvider7 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider7 = this.providesSessionDbDispatcherProvider;
    DraftRepository_Factory roomUpgradeTaskFactory = new DraftRepository_Factory(providesRoomAPIProvider10,
        globalErrorHandlerProvider12, providesSessionSqlDatabaseProvider7, providesSessionDbDispatcherProvider7,
        9);
    MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider2 = this.homeServerCapabilitiesDataSourceProvider;
    RealmUserStore_Factory stateEventDataSourceProvider1 = this.stateEventDataSourceProvider;
    // This reads the state event data source field again. The same object also feeds the state
    // service and the active beacon info task.
    RegistryImpl roomVersionServiceFactory = new RegistryImpl(homeServerCapabilitiesDataSourceProvider2, stateEventDataSourceProvider1,
        roomUpgradeTaskFactory);
    this.factoryProvider19 = InstanceFactory.create(new DefaultRoomVersionService_Factory_Impl(roomVersionServiceFactory));
    SecretShareManager_Factory defaultUpdateRoomAccountDataTaskProvider = this.defaultUpdateRoomAccountDataTaskProvider;
    RoomEncryptorsStore_Factory roomAccountDataDataSourceProvider = this.roomAccountDataDataSourceProvider;
    CacheStrategy roomAccountDataServiceFactory = new CacheStrategy(roomAccountDataDataSourceProvider,
        defaultUpdateRoomAccountDataTaskProvider);
    this.factoryProvider20 = InstanceFactory.create(new DefaultRoomAccountDataService_Factory_Impl(roomAccountDataServiceFactory));
    // The via-parameter finder is another DelegateFactory placeholder. It is handed to the room
    // factory below, so its delegate must be set before the room factory, or anything it builds,
    // calls get() on it.
    this.viaParameterFinderProvider = new DelegateFactory();
    Provider eventSenderProcessorCoroutineProvider2 = this.eventSenderProcessorCoroutineProvider;
    DelegateFactory localEchoEventFactoryProvider2 = this.localEchoEventFactoryProvider;
    // The static and live location send tasks take the same two providers and differ only in the
    // trailing number (8 and 7).
    PeekRoomSearchTask_Factory sendStaticLocationTaskFactory = new PeekRoomSearchTask_Factory(localEchoEventFactoryProvider2,
        eventSenderProcessorCoroutineProvider2, 8);
    PeekRoomSearchTask_Factory sendLiveLocationTaskFactory = new PeekRoomSearchTask_Factory(localEchoEventFactoryProvider2,
        eventSenderProcessorCoroutineProvider2, 7);
    DraftRepository_Factory defaultSendStateTaskProvider2 = this.defaultSendStateTaskProvider;
    Provider providesUserIdProvider9 = this.providesUserIdProvider;
    PeekRoomSearchTask_Factory startLiveLocationTaskFactory = new PeekRoomSearchTask_Factory(providesUserIdProvider9,
        defaultSendStateTaskProvider2, 9);
    RealmUserStore_Factory stateEventDataSourceProvider2 = this.stateEventDataSourceProvider;
    // The stop and check-active live-location tasks are both built on this one factory object.
    PeekRoomSearchTask_Factory getActiveBeaconInfoTaskFactory = new PeekRoomSearchTask_Factory(providesUserIdProvider9,
        stateEventDataSourceProvider2, 6);
    SessionManager_Factory stopLiveLocationTaskFactory = new SessionManager_Factory(defaultSendStateTaskProvider2,
        getActiveBeaconInfoTaskFactory, 16);
    KeystoreSecureStorage_Factory checkActiveLiveTaskFactory = new KeystoreSecureStorage_Factory(getActiveBeaconInfoTaskFactory, 15);
    Provider sessionStoresProvider8 = this.sessionStoresProvider;
    DecryptRoomEventUseCase_Factory redactLiveLocationTaskFactory = new DecryptRoomEventUseCase_Factory(sessionStoresProvider8,
        localEchoEventFactoryProvider2, eventSenderProcessorCoroutineProvider2, 24);
    Provider providesSessionSqlDatabaseProvider8 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider8 = this.providesSessionDbDispatcherProvider;
    WorkerWrapper$Builder locationSharingServiceFactory = new WorkerWrapper$Builder(providesSessionSqlDatabaseProvider8,
        providesSessionDbDispatcherProvider8, sessionStoresProvider8, sendStaticLocationTaskFactory,
        sendLiveLocationTaskFactory, startLiveLocationTaskFactory, stopLiveLocationTaskFactory,
        checkActiveLiveTaskFactory, redactLiveLocationTaskFactory);
    this.factoryProvider21 = InstanceFactory.create(new DefaultLocationSharingService_Factory_Impl(locationSharingServiceFactory));
    Provider providesSessionSqlDatabaseProvider9 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider9 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider9 = this.sessionStoresProvider;
    // The three poll tasks share the same three providers and differ only in the trailing number
    // (27, 26 and 28).
    DecryptRoomEventUseCase_Factory loadMorePollsTaskFactory = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider9,
        providesSessionDbDispatcherProvider9, sessionStoresProvider9, 27);
    DecryptRoomEventUseCase_Factory getLoadedPollsStatusTaskFactory = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider9,
        providesSessionDbDispatcherProvider9, sessionStoresProvider9, 26);
    DecryptRoomEventUseCase_Factory syncPollsTaskFactory = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider9,
        providesSessionDbDispatcherProvider9, sessionStoresProvider9, 28);
    Provider timelineEventMapperProvider = this.timelineEventMapperProvider;
    TooltipPopup pollHistoryServiceFactory = new TooltipPopup(providesSessionSqlDatabaseProvider9, providesSessionDbDispatcherProvider9,
        sessionStoresProvider9, loadMorePollsTaskFactory, getLoadedPollsStatusTaskFactory, syncPollsTaskFactory,
        timelineEventMapperProvider, 7);
    // This is kept in a local rather than a field, because the room factory below is its only
    // consumer in this method.
    InstanceFactory pollHistoryServiceProvider = InstanceFactory.create(new DefaultPollHistoryService_Factory_Impl(pollHistoryServiceFactory));
    // These locals copy the factory fields assigned above. Each must already be set, or null is
    // passed to the room factory.
    InstanceFactory factoryProvider5 = this.factoryProvider5;
    InstanceFactory factoryProvider6 = this.factoryProvider6;
    InstanceFactory factoryProvider7 = this.factoryProvider7;
    InstanceFactory factoryProvider8 = this.factoryProvider8;
    InstanceFactory factoryProvider9 = this.factoryProvider9;
    InstanceFactory factoryProvider10 = this.factoryProvider10;
    InstanceFactory factoryProvider11 = this.factoryProvider11;
    InstanceFactory factoryProvider12 = this.factoryProvider12;
    InstanceFactory factoryProvider13 = this.factoryProvider13;
    InstanceFactory factoryProvider14 = this.factoryProvider14;
    InstanceFactory factoryProvider15 = this.factoryProvider15;
    InstanceFactory factoryProvider16 = this.factoryProvider16;
    InstanceFactory factoryProvider17 = this.factoryProvider17;
    InstanceFactory factoryProvider18 = this.factoryProvider18;
    InstanceFactory factoryProvider19 = this.factoryProvider19;
    InstanceFactory factoryProvider20 = this.factoryProvider20;
    DelegateFactory viaParameterFinderProvider = this.viaParameterFinderProvider;
    InstanceFactory factoryProvider21 = this.factoryProvider21;
    Provider roomSummaryDataSourceProvider1 = this.roomSummaryDataSourceProvider;
    InstanceFactory factoryProvider = this.factoryProvider;
    InstanceFactory factoryProvider3 = this.factoryProvider3;
    InstanceFactory factoryProvider4 = this.factoryProvider4;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider6 = this.matrixCoroutineDispatchersProvider;
    // This is memoized, so the session holds one room factory, and every room it creates receives
    // the same service-factory providers. Arguments are positional: the via-parameter finder sits
    // between factoryProvider20 and factoryProvider21, and the poll history service comes after
    // factoryProvider21. That order must match the DefaultRoomFactory_Factory constructor.
    defaultRoomFactoryProvider = DoubleCheck.provider(new DefaultRoomFactory_Factory(roomSummaryDataSourceProvider1,
        factoryProvider, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6,
        factoryProvider7, factoryProvider8, factoryProvider9, factoryProvider10, factoryProvider11,
        factoryProvider12, factoryProvider13, factoryProvider14, factoryProvider15, factoryProvider16,
        factoryProvider17, factoryProvider18, factoryProvider19, factoryProvider20, viaParameterFinderProvider,
        factoryProvider21, pollHistoryServiceProvider, matrixCoroutineDispatchersProvider6));
    Provider providesRoomAPIProvider11 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider13 = this.globalErrorHandlerProvider;
    // The initial-sync and live-events peek tasks share the same arguments and differ only in the
    // trailing number (15 and 14).
    defaultPeekRoomInitialSyncTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider11,
        globalErrorHandlerProvider13, 15);
    defaultPeekLiveEventsTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider11,
        globalErrorHandlerProvider13, 14);
  }

}
