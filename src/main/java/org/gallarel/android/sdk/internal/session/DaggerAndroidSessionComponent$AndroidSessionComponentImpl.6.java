package org.gallarel.android.sdk.internal.session;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.Providers$1;
import dagger.internal.SetFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DefaultCryptoService_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor_Factory;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice_Factory;
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder_Factory;
import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.crypto.OlmSessionStore_Factory;
import org.gallarel.android.sdk.internal.crypto.OneTimeKeysUploader_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomKeyBundleSender_Factory;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.model.KeyInfoEntity;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationActor_Factory_Impl;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider_Factory;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyKt;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.location.LiveLocationShareRedactionEventProcessor_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEntityFactory;
import org.gallarel.android.sdk.internal.session.room.mentions.MentionsFinder_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor_Factory;
import org.gallarel.android.sdk.internal.session.room.tombstone.RoomTombstoneEventProcessor_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;

/**
 * Holds the per-session provider graph. The non-final fields start null and are filled during
 * initialization. initialize4 assigns some of them and only reads others, so the fields it reads
 * must already be assigned when it runs. It must also run only once per instance, because
 * DelegateFactory.setDelegate throws IllegalStateException if a delegate is already set.
 */
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {
    public Provider activeCallHandlerProvider;
    public Provider callEventProcessorProvider;
    public Provider callSignalingHandlerProvider;
    public DefaultAddPushRuleTask_Factory defaultAddPushRuleTaskProvider;
    public Provider defaultCrossSigningServiceProvider;
    public ObjectSigner_Factory defaultDeleteDeviceTaskProvider;
    public DefaultFileService_Factory defaultFileServiceProvider;
    public ObjectSigner_Factory defaultGetDeviceInfoTaskProvider;
    public ObjectSigner_Factory defaultGetDevicesTaskProvider;
    public MyDeviceInfoHolder_Factory defaultIdentityBulkLookupTaskProvider;
    public UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider;
    public MyDeviceInfoHolder_Factory defaultIdentityRequestTokenForBindingTaskProvider;
    public Provider defaultIdentityServiceProvider;
    public PeekRoomSearchTask_Factory defaultPeekLiveEventsTaskProvider;
    public PeekRoomSearchTask_Factory defaultPeekRoomInitialSyncTaskProvider;
    public PeekRoomSearchTask_Factory defaultPeekRoomMessagesTaskProvider;
    public KeystoreSecureStorage_Factory defaultPermalinkServiceProvider;
    public Provider defaultPushRuleServiceProvider;
    public MxCallFactory_Factory defaultReanchorRejoinedRoomTaskProvider;
    public DefaultAddPushRuleTask_Factory defaultRemovePushRuleTaskProvider;
    public DefaultGetWellknownTask_Factory defaultReportUserTaskProvider;
    public Provider defaultRoomFactoryProvider;
    public DelegateFactory defaultRoomGetterProvider;
    public UrlPreviewFetcher_Factory defaultSearchUserTaskProvider;
    public SecretShareManager_Factory defaultSeedJoinedRoomHistoryTaskProvider;
    public ObjectSigner_Factory defaultSetDeviceNameTaskProvider;
    public DeviceListManager_Factory defaultUpdateIgnoredUserIdsTaskProvider;
    public Provider defaultVerificationServiceProvider;
    public Provider defaultWidgetURLFormatterProvider;
    public Provider dehydratedDeviceLoaderProvider;
    public Provider eventDecryptorProvider;
    public OneTimeKeysUploader_Factory eventInsertLiveObserverProvider;
    public DeviceListManager_Factory eventRelationsAggregationProcessorProvider;
    public Provider eventSenderProcessorCoroutineProvider;
    public Provider identityApiProvider;
    public DraftRepository_Factory ignoredUsersApplierProvider;
    public Provider ignoredUsersUpdaterProvider;
    public Provider incomingKeyRequestManagerProvider;
    public Provider integrationManagerProvider;
    public MxCallFactory_Factory mxCallFactoryProvider;
    public Provider peekedRoomManagerProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider;
    public Provider profileOverridesLoaderProvider;
    public Provider profileSyncHandlerProvider;
    public SyncTokenStore_Factory providesPushRulesApiProvider;
    public Provider providesSearchUserAPIProvider;
    public Provider providesSyncAPIProvider;
    public KeystoreSecureStorage_Factory pushRuleFinderProvider;
    public SyncTokenStore_Factory reactionSummaryRefresherProvider;
    public DelegateFactory redactionEventProcessorProvider;
    public Provider roomChangeMembershipStateDataSourceProvider;
    public Provider roomKeyBundleReceiverProvider;
    public Provider roomKeyBundleSenderProvider;
    public Provider sessionCoroutineScopeHolderProvider;
    public Provider sessionListenersProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManagerProvider;
    public SetFactory setOfSessionLifecycleObserverProvider;
    public Provider shieldSummaryUpdaterProvider;
    public SqlRoomSyncHandler_Factory sqlRoomSyncHandlerProvider;
    public RoomSummaryEventDecryptor_Factory sqlUserAccountDataSyncHandlerProvider;
    public DefaultCrossSigningService_Factory syncResponsePostTreatmentAggregatorHandlerProvider;
    public Provider typingUserProfileResolverProvider;
    public DelegateFactory unIgnoredContentRecovererProvider;
    public Providers$1 updateTrustWorkerDataRepositoryProvider;
    public RealmUserStore_Factory userDataSourceProvider;
    public DraftRepository_Factory verificationTransportLayerProvider;
    public DelegateFactory viaParameterFinderProvider;
    public SqlCryptoStore_Factory widgetFactoryProvider;
    /**
     * These three final fields are fixed at construction, so any initialization step can rely on
     * them.
     */
    public final InstanceFactory sessionParamsProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider;
    public final Provider providesSessionIdProvider;

    /**
     * Only wires providers together. DoubleCheck.provider defers building its object to the first
     * get() and then returns that same object to every caller, including concurrent ones.
     * Providers not wrapped this way are passed on as they are, so nothing here caches what they
     * produce. Every local provider is constructed before it is passed as an argument. Cycles are
     * closed with DelegateFactory placeholders: these may be handed out before their delegate is
     * set, but get() on them before that throws IllegalStateException.
     */
    public final void initialize4(DaggerMatrixComponent$MatrixComponentImpl impl) {
        Provider providesRoomAPIProvider;
        Provider globalErrorHandlerProvider;
        // The same factory class is built three times with the integers 17, 16 and 18. These are
        // three separate provider objects sharing the room API and error handler providers, which
        // are captured into locals for reuse.
        PeekRoomSearchTask_Factory peekRoomMessagesFactory = defaultPeekRoomMessagesTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider = this.providesRoomAPIProvider,
                globalErrorHandlerProvider = this.globalErrorHandlerProvider, 17);
        PeekRoomSearchTask_Factory peekRoomSearchFactory16 = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 16);
        PeekRoomSearchTask_Factory peekRoomSearchFactory18 = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 18);
        // These two fields are read here but never assigned in this method, so they must hold
        // their providers before initialize4 runs. Otherwise null is passed into the peeked room
        // manager factory.
        PeekRoomSearchTask_Factory defaultPeekRoomInitialSyncTaskProvider = this.defaultPeekRoomInitialSyncTaskProvider;
        PeekRoomSearchTask_Factory defaultPeekLiveEventsTaskProvider = this.defaultPeekLiveEventsTaskProvider;
        // Built before the room getter because it is one of the getter's arguments. Wrapped in
        // DoubleCheck so every user shares one instance.
        Provider peekedRoomManager = peekedRoomManagerProvider = DoubleCheck.provider(new MentionsFinder_Factory(this.providesUserIdProvider,
                matrixCoroutineDispatchersProvider, defaultPeekRoomInitialSyncTaskProvider,
                defaultPeekLiveEventsTaskProvider, peekRoomMessagesFactory, peekRoomSearchFactory16, peekRoomSearchFactory18));
        DelegateFactory defaultRoomGetterProvider = this.defaultRoomGetterProvider;
        Provider defaultRoomFactoryProvider = this.defaultRoomFactoryProvider;
        // Closes the cycle on defaultRoomGetterProvider. From here on, get() forwards to one
        // cached getter. Setting this placeholder a second time throws IllegalStateException.
        DelegateFactory.setDelegate(defaultRoomGetterProvider,
                DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.sessionStoresProvider, (javax.inject.Provider) defaultRoomFactoryProvider,
                peekedRoomManager, 6)));
        DelegateFactory viaParameterFinderProvider = this.viaParameterFinderProvider;
        DelegateFactory roomGetterForFinder = this.defaultRoomGetterProvider;
        Provider providesUserIdProvider;
        // The finder's delegate holds the room getter placeholder set just above. The delegate is
        // not wrapped in DoubleCheck.
        DelegateFactory.setDelegate(viaParameterFinderProvider,
                new DecryptRoomEventUseCase_Factory(providesUserIdProvider = this.providesUserIdProvider,
                roomGetterForFinder, stateEventDataSourceProvider, 17));
        DelegateFactory finderForConfig = this.viaParameterFinderProvider;
        Provider userIdForConfig;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
        // Shared by the keystore chain below and by the local echo factory, so both hold the same
        // finder-and-configuration provider.
        DecryptRoomEventUseCase_Factory decryptUseCaseForConfig = new DecryptRoomEventUseCase_Factory(userIdForConfig = this.providesUserIdProvider,
                finderForConfig, matrixConfigurationProvider = this.matrixConfigurationProvider, 16);
        // Each keystore factory wraps the previous one: this one, then the 17 variant, then the 16
        // variant. Their constructor arguments force this order.
        KeystoreSecureStorage_Factory permalinkStorageFactory = defaultPermalinkServiceProvider = new KeystoreSecureStorage_Factory(decryptUseCaseForConfig,
                12);
        KeystoreSecureStorage_Factory keystoreFactory17 = new KeystoreSecureStorage_Factory(permalinkStorageFactory, 17);
        KeystoreSecureStorage_Factory keystoreFactory16 = new KeystoreSecureStorage_Factory(keystoreFactory17, 16);
        Providers$1 contextFactory = new Providers$1(contextProvider, 25);
        DeviceListManager_Factory deviceListManagerFactory = new DeviceListManager_Factory(androidVideoMetadataExtractorProvider,
                androidAudioMetadataExtractorProvider, userIdForConfig, keystoreFactory16, keystoreFactory17, contextFactory,
                localEchoRepositoryProvider, decryptUseCaseForConfig, stateEventDataSourceProvider);
        // From here on, get() on localEchoEventFactoryProvider reaches this unscoped factory. The
        // verification transport and the call factory below receive the placeholder itself.
        DelegateFactory.setDelegate(localEchoEventFactoryProvider, deviceListManagerFactory);
        Provider userIdForDraft;
        this.verificationTransportLayerProvider = new DraftRepository_Factory(userIdForDraft = this.providesUserIdProvider,
                defaultSendVerificationMessageTaskProvider, localEchoEventFactoryProvider,
                defaultSendToDeviceTaskProvider, 1);
        Provider providesCryptoAPIProvider;
        ObjectSigner_Factory signerFactory14 = new ObjectSigner_Factory(providesCryptoAPIProvider = this.providesCryptoAPIProvider,
                globalErrorHandlerProvider, 14);
        ObjectSigner_Factory signerFactory13 = new ObjectSigner_Factory(providesCryptoAPIProvider, globalErrorHandlerProvider,
                13);
        SqlCryptoStore_Factory sqlCryptoStoreFactory = new SqlCryptoStore_Factory((javax.inject.Provider) userIdForDraft,
                (javax.inject.Provider) mXOlmDeviceProvider, (javax.inject.Provider) myDeviceInfoHolderProvider,
                (Provider) signerFactory14, (Provider) signerFactory13, 1);
        // Stored in a field because the shield summary updater and the sync post-treatment
        // aggregator later read back this same instance.
        Providers$1 trustWorkerProvider = this.updateTrustWorkerDataRepositoryProvider = new Providers$1(providesFilesDirProvider, 5);
        // Single cross-signing service instance. The room key bundle sender, the receiver and the
        // crypto service each read it back from the field, so all three share it.
        Provider crossSigningProvider = this.defaultCrossSigningServiceProvider = DoubleCheck.provider(new DefaultCrossSigningService_Factory(userIdForDraft,
                this.providesSessionIdProvider, this.androidCryptoStoreProvider, deviceListManagerProvider, sqlCryptoStoreFactory,
                signerFactory13, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider,
                workManagerTaskSchedulerProvider, outgoingKeyRequestManagerProvider, crossSigningOlmProvider, trustWorkerProvider));
        Provider userIdForTerms;
        DefaultTermsService_Factory termsFactory = new DefaultTermsService_Factory(crossSigningProvider,
                setDeviceVerificationActionProvider, defaultKeysBackupServiceProvider, this.androidCryptoStoreProvider,
                userIdForTerms = this.providesUserIdProvider, this.providesDeviceIdProvider);
        DraftRepository_Factory verificationTransportLayerProvider = this.verificationTransportLayerProvider;
        // Constructed with four providers and handed to VerificationActor_Factory_Impl.
        // InstanceFactory.create then exposes that single object as a provider, and it rejects
        // null.
        KeyInfoEntity keyInfoEntity = new KeyInfoEntity(userIdForTerms, secretShareManagerProvider,
                verificationTransportLayerProvider, termsFactory);
        InstanceFactory actorFactory = InstanceFactory.create(new VerificationActor_Factory_Impl(keyInfoEntity));
        // Must exist before the crypto service below. That service reads it from the field and
        // also receives it through decryptUseCaseForVerify and wellknownFactory.
        this.defaultVerificationServiceProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(this.providesUserIdProvider,
                this.providesDeviceIdProvider, this.androidCryptoStoreProvider, deviceListManagerProvider,
                setDeviceVerificationActionProvider, matrixCoroutineDispatchersProvider,
                providesCryptoCoroutineScopeProvider, actorFactory, 2));
        // Stored in the field so the crypto service reads back this same singleton further down.
        this.incomingKeyRequestManagerProvider = DoubleCheck.provider(new EventDecryptor_Factory(providesCredentialsProvider,
                this.androidCryptoStoreProvider, ensureOlmSessionsForDevicesActionProvider, mXOlmDeviceProvider,
                providesMxCryptoConfigProvider, messageEncrypterProvider, matrixCoroutineDispatchersProvider,
                defaultSendToDeviceTaskProvider, 1));
        Provider androidCryptoStoreProvider;
        ObjectSigner_Factory signerFactory3 = new ObjectSigner_Factory(androidCryptoStoreProvider = this.androidCryptoStoreProvider,
                this.providesDeviceIdProvider, 3);
        Provider defaultCrossSigningServiceProvider = this.defaultCrossSigningServiceProvider;
        this.roomKeyBundleSenderProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(androidCryptoStoreProvider,
                defaultCrossSigningServiceProvider, signerFactory3, deviceListManagerProvider,
                ensureOlmSessionsForDevicesActionProvider, messageEncrypterProvider, defaultSendToDeviceTaskProvider,
                fileUploaderProvider, myDeviceInfoHolderProvider, objectSignerProvider,
                matrixCoroutineDispatchersProvider));
        Provider defaultCrossSigningServiceProvider1 = this.defaultCrossSigningServiceProvider;
        DefaultFileService_Factory defaultFileServiceProvider = this.defaultFileServiceProvider;
        this.roomKeyBundleReceiverProvider = DoubleCheck.provider(new MxCallFactory_Factory(this.androidCryptoStoreProvider,
                defaultCrossSigningServiceProvider1, deviceListManagerProvider, megolmSessionDataImporterProvider,
                defaultFileServiceProvider, matrixCoroutineDispatchersProvider, 1));
        // The four device task factories are stored in fields first and read back into locals just
        // before the crypto service is built. Each is a separate object built from the crypto API
        // and error handler providers.
        this.defaultDeleteDeviceTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 8);
        this.defaultGetDevicesTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 10);
        this.defaultGetDeviceInfoTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 9);
        this.defaultSetDeviceNameTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 11);
        // Used directly by the crypto service and, through the field, by the draft repository
        // factory further down, so both share one decryptor.
        Provider eventDecryptor = this.eventDecryptorProvider = DoubleCheck.provider(new EventDecryptor_Factory(providesCryptoCoroutineScopeProvider,
                matrixCoroutineDispatchersProvider, roomDecryptorProvider, messageEncrypterProvider,
                defaultSendToDeviceTaskProvider, deviceListManagerProvider, ensureOlmSessionsForDevicesActionProvider,
                this.androidCryptoStoreProvider, 0));
        Provider defaultVerificationServiceProvider = this.defaultVerificationServiceProvider;
        Provider userIdForCrypto;
        Providers$1 deviceIdForCrypto;
        DecryptRoomEventUseCase_Factory decryptUseCaseForVerify = new DecryptRoomEventUseCase_Factory(defaultVerificationServiceProvider,
                userIdForCrypto = this.providesUserIdProvider,
                deviceIdForCrypto = this.providesDeviceIdProvider, 7);
        DelegateFactory defaultCryptoServiceProvider;
        // Receives the crypto service placeholder before its delegate is set below; this is the
        // cycle the placeholder exists to break. Calling get() on the placeholder during
        // construction would throw.
        DefaultGetWellknownTask_Factory wellknownFactory = new DefaultGetWellknownTask_Factory(defaultCryptoServiceProvider = this.defaultCryptoServiceProvider,
                defaultVerificationServiceProvider, 1);
        Provider crossSigningForCrypto = this.defaultCrossSigningServiceProvider;
        Provider incomingKeyRequestManagerProvider = this.incomingKeyRequestManagerProvider;
        Provider roomKeyBundleSenderProvider = this.roomKeyBundleSenderProvider;
        Provider roomKeyBundleReceiverProvider = this.roomKeyBundleReceiverProvider;
        ObjectSigner_Factory defaultDeleteDeviceTaskProvider = this.defaultDeleteDeviceTaskProvider;
        ObjectSigner_Factory defaultGetDevicesTaskProvider = this.defaultGetDevicesTaskProvider;
        ObjectSigner_Factory defaultGetDeviceInfoTaskProvider = this.defaultGetDeviceInfoTaskProvider;
        ObjectSigner_Factory defaultSetDeviceNameTaskProvider = this.defaultSetDeviceNameTaskProvider;
        // Sets the crypto service delegate once. Everything built earlier with
        // defaultCryptoServiceProvider resolves to this singleton from now on.
        DelegateFactory.setDelegate(defaultCryptoServiceProvider,
                DoubleCheck.provider(new DefaultCryptoService_Factory(olmManagerProvider, userIdForCrypto,
                deviceIdForCrypto, myDeviceInfoHolderProvider, this.androidCryptoStoreProvider,
                roomEncryptorsStoreProvider, mXOlmDeviceProvider, providesMxCryptoConfigProvider,
                deviceListManagerProvider, defaultKeysBackupServiceProvider, defaultDehydratedDeviceServiceProvider,
                objectSignerProvider, oneTimeKeysUploaderProvider, roomDecryptorProvider,
                defaultVerificationServiceProvider, crossSigningForCrypto,
                incomingKeyRequestManagerProvider, secretShareManagerProvider, outgoingKeyRequestManagerProvider,
                roomKeyBundleSenderProvider, roomKeyBundleReceiverProvider, setDeviceVerificationActionProvider,
                megolmSessionDataImporterProvider, warnOnUnknownDeviceRepositoryProvider,
                mXMegolmEncryptionFactoryProvider, mXOlmEncryptionFactoryProvider, defaultDeleteDeviceTaskProvider,
                defaultGetDevicesTaskProvider, defaultGetDeviceInfoTaskProvider, defaultSetDeviceNameTaskProvider,
                defaultUploadKeysTaskProvider, defaultLoadRoomMembersTaskProvider, cryptoSessionInfoProvider,
                matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, eventDecryptor, decryptUseCaseForVerify,
                streamEventsManagerProvider, unRequestedForwardManagerProvider, wellknownFactory)));
        // androidCryptoServiceProvider is a second placeholder. It forwards to a singleton built
        // from the crypto service placeholder and the crypto store.
        Provider cryptoServiceDelegateSource = DoubleCheck.provider(new ObjectSigner_Factory(defaultCryptoServiceProvider,
                this.androidCryptoStoreProvider, 1));
        DelegateFactory.setDelegate(androidCryptoServiceProvider, cryptoServiceDelegateSource);
        // Receives sqlRoomSummaryUpdaterProvider, whose delegate is set only further down. The
        // summary updater in turn receives roomSummaryEventDecryptorProvider, and the two
        // placeholders break this loop.
        Provider roomSummaryDecryptorProvider = DoubleCheck.provider(new RoomSummaryEventDecryptor_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider,
                matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, androidCryptoServiceProvider,
                roomSummaryPreviewInvalidationProvider, eventIndexerProvider, timelineDecryptionSignalProvider,
                sqlRoomSummaryUpdaterProvider, 0));
        DelegateFactory.setDelegate(roomSummaryEventDecryptorProvider, roomSummaryDecryptorProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider lightweightSettingsStorageProvider;
        PeekRoomSearchTask_Factory peekRoomSearchFactory26 = new PeekRoomSearchTask_Factory(matrixConfigurationProvider,
                lightweightSettingsStorageProvider = this.lightweightSettingsStorageProvider, 26);
        SqlRoomSummaryUpdater_Factory roomSummaryUpdaterFactory = new SqlRoomSummaryUpdater_Factory(this.providesUserIdProvider,
                sqlRoomDisplayNameResolverProvider, sqlRoomAvatarResolverProvider, roomAccountDataDataSourceProvider,
                roomSummaryEventDecryptorProvider, peekRoomSearchFactory26, directRoomsCacheProvider,
                lightweightSettingsStorageProvider);
        // The summary updater delegate is not wrapped in DoubleCheck here. Redaction processing,
        // the ignored-users applier, the room sync handler and the seed task all reach it through
        // this same placeholder.
        DelegateFactory.setDelegate(sqlRoomSummaryUpdaterProvider, roomSummaryUpdaterFactory);
        // The redaction processor placeholder gets its delegate here. It is one of the event
        // processors added to the set below.
        DelegateFactory.setDelegate(redactionEventProcessorProvider,
                new DraftRepository_Factory(sqlRoomSummaryUpdaterProvider, eventIndexerProvider,
                roomSummaryPreviewInvalidationProvider, timelineRedactionSignalProvider, 5));
        SyncTokenStore_Factory syncTokenStoreFactory = new SyncTokenStore_Factory(this.androidCryptoStoreProvider, 10);
        // Built from impl with the integer 14. This and the pending un-ignore store further down
        // are the only uses of impl in this method.
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManager = sessionManagerProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(impl,
                14);
        Provider eventDecryptorProvider = this.eventDecryptorProvider;
        DraftRepository_Factory draftRepositoryFactory = new DraftRepository_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, eventDecryptorProvider, 4);
        RoomEncryptorsStore_Factory roomEncryptorsFactory = new RoomEncryptorsStore_Factory((javax.inject.Provider) providesRoomAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider, (javax.inject.Provider) draftRepositoryFactory, 15);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider;
        SessionManager_Factory sessionManagerFactory = new SessionManager_Factory(taskExecutorProvider = this.taskExecutorProvider,
                roomEncryptorsFactory, 15);
        Provider providesSessionIdProvider;
        ObjectSigner_Factory signerFactory29 = new ObjectSigner_Factory(providesSessionIdProvider = this.providesSessionIdProvider,
                workManagerTaskSchedulerProvider, 29);
        Provider userIdForRelations;
        // Stored in the field because the ignored-users applier reads this same factory back
        // later.
        SyncTokenStore_Factory reactionRefresherFactory = this.reactionSummaryRefresherProvider = new SyncTokenStore_Factory(userIdForRelations = this.providesUserIdProvider,
                16);
        eventRelationsAggregationProcessorProvider = new DeviceListManager_Factory(userIdForRelations,
                providesSessionIdProvider, syncTokenStoreFactory, sessionManager, sessionManagerFactory, signerFactory29, stateEventDataSourceProvider,
                roomSummaryPreviewInvalidationProvider, reactionRefresherFactory);
        // One active call handler, shared with the signaling handler; its factory takes no
        // arguments.
        Provider activeCallHandler = activeCallHandlerProvider = DoubleCheck.provider(ActiveCallHandler_Factory$InstanceHolder.INSTANCE);
        Provider eventSenderProcessorCoroutineProvider = this.eventSenderProcessorCoroutineProvider;
        Provider userIdForCall;
        MxCallFactory_Factory callFactory = new MxCallFactory_Factory(this.providesDeviceIdProvider,
                localEchoEventFactoryProvider, eventSenderProcessorCoroutineProvider, this.matrixConfigurationProvider,
                defaultGetProfileInfoTaskProvider, userIdForCall = this.providesUserIdProvider, 0);
        // The same call factory object is stored in the field and given to the signaling handler.
        mxCallFactoryProvider = callFactory;
        Provider signalingHandler = callSignalingHandlerProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory(activeCallHandler,
                callFactory, userIdForCall, 8));
        callEventProcessorProvider = DoubleCheck.provider(new OlmSessionStore_Factory(signalingHandler, 8));
        int classInitFlag = SetFactory.$r8$clinit;
        // Seven event processors, with the capacity matching the count. The resulting set keeps
        // this insertion order. No collection providers are contributed, hence the empty list.
        List list = new ArrayList<>(7);
        List emptyList = Collections.EMPTY_LIST;
        list.add(redactionEventProcessorProvider);
        list.add(LiveLocationShareRedactionEventProcessor_Factory$InstanceHolder.INSTANCE);
        list.add(eventRelationsAggregationProcessorProvider);
        list.add(callEventProcessorProvider);
        list.add(RoomTombstoneEventProcessor_Factory$InstanceHolder.INSTANCE);
        list.add(CreateRoomBodyKt.INSTANCE);
        list.add(eventIndexerProvider);
        SetFactory setFactory = new SetFactory(list, emptyList);
        // Receives the processor set as a provider. SetFactory builds a fresh set, calling each
        // contributing provider, on every get().
        eventInsertLiveObserverProvider = new OneTimeKeysUploader_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.providesSessionDbDispatcherProvider,
                (javax.inject.Provider) this.sessionStoresProvider, (Provider) setFactory, 1);
        // Assigned here because the observer set and the typing resolver below both read it back
        // from the field.
        this.sessionCoroutineScopeHolderProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE);
        profileOverridesLoaderProvider = DoubleCheck.provider(new DecryptRoomEventUseCase_Factory(this.sessionStoresProvider,
                taskExecutorProvider, defaultEncryptedAccountDataServiceProvider, 20));
        dehydratedDeviceLoaderProvider = DoubleCheck.provider(new ObjectSigner_Factory(taskExecutorProvider,
                defaultDehydratedDeviceServiceProvider, 5));
        Provider providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider;
        // The three database providers are captured in locals, so the widget store and the
        // integration manager receive identical provider references.
        RealmUserStore_Factory userDataStoreFactory = userDataSourceProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider = this.sessionStoresProvider, 10);
        Provider sessionStoresAlias;
        SqlCryptoStore_Factory widgetStoreFactory = new SqlCryptoStore_Factory((Provider) userDataStoreFactory,
                (javax.inject.Provider) (sessionStoresAlias = sessionStoresProvider),
                (javax.inject.Provider) displayNameResolverProvider, (Provider) defaultContentUrlResolverProvider,
                (javax.inject.Provider) this.providesUserIdProvider, 8);
        // The same object is stored in the field and passed into the integration manager.
        widgetFactoryProvider = widgetStoreFactory;
        this.integrationManagerProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(this.matrixConfigurationProvider,
                providesSessionSqlDatabaseProvider, providesSessionDbDispatcherProvider, sessionStoresAlias,
                defaultUpdateUserAccountDataTaskProvider, userAccountDataDataSourceProvider,
                matrixCoroutineDispatchersProvider, widgetStoreFactory, 3));
        // Singleton built from the OkHttp client and retrofit factory providers. In this method
        // only roomEncryptorsFactory3 uses it.
        Provider wellknownProvider = DoubleCheck.provider(new DefaultGetWellknownTask_Factory(okHttpClientProvider,
                this.retrofitFactoryProvider, 7));
        RealmUserStore_Factory realmUserStoreFactory = new RealmUserStore_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, 13);
        RoomEncryptorsStore_Factory roomEncryptorsFactory3 = new RoomEncryptorsStore_Factory(wellknownProvider, realmUserStoreFactory,
                defaultGetOpenIdTokenTaskProvider, 20);
        Provider integrationManagerProvider = this.integrationManagerProvider;
        defaultWidgetURLFormatterProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) integrationManagerProvider,
                (javax.inject.Provider) roomEncryptorsFactory3, (javax.inject.Provider) matrixConfigurationProvider, 19));
        // One identity API instance, shared by the bulk lookup, disconnect and binding-token tasks
        // and, through the field, by the identity service.
        Provider identityApi = DoubleCheck.provider(IdentityApiProvider_Factory$InstanceHolder.INSTANCE);
        this.identityApiProvider = identityApi;
        Provider sqlIdentityStoreProvider;
        // providesUserIdProvider here is the local captured earlier from the field, so it is the
        // same provider.
        this.defaultIdentityBulkLookupTaskProvider = new MyDeviceInfoHolder_Factory(identityApi,
                (javax.inject.Provider) (sqlIdentityStoreProvider = this.sqlIdentityStoreProvider),
                (javax.inject.Provider) providesUserIdProvider, 7);
        IdentityAccessTokenProvider_Factory identityAccessTokenProvider;
        this.defaultIdentityDisconnectTaskProvider = new UrlPreviewFetcher_Factory(identityApi,
                (javax.inject.Provider) (identityAccessTokenProvider = this.identityAccessTokenProvider), 15);
        this.defaultIdentityRequestTokenForBindingTaskProvider = new MyDeviceInfoHolder_Factory(identityApi,
                (javax.inject.Provider) sqlIdentityStoreProvider, (javax.inject.Provider) providesUserIdProvider, 8);
        Provider decryptUseCaseProvider = DoubleCheck.provider(new DecryptRoomEventUseCase_Factory(providesOkHttpClientWithCertificateProvider,
                identityAccessTokenProvider, matrixConfigurationProvider, 12));
        Provider providesProfileAPIProvider;
        Provider sqlIdentityStoreLocal;
        Provider errorHandlerForIdentity;
        DraftRepository_Factory identityTokenFactory = new DraftRepository_Factory(providesProfileAPIProvider = this.providesProfileAPIProvider,
                sqlIdentityStoreLocal = this.sqlIdentityStoreProvider, this.identityAccessTokenProvider,
                errorHandlerForIdentity = this.globalErrorHandlerProvider, 2);
        Provider identityApiProvider = this.identityApiProvider;
        DecryptRoomEventUseCase_Factory identityApiFactory = new DecryptRoomEventUseCase_Factory(identityApiProvider,
                sqlIdentityStoreLocal, providesUserIdProvider, 10);
        DecryptRoomEventUseCase_Factory identityStoreFactory = new DecryptRoomEventUseCase_Factory(providesProfileAPIProvider,
                sqlIdentityStoreLocal, errorHandlerForIdentity, 18);
        Providers$1 retrofitFactoryProvider;
        DecryptRoomEventUseCase_Factory retrofitUseCaseFactory = new DecryptRoomEventUseCase_Factory(okHttpClientProvider,
                retrofitFactoryProvider = this.retrofitFactoryProvider, providesUserIdProvider, 11);
        MyDeviceInfoHolder_Factory defaultIdentityBulkLookupTaskProvider = this.defaultIdentityBulkLookupTaskProvider;
        UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider = this.defaultIdentityDisconnectTaskProvider;
        MyDeviceInfoHolder_Factory defaultIdentityRequestTokenForBindingTaskProvider = this.defaultIdentityRequestTokenForBindingTaskProvider;
        // Must come after the three identity task fields, which it reads back, and before the
        // observer set that contains it. It also receives the final sessionParamsProvider.
        defaultIdentityServiceProvider = DoubleCheck.provider(new DefaultSyncTask_Factory(sqlIdentityStoreLocal,
                defaultEnsureIdentityTokenTaskProvider, defaultGetOpenIdTokenTaskProvider,
                defaultIdentityBulkLookupTaskProvider, defaultIdentityDisconnectTaskProvider,
                defaultIdentityRequestTokenForBindingTaskProvider, providesOkHttpClientWithCertificateProvider,
                decryptUseCaseProvider, retrofitFactoryProvider, matrixCoroutineDispatchersProvider,
                defaultUpdateUserAccountDataTaskProvider, identityTokenFactory, identityApiFactory, identityStoreFactory, identityApiProvider,
                userAccountDataDataSourceProvider, defaultHomeServerCapabilitiesServiceProvider, retrofitUseCaseFactory,
                sessionParamsProvider));
        // Twelve session lifecycle observers, with the capacity matching the count. Each provider
        // added must already be assigned, which is why this comes after the integration manager,
        // the widget formatter and the identity service.
        List observers = new ArrayList<>(12);
        List emptyObservers = Collections.EMPTY_LIST;
        observers.add(eventInsertLiveObserverProvider);
        observers.add(defaultIsAuthenticatedMediaSupportedProvider);
        observers.add(this.sessionCoroutineScopeHolderProvider);
        observers.add(eventIndexerProvider);
        observers.add(profileOverridesLoaderProvider);
        observers.add(extendedProfileCacheProvider);
        observers.add(dehydratedDeviceLoaderProvider);
        observers.add(this.eventSenderProcessorCoroutineProvider);
        observers.add(readReceiptQueueProvider);
        observers.add(this.integrationManagerProvider);
        observers.add(defaultWidgetURLFormatterProvider);
        observers.add(defaultIdentityServiceProvider);
        setOfSessionLifecycleObserverProvider = new SetFactory(observers, emptyObservers);
        sessionListenersProvider = DoubleCheck.provider(SessionListenersKt.INSTANCE$1);
        // Search user API singleton built from the retrofit provider. It is shared by the search
        // task and, through the field, by the report-user task.
        Provider searchUserApi = this.providesSearchUserAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider,
                27));
        defaultSearchUserTaskProvider = new UrlPreviewFetcher_Factory(searchUserApi,
                (javax.inject.Provider) globalErrorHandlerProvider, 22);
        Provider ignoredUpdater = this.ignoredUsersUpdaterProvider = DoubleCheck.provider(IgnoredUsersUpdater_Factory$InstanceHolder.INSTANCE);
        SyncTokenStore_Factory reactionSummaryRefresherProvider = this.reactionSummaryRefresherProvider;
        Provider userIdForIgnored;
        // Stored in the field so the update-ignored-ids task and the user account data handler
        // receive this same factory.
        DraftRepository_Factory ignoredUsersApplierFactory = this.ignoredUsersApplierProvider = new DraftRepository_Factory(userIdForIgnored = this.providesUserIdProvider,
                sqlRoomSummaryUpdaterProvider, reactionSummaryRefresherProvider,
                this.lightweightSettingsStorageProvider, 11);
        // Built from impl with the integer 12. Stored in the field because the post-treatment
        // aggregator reads it back.
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStore = this.pendingUnIgnoreStoreProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(impl,
                12);
        Provider errorHandlerForReport;
        defaultUpdateIgnoredUserIdsTaskProvider = new DeviceListManager_Factory(providesAccountDataAPIProvider,
                this.sessionStoresProvider, userIdForIgnored,
                errorHandlerForReport = this.globalErrorHandlerProvider, ignoredUpdater, ignoredUsersApplierFactory, pendingUnIgnoreStore,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider);
        Provider providesSearchUserAPIProvider = this.providesSearchUserAPIProvider;
        defaultReportUserTaskProvider = new DefaultGetWellknownTask_Factory(providesSearchUserAPIProvider,
                errorHandlerForReport, 6);
        providesSyncAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 23));
        this.roomChangeMembershipStateDataSourceProvider = DoubleCheck.provider(RoomMemberEntityFactory.INSTANCE);
        Provider sessionCoroutineScopeHolderProvider = this.sessionCoroutineScopeHolderProvider;
        // Reads sessionCoroutineScopeHolderProvider, assigned earlier in this method; moving this
        // above that assignment would pass null.
        Provider typingResolver = typingUserProfileResolverProvider = DoubleCheck.provider(new SecretShareManager_Factory(this.providesRoomAPIProvider,
                this.globalErrorHandlerProvider, this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, defaultTypingUsersTrackerProvider,
                sessionCoroutineScopeHolderProvider, 4));
        Provider roomChangeMembershipStateDataSourceProvider = this.roomChangeMembershipStateDataSourceProvider;
        Provider userIdForSync;
        // Not wrapped in DoubleCheck. Receives the summary updater placeholder and the typing
        // resolver singleton.
        sqlRoomSyncHandlerProvider = new SqlRoomSyncHandler_Factory(sqlReadReceiptHandlerProvider,
                sqlRoomSummaryUpdaterProvider, sqlRoomMemberEventHandlerProvider,
                roomChangeMembershipStateDataSourceProvider, defaultTypingUsersTrackerProvider, typingResolver,
                userIdForSync = this.providesUserIdProvider, defaultHomeServerCapabilitiesServiceProvider,
                threadSummarySqlHelperProvider, this.lightweightSettingsStorageProvider, timelineInputProvider,
                streamEventsManagerProvider, unRequestedForwardManagerProvider);
        Provider ignoredUsersUpdaterProvider = this.ignoredUsersUpdaterProvider;
        DraftRepository_Factory ignoredUsersApplierProvider = this.ignoredUsersApplierProvider;
        sqlUserAccountDataSyncHandlerProvider = new RoomSummaryEventDecryptor_Factory(this.sessionStoresProvider,
                sqlRoomAvatarResolverProvider, sqlRoomDisplayNameResolverProvider, userIdForSync,
                directChatsHelperProvider, defaultUpdateUserAccountDataTaskProvider, ignoredUsersUpdaterProvider,
                ignoredUsersApplierProvider, profileOverridesUpdaterProvider, directRoomsCacheProvider, 2);
        profileSyncHandlerProvider = DoubleCheck.provider(new SyncTokenStore_Factory(extendedProfileCacheProvider, 24));
        Providers$1 updateTrustWorkerDataRepositoryProvider = this.updateTrustWorkerDataRepositoryProvider;
        // Reuses the trust worker repository factory stored earlier, so it shares that instance
        // with the aggregator below.
        Provider shieldSummaryUpdater = shieldSummaryUpdaterProvider = DoubleCheck.provider(new RealmUserStore_Factory(this.providesSessionIdProvider,
                workManagerTaskSchedulerProvider, updateTrustWorkerDataRepositoryProvider, 9));
        Provider roomApiForCall;
        Provider errorHandlerForCall;
        Provider sqlDbForCall;
        Provider dbDispatcherForCall;
        Provider storesForCall;
        Provider userIdForCallSetup;
        // These providers are captured once in locals. The seed task, the post-treatment
        // aggregator and the push rule factories below all reuse them.
        MxCallFactory_Factory reanchorCallFactory = new MxCallFactory_Factory(roomApiForCall = this.providesRoomAPIProvider,
                errorHandlerForCall = this.globalErrorHandlerProvider,
                sqlDbForCall = this.providesSessionSqlDatabaseProvider,
                dbDispatcherForCall = this.providesSessionDbDispatcherProvider,
                storesForCall = this.sessionStoresProvider,
                userIdForCallSetup = this.providesUserIdProvider, 3);
        defaultReanchorRejoinedRoomTaskProvider = reanchorCallFactory;
        SecretShareManager_Factory seedShareManagerFactory;
        Provider sqlDbProvider;
        Provider dbDispatcherProvider;
        Provider storesProvider;
        seedShareManagerFactory = new SecretShareManager_Factory(roomApiForCall, defaultPaginationTaskProvider,
                errorHandlerForCall, sqlDbProvider = sqlDbForCall,
                dbDispatcherProvider = dbDispatcherForCall, storesProvider = storesForCall,
                sqlRoomSummaryUpdaterProvider, 3);
        defaultSeedJoinedRoomHistoryTaskProvider = seedShareManagerFactory;
        // A new placeholder whose delegate is not set in this method. Its delegate must be set
        // once before anything calls get() on it, otherwise get() throws IllegalStateException.
        DelegateFactory unIgnoredRecovererDelegate = unIgnoredContentRecovererProvider = new DelegateFactory();
        Providers$1 trustWorkerDataRepo = this.updateTrustWorkerDataRepositoryProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider = this.pendingUnIgnoreStoreProvider;
        // Receives the shield updater, the re-anchor and seed factories and the un-ignore
        // placeholder, so all of them must be built before this line.
        syncResponsePostTreatmentAggregatorHandlerProvider = new DefaultCrossSigningService_Factory(directChatsHelperProvider,
                roomSyncEphemeralTemporaryStoreFileProvider, defaultUpdateUserAccountDataTaskProvider,
                trustWorkerDataRepo, workManagerTaskSchedulerProvider, shieldSummaryUpdater, reanchorCallFactory,
                seedShareManagerFactory, pendingUnIgnoreStoreProvider, unIgnoredRecovererDelegate, userIdForCallSetup,
                this.providesSessionIdProvider);
        DecryptRoomEventUseCase_Factory decryptUseCaseFinal = new DecryptRoomEventUseCase_Factory(sqlDbProvider, dbDispatcherProvider,
                storesProvider, 21);
        // providesPushRulesApiProvider, defaultAddPushRuleTaskProvider and
        // defaultRemovePushRuleTaskProvider are only read here. They must be assigned before
        // initialize4 runs.
        SyncTokenStore_Factory providesPushRulesApiProvider = this.providesPushRulesApiProvider;
        RoomEncryptorsStore_Factory pushRoomEncryptorsFactory = new RoomEncryptorsStore_Factory((javax.inject.Provider) providesPushRulesApiProvider,
                (javax.inject.Provider) decryptUseCaseFinal, (javax.inject.Provider) errorHandlerForCall, 11);
        ObjectSigner_Factory signerFactory25 = new ObjectSigner_Factory(providesPushRulesApiProvider,
                errorHandlerForCall, 25);
        ObjectSigner_Factory signerFactory24 = new ObjectSigner_Factory(providesPushRulesApiProvider,
                errorHandlerForCall, 24);
        DelegateFactory roomGetterForPush = this.defaultRoomGetterProvider;
        // Uses the room getter placeholder whose delegate was set near the start. The same factory
        // feeds both the push rule finder and the push rule service.
        ObjectSigner_Factory signerFactory23 = new ObjectSigner_Factory(roomGetterForPush, userIdForCallSetup,
                23);
        KeystoreSecureStorage_Factory pushRuleFinderFactory = pushRuleFinderProvider = new KeystoreSecureStorage_Factory(signerFactory23,
                14);
        DefaultAddPushRuleTask_Factory defaultAddPushRuleTaskProvider = this.defaultAddPushRuleTaskProvider;
        DefaultAddPushRuleTask_Factory defaultRemovePushRuleTaskProvider = this.defaultRemovePushRuleTaskProvider;
        // Push rule service singleton. Every argument is a provider built above or a field read
        // earlier, so nothing is created until its first get().
        defaultPushRuleServiceProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(pushRoomEncryptorsFactory, signerFactory25,
                defaultAddPushRuleTaskProvider, signerFactory24, defaultRemovePushRuleTaskProvider, pushRuleFinderFactory,
                this.taskExecutorProvider, signerFactory23, sqlDbProvider, dbDispatcherProvider, storesProvider));
    }
}
