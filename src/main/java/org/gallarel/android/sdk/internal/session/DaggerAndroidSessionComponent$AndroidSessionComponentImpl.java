/*
 * Builds and holds the object graph for one signed-in session, starting from the parent
 * matrixComponent and a SessionParams value. The constructor creates the providers in dependency
 * order, partly inline and partly through initialize3, initialize4 and initialize5, which must run
 * in that order because each reads fields the earlier steps assigned. Providers wrapped by
 * DoubleCheck give one shared instance per component, while plain factories are handed on
 * unwrapped. Cycles are broken with DelegateFactory placeholders that are created early, passed
 * around, and bound with setDelegate once their targets exist. The constructor ends by binding
 * defaultSessionProvider, which session() returns; methods such as defaultSyncTask and
 * defaultFileService assemble fresh objects by hand from the same shared providers.
 */
package org.gallarel.android.sdk.internal.session;

import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService_Factory;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService_Factory;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService_Factory;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService_Factory;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService_Factory;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory;
import org.gallarel.android.sdk.internal.session.room.threads.DefaultThreadsService_Factory;
import org.gallarel.android.sdk.internal.session.room.threads.AndroidThreadsService_Factory;
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.di.DelegatingProvider;
import dagger.internal.SetFactory;
import org.gallarel.android.sdk.api.auth.data.SessionParams;
import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager_Factory;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor_Factory;
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice_Factory;
import org.gallarel.android.sdk.internal.crypto.CryptoDbDispatcherProvider;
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
import org.gallarel.android.sdk.internal.session.room.send.SendServiceProviders;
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
import org.gallarel.android.sdk.internal.session.sync.SyncProviders;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.terms.DefaultTermsService_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.task.TaskExecutor_Factory;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;
import android.content.Context;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import dagger.Lazy;
import java.io.File;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig;
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.RetrofitFactory;
import org.gallarel.android.sdk.internal.network.token.HomeserverAccessTokenProvider;
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.content.ImageCompressor;
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry;
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService;
import org.gallarel.android.sdk.internal.session.homeserver.AuthMetadataAPI;
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported;
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask;
import org.gallarel.android.sdk.internal.session.sync.handler.PresenceSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomFullyReadHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTagHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.RoomTypingUsersHandler;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask;
import org.gallarel.android.sdk.internal.session.filter.FilterApi;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource;
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache;
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater;
import org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomGetter;
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher;
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.SyncAPI;
import org.gallarel.android.sdk.internal.session.sync.SyncRequestStateTracker;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler;
import org.gallarel.android.sdk.internal.session.sync.SyncStateHolder;
import org.gallarel.android.sdk.internal.session.sync.SyncTaskSequencer;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.handler.ProfileSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater;
import org.gallarel.android.sdk.internal.session.sync.handler.SqlUserAccountDataSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.SyncResponsePostTreatmentAggregatorHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler;
import org.gallarel.android.sdk.internal.session.sync.parsing.InitialSyncResponseParser;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTask;
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker;
import org.gallarel.android.sdk.internal.session.typing.TypingUserProfileResolver;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater;
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore;
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver;
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataAPI;
import retrofit2.Retrofit;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomFactory_Factory;
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory;
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.send.DefaultSendService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultTypingService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService_Factory_Impl;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService_Factory_Impl;
import java.util.ArrayList;
import java.util.List;
import org.gallarel.android.sdk.internal.crypto.DefaultCryptoService_Factory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationActor_Factory;
import org.gallarel.android.sdk.internal.crypto.verification.VerificationActor_Factory_Impl;
import org.gallarel.android.sdk.internal.session.call.ActiveCallHandler_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.identity.IdentityApiProvider_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.room.create.RoomCreateEventProcessorProvider;
import org.gallarel.android.sdk.internal.session.room.location.LiveLocationShareRedactionEventProcessor_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberEntityFactory;
import org.gallarel.android.sdk.internal.session.room.tombstone.RoomTombstoneEventProcessor_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlRoomSyncHandler_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater_Factory$InstanceHolder;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask_Factory;
import org.gallarel.android.sdk.internal.session.room.DefaultRoomService_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncResponseHandler_Factory;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper;

/**
 * Implements AndroidSessionComponent for the single SessionParams passed to the constructor. Every
 * DoubleCheck-wrapped provider caches its object inside this instance, so two components built for
 * the same session would each hold their own copy of the session database, crypto store, HTTP
 * clients and services.
 */
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl implements AndroidSessionComponent {
    /**
     * Non-final fields are written after construction has started, many only inside initialize3,
     * initialize4 or initialize5. A read before its assignment sees null, which is why the
     * constructor leaves the code that reads these fields until after the three initialize calls.
     */
    public Provider activeCallHandlerProvider;
    public Provider androidRoomServiceProvider;
    public Provider androidUserServiceProvider;
    public Provider callEventProcessorProvider;
    public Provider callSignalingHandlerProvider;
    /**
     * Despite its type, this holds the cleanup-session factory that initialize5 builds from the
     * work scheduler, session id, session manager, params store, clear-cache task, crypto
     * database, files dir, downloads dir, key-value store and user md5 providers. The constructor
     * reads it later for the account service's cleanup task, and initialize5 itself passes it to
     * the sign-out task.
     */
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
    /**
     * Placeholder created in initialize3 so the room call service factory can hold it before any
     * room getter exists. initialize4 binds it to a cached getter built from the session database,
     * stores, room factory and peeked-room manager; the via-parameter finder, the push rule finder
     * and the space getter also read it.
     */
    public DelegateFactory defaultRoomGetterProvider;
    public DefaultSendEventTask_Factory defaultSearchServiceProvider;
    /**
     * Created in initialize5 after the sync task factories have taken it, then bound at the end of
     * the constructor to the cached session. session() and defaultSyncTask call get() on it, which
     * only works once that last binding has run.
     */
    public DelegateFactory defaultSessionProvider;
    public RoomEncryptorsStore_Factory defaultSignOutServiceProvider;
    public DefaultSyncService_Factory defaultSyncServiceProvider;
    public DefaultTermsService_Factory defaultTermsServiceProvider;
    public Provider defaultWidgetURLFormatterProvider;
    public Provider integrationManagerProvider;
    public MxCallFactory_Factory mxCallFactoryProvider;
    public Provider sessionListenersProvider;
    public Provider sessionStateProvider;
    /**
     * Set in initialize4 from thirteen individual providers and no collection providers. It is
     * passed into the session factory; each get() on a SetFactory calls get() on every member
     * provider to build the set.
     */
    public SetFactory setOfSessionLifecycleObserverProvider;
    public SqlCryptoStore_Factory widgetFactoryProvider;
    /**
     * Parent component. Its context, matrixConfiguration, coroutine dispatchers, task executor,
     * session manager, lightweight settings storage, SQL params store and pending un-ignore store
     * back the hand-built methods below, and the MoshiProvider fields are built around it.
     */
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;
    /**
     * Kept as a plain reference because defaultContentUrlResolver and
     * defaultGetHomeServerCapabilitiesTask read its homeServerConnectionConfig directly rather
     * than through a provider.
     */
    public final SessionParams sessionParams;
    /**
     * Wraps the same SessionParams object, so every get() returns that one instance.
     * InstanceFactory.create rejects null, so a null SessionParams fails in the constructor before
     * any provider is built.
     */
    public final InstanceFactory sessionParamsProvider;
    /**
     * All DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider fields wrap the
     * same matrixComponent and differ only in the integer passed with it, so that integer, not the
     * field name, decides what get() returns; keep each value as written when moving code.
     */
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider;
    /**
     * Built from sessionParamsProvider; the session id, user id and device id providers and
     * several crypto factories read from it.
     */
    public final UserAgentInterceptor_Factory providesCredentialsProvider;
    /**
     * Cached, so the session id is derived once and the same string reaches the files dir, stores,
     * error handler, token provider and cleanup tasks.
     */
    public final Provider providesSessionIdProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider;
    /**
     * Cached scope built from the coroutine dispatchers; the crypto services, keys backup,
     * verification and join-room task all receive this one scope.
     */
    public final Provider providesCryptoCoroutineScopeProvider;
    public final Provider workManagerProvider;
    /**
     * Cached user id read from the credentials; nearly every task that addresses the server or
     * filters local data by owner receives it.
     */
    public final Provider providesUserIdProvider;
    public final Provider providesUserMd5Provider;
    /**
     * Cached directory derived from the user md5, the session id and the matrix-level files dir.
     * It is handed to the factories behind the session, crypto, identity, event index and redacted
     * content stores, and to the trust-worker repository and ephemeral store files.
     */
    public final Provider providesFilesDirProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sqlDriverFactoryProvider;
    /**
     * Cached driver built from the files dir and the SQL driver factory; the session database
     * below is built on it, so there is one driver per component.
     */
    public final Provider providesSessionSqlDriverProvider;
    public final Provider providesSessionSqlDatabaseProvider;
    /**
     * Cached dispatcher taken from SessionProviders; it travels with the session database into the
     * data sources and tasks below so their queries run on the same dispatcher.
     */
    public final Provider providesSessionDbDispatcherProvider;
    public final Provider roomSummaryPreviewInvalidationProvider;
    /**
     * Cached stores built over the session database and the room-summary preview invalidation
     * signal; most data sources receive it next to the database and dispatcher.
     */
    public final Provider sessionStoresProvider;
    /**
     * Not wrapped in DoubleCheck, unlike the database, dispatcher and stores it reads; the
     * hand-written homeServerCapabilitiesDataSource() below likewise builds a new data source on
     * every call.
     */
    public final MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider;
    /**
     * Cached scheduler built from workManagerProvider and a factory over the credentials and
     * capabilities data source; the session, cross-signing, shield summary and pusher code share
     * it.
     */
    public final Provider workManagerTaskSchedulerProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider taskExecutorProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionParamsStoreProvider;
    /**
     * Cached error handler built from the task executor, the session params store and the session
     * id; almost every network task below takes it.
     */
    public final Provider globalErrorHandlerProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
    /**
     * Chain of resolvers from the matrix configuration: this one feeds the room display name
     * resolver and the widget store factory.
     */
    public final KeystoreSecureStorage_Factory displayNameResolverProvider;
    public final RoomEncryptorsStore_Factory sqlRoomDisplayNameResolverProvider;
    public final SessionManager_Factory sqlRoomAvatarResolverProvider;
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider moshiProvider;
    /**
     * Built from moshiProvider; the room and user account data sources below both take it.
     */
    public final KeystoreSecureStorage_Factory accountDataMapperProvider;

    /**
     * Assigned in initialize3 and cached; the send service and the file service share this
     * registry, and defaultFileService() calls get() on it, so that method only works after
     * construction.
     */
    public Provider pendingMediaUploadRegistryProvider;

    /**
     * Assigned in initialize3 from the certificate-aware client, a progress-listener factory over
     * the download state tracker, and the configuration; defaultFileService() reads it.
     */
    public Provider providesProgressOkHttpClientProvider;

    /**
     * Matrix-level HTTP client provider. The certificate client, well-known tasks, link preview
     * client, federation API, push gateway task and sliding sync chain start from it rather than
     * from the session client.
     */
    public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpClientProvider;

    /**
     * Cached API providers created from the session Retrofit instance; the capabilities task reads
     * all of them, and the media ones also back the media API selector in initialize3.
     */
    public final Provider providesCapabilitiesAPIProvider;

    public final Provider providesUnauthenticatedMediaAPIProvider;

    public final Provider providesAuthenticatedMediaAPIProvider;

    public final Provider providesAuthMetadataAPIProvider;

    /**
     * Cached flag provider built over the session database; it is also added as a session
     * lifecycle observer in initialize4.
     */
    public final Provider defaultIsAuthenticatedMediaSupportedProvider;

    /**
     * Cached instance from the disabled scanner's instance holder; the content URL resolver and
     * the session both receive it.
     */
    public final Provider disabledContentScannerServiceProvider;

    /**
     * Assigned in initialize5, after the sync response handler it needs exists; defaultSyncTask
     * wraps it in a Lazy for the un-ignored content recoverer.
     */
    public SqlCryptoStore_Factory defaultFetchUnignoredContentTaskProvider;
    public MxCallFactory_Factory defaultReanchorRejoinedRoomTaskProvider;
    public SecretShareManager_Factory defaultSeedJoinedRoomHistoryTaskProvider;
    /**
     * Assigned in initialize4; read by the push-processing task and by the local draft repository
     * used for relations aggregation.
     */
    public Provider eventDecryptorProvider;
    public Provider ignoredUsersUpdaterProvider;
    public Provider profileSyncHandlerProvider;
    public Provider providesFilterApiProvider;
    public Provider providesSyncAPIProvider;
    public Provider roomChangeMembershipStateDataSourceProvider;
    public Provider shieldSummaryUpdaterProvider;
    public Provider slidingSyncTaskProvider;
    public Provider syncRequestStateTrackerProvider;
    public Provider syncStateHolderProvider;
    public Provider syncTaskSequencerProvider;
    public Provider typingUserProfileResolverProvider;
    /**
     * Cached; the decryption path, token chunk persistor, room sync handler and crypto service
     * share this one manager, and defaultSyncTask takes it as a Lazy.
     */
    public final Provider streamEventsManagerProvider;
    /**
     * Cached and derived from the device list manager, so it exists only after that manager's
     * provider is built.
     */
    public final Provider unRequestedForwardManagerProvider;
    public final Provider defaultEncryptedAccountDataServiceProvider;
    public final Provider extendedProfileCacheProvider;
    public final Provider directRoomsCacheProvider;
    public final Provider timelineInputProvider;
    public final Provider roomMemberColorCacheProvider;
    public final Provider ambiguousDisplayNameCacheProvider;
    /**
     * Placeholder created mid-constructor so timeline, send, membership and indexing factories can
     * take it; initialize4 binds it to a cached provider built from defaultCryptoServiceProvider
     * and the crypto store.
     */
    public final DelegateFactory androidCryptoServiceProvider;
    public final Provider defaultTypingUsersTrackerProvider;
    /**
     * Placeholder bound in initialize4; sqlRoomSummaryUpdater() and the thread summary helper call
     * get() on it, so neither works before that binding.
     */
    public final DelegateFactory roomSummaryEventDecryptorProvider;
    public final Provider sqlReadReceiptHandlerProvider;


    /**
     * Cached session HTTP client built from the certificate-aware client, the access-token
     * provider, the session id, an interceptor provider and the configuration; Retrofit and the
     * file uploader use it.
     */
    public final Provider providesOkHttpClientProvider;

    /**
     * Cached Retrofit built from the session client, the session params and the Retrofit factory;
     * every session API provider is derived from this one instance.
     */
    public final Provider providesRetrofitProvider;

    public Provider providesDehydratedDeviceAPIProvider;
    public Provider providesRoomAPIProvider;
    /**
     * Plain factory over the session database, dispatcher and stores; pagination, room-start,
     * context and filter tasks all take it.
     */
    public DecryptRoomEventUseCase_Factory defaultFilterRepositoryProvider;
    public DefaultSendEventTask_Factory tokenChunkEventPersistorProvider;
    public Provider sqlIdentityStoreProvider;
    /**
     * Assigned in initialize5 and read there by the content-fetch, sliding sync and sync task
     * factories.
     */
    public SyncResponseHandler_Factory syncResponseHandlerProvider;
    /**
     * Assigned in initialize5 from the sync task, connectivity checker, background observer, call
     * handler and settings; the sync service factory takes it.
     */
    public DeviceListManager_Factory syncThreadProvider;

  public Provider cancelSendTrackerProvider;
  public DefaultAddPushRuleTask_Factory defaultAddPushRuleTaskProvider;
  public DefaultGetPreviewUrlTask_Factory defaultCreateRoomFromLocalRoomTaskProvider;
  public SessionManager_Factory defaultGetRawPreviewUrlTaskProvider;
  public PeekRoomSearchTask_Factory defaultPeekLiveEventsTaskProvider;
  public PeekRoomSearchTask_Factory defaultPeekRoomInitialSyncTaskProvider;
  public DecryptRoomEventUseCase_Factory defaultRedactEventTaskProvider;
  public DefaultAddPushRuleTask_Factory defaultRemovePushRuleTaskProvider;
  public Provider defaultRoomFactoryProvider;
  public DefaultSendEventTask_Factory defaultSendEventTaskProvider;
  public DraftRepository_Factory defaultSendStateTaskProvider;
  public SecretShareManager_Factory defaultUpdateRoomAccountDataTaskProvider;
  public Provider eventSenderProcessorCoroutineProvider;
  /**
   * InstanceFactory wrappers around per-room service factories created in initialize3
   * (factoryProvider comes from the constructor, factoryProvider3 and factoryProvider4 from the
   * thread services). defaultRoomFactoryProvider receives them positionally, so their order there
   * matters.
   */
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
  public SessionManager_Factory providesDownloadsCacheDirProvider;
  public Provider providesLinkPreviewOkHttpClientProvider;
  public SyncTokenStore_Factory providesPushRulesApiProvider;
  /**
   * Placeholder created in initialize3 for the relation service; initialize4 binds it after the
   * room summary updater it needs, and it is also the first member of the event processor set.
   */
  public DelegateFactory redactionEventProcessorProvider;
  public Provider urlPreviewBundleCacheProvider;
  public DeviceListManager_Factory urlPreviewBundlerProvider;
  public UrlPreviewFetcher_Factory urlPreviewFetcherProvider;
  public SessionState_Factory urlsExtractorProvider;
  /**
   * Placeholder created in initialize3 so the room factory can take it; initialize4 binds it once
   * the room getter is bound, and the permalink chain reads it too.
   */
  public DelegateFactory viaParameterFinderProvider;
  /**
   * Plain data source built over the session database, dispatcher and account data mapper; the
   * room summary updater and room account data service read it.
   */
  public final RoomEncryptorsStore_Factory roomAccountDataDataSourceProvider;
  public final Provider androidCryptoStoreProvider;
  public final Provider homeServerFallbackTrackerProvider;
  public final Provider providesOkHttpClientWithCertificateProvider;
  /**
   * Built from the session id and the session params store; the session client, the URL preview
   * fetcher and the file service read it.
   */
  public final ObjectSigner_Factory homeserverAccessTokenProvider;
  public final SyncTokenStore_Factory syncTokenStoreProvider;
  public final DecryptRoomEventUseCase_Factory cryptoSessionInfoProvider;
  /**
   * Parent-level factory passed to the encrypted account data service, secret storage, one-time
   * key uploader, read receipt queue, send state and lightweight settings.
   */
  public final DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider keyValueStoreFactoryProvider;
  /**
   * Placeholder created early because the local echo repository, profile overrides updater and
   * timeline decryptor need it; initialize4 binds it to a plain, uncached factory.
   */
  public final DelegateFactory sqlRoomSummaryUpdaterProvider;
  /**
   * Built from the stores; the timeline event mapper and the read service take it.
   */
  public final DelegatingProvider readReceiptsSummaryMapperProvider;

    public Provider defaultCrossSigningServiceProvider;
    public ObjectSigner_Factory defaultDeleteDeviceTaskProvider;
    public ObjectSigner_Factory defaultGetDeviceInfoTaskProvider;
    public ObjectSigner_Factory defaultGetDevicesTaskProvider;
    public MyDeviceInfoHolder_Factory defaultIdentityBulkLookupTaskProvider;
    public MyDeviceInfoHolder_Factory defaultIdentityRequestTokenForBindingTaskProvider;
    public PeekRoomSearchTask_Factory defaultPeekRoomMessagesTaskProvider;
    public DefaultGetWellknownTask_Factory defaultReportUserTaskProvider;
    public UrlPreviewFetcher_Factory defaultSearchUserTaskProvider;
    public ObjectSigner_Factory defaultSetDeviceNameTaskProvider;
    public DeviceListManager_Factory defaultUpdateIgnoredUserIdsTaskProvider;
    public Provider defaultVerificationServiceProvider;
    public Provider dehydratedDeviceLoaderProvider;
    public OneTimeKeysUploader_Factory eventInsertLiveObserverProvider;
    public DeviceListManager_Factory eventRelationsAggregationProcessorProvider;
    public Provider identityApiProvider;
    public DraftRepository_Factory ignoredUsersApplierProvider;
    public Provider incomingKeyRequestManagerProvider;
    public Provider peekedRoomManagerProvider;
    /**
     * Assigned in initialize4 from the parent component; the ignored-user task, the post-treatment
     * handler and the un-ignored content recoverer share it.
     */
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider;
    public Provider profileOverridesLoaderProvider;
    public Provider providesSearchUserAPIProvider;
    public KeystoreSecureStorage_Factory pushRuleFinderProvider;
    public SyncTokenStore_Factory reactionSummaryRefresherProvider;
    public Provider roomKeyBundleReceiverProvider;
    public Provider roomKeyBundleSenderProvider;
    public Provider sessionCoroutineScopeHolderProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManagerProvider;
    public SqlRoomSyncHandler_Factory sqlRoomSyncHandlerProvider;
    public RoomSummaryEventDecryptor_Factory sqlUserAccountDataSyncHandlerProvider;
    public DefaultCrossSigningService_Factory syncResponsePostTreatmentAggregatorHandlerProvider;
    /**
     * Placeholder created in initialize4 for the post-treatment aggregator handler; initialize5
     * binds it once the content-fetch task, which needs the sync response handler, exists.
     */
    public DelegateFactory unIgnoredContentRecovererProvider;
    /**
     * Assigned in initialize4 from the files dir; the cross-signing service, shield summary
     * updater and post-treatment handler read it.
     */
    public DelegatingProvider updateTrustWorkerDataRepositoryProvider;
    public RealmUserStore_Factory userDataSourceProvider;
    public DraftRepository_Factory verificationTransportLayerProvider;

    public SqlRoomSummaryUpdater_Factory defaultCreateLocalRoomTaskProvider;
    public DecryptRoomEventUseCase_Factory defaultDeleteLocalRoomTaskProvider;
    public PeekRoomSearchTask_Factory defaultDeleteRoomAliasTaskProvider;
    public OneTimeKeysUploader_Factory defaultGetCurrentFilterTaskProvider;
    public PeekRoomSearchTask_Factory defaultGetPublicRoomTaskProvider;
    public PeekRoomSearchTask_Factory defaultGetRoomDirectoryVisibilityTaskProvider;
    public DecryptRoomEventUseCase_Factory defaultGetRoomIdByAliasTaskProvider;
    public PeekRoomSearchTask_Factory defaultKnockRoomTaskProvider;
    public SyncTokenStore_Factory defaultMarkAllRoomsReadTaskProvider;
    public Provider defaultNetworkConnectivityCheckerProvider;
    public MyDeviceInfoHolder_Factory defaultSearchTaskProvider;
    /**
     * Assigned in initialize5 with the same twenty collaborators, in the same order, that
     * defaultSyncTask() passes by hand to DefaultSyncTask.
     */
    public DefaultSyncTask_Factory defaultSyncTaskProvider;
    public RoomEncryptorsStore_Factory defaultUpdateBreadcrumbsTaskProvider;
    public ObjectSigner_Factory homeServerPingerProvider;
    public DefaultGetWellknownTask_Factory initialSyncResponseParserProvider;
    public DelegatingProvider providesClearCacheTaskProvider;
    public RealmUserStore_Factory realmUserStoreProvider;



    // Fields that the initialize steps and the constructor assign without a declaration of
    // their own in any piece of this graph.
    public SyncTokenStore_Factory androidAudioMetadataExtractorProvider;
    public ImageCompressor_Factory androidContentUriResolverProvider;
    public ImageCompressor_Factory androidImageExifTagRemoverProvider;
    public TaskExecutor_Factory androidTemporaryFileCreatorProvider;
    public SyncTokenStore_Factory androidVideoMetadataExtractorProvider;
    public SessionManager_Factory androidWidgetServiceProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider backgroundDetectionObserverProvider;
    public DefaultSendEventTask_Factory createRoomBodyBuilderProvider;
    public Provider crossSigningOlmProvider;
    public SessionManager_Factory defaultAccountServiceProvider;
    public Provider defaultCallSignalingServiceProvider;
    public Provider defaultContentUploadStateTrackerProvider;
    public MyDeviceInfoHolder_Factory defaultContentUrlResolverProvider;
    public RoomKeyBundleSender_Factory defaultCreateRoomTaskProvider;
    /**
     * Placeholder created in the constructor so the dehydrated device service and the well-known
     * factory can hold it; initialize4 binds it to the cached crypto service, which is also a
     * lifecycle observer.
     */
    public DelegateFactory defaultCryptoServiceProvider;
    public Provider defaultDehydratedDeviceServiceProvider;
    public DefaultDeleteUserAccountDataTask_Factory defaultDeleteUserAccountDataTaskProvider;
    public SessionManager_Factory defaultEncryptEventTaskProvider;
    public OneTimeKeysUploader_Factory defaultEnsureIdentityTokenTaskProvider;
    public SecretShareManager_Factory defaultEventServiceProvider;
    public EventDecryptor_Factory defaultFetchRoomStartTaskProvider;
    public DefaultSendEventTask_Factory defaultFetchThreadTimelineTaskProvider;
    public MentionsFinder_Factory defaultFetchTokenAndPaginateTaskProvider;
    public SqlCryptoStore_Factory defaultGetContextOfEventTaskProvider;
    public RoomEncryptorsStore_Factory defaultGetEventTaskProvider;
    public MXMegolmEncryptionFactory_Factory defaultGetHomeServerCapabilitiesTaskProvider;
    public RoomEncryptorsStore_Factory defaultGetOpenIdTokenTaskProvider;
    public ProfileOverridesUpdater_Factory defaultGetProfileInfoTaskProvider;
    public DefaultGetWellknownTask_Factory defaultGetWellknownTaskProvider;
    public SessionManager_Factory defaultHomeServerCapabilitiesServiceProvider;
    public Provider defaultHomeServerUrlsServiceProvider;
    public SyncTokenStore_Factory defaultIntegrationManagerServiceProvider;
    public DraftRepository_Factory defaultJoinSpaceTaskProvider;
    /**
     * Placeholder bound later in the constructor; the keys backup session factory, megolm
     * encryption, terms factory and crypto service all receive it.
     */
    public DelegateFactory defaultKeysBackupServiceProvider;
    public Provider defaultLoadRoomMembersTaskProvider;
    public SyncTokenStore_Factory defaultOpenIdServiceProvider;
    public DefaultPaginationTask_Factory defaultPaginationTaskProvider;
    public PeekRoomSearchTask_Factory defaultPeekSpaceTaskProvider;
    public UrlPreviewFetcher_Factory defaultSendToDeviceTaskProvider;
    public ProfileOverridesUpdater_Factory defaultSendVerificationMessageTaskProvider;
    public DelegateFactory defaultSessionAccountDataServiceProvider;
    public DeviceListManager_Factory defaultSetReadMarkersTaskProvider;
    public DelegateFactory defaultSharedSecretStorageServiceProvider;
    public SyncTokenStore_Factory defaultSpaceGetterProvider;
    public RoomKeyBundleSender_Factory defaultSpaceServiceProvider;
    public SessionManager_Factory defaultThirdPartyServiceProvider;
    public DefaultDeleteUserAccountDataTask_Factory defaultUpdateUserAccountDataTaskProvider;
    public ObjectSigner_Factory defaultUploadKeysTaskProvider;
    public Provider deviceListManagerProvider;
    public DefaultGetWellknownTask_Factory directChatsHelperProvider;
    public Provider ensureOlmSessionsForDevicesActionProvider;
    public Provider eventIndexStoreProvider;
    public Provider eventIndexerProvider;
    public InstanceFactory factoryProvider3;
    public InstanceFactory factoryProvider4;
    public InstanceFactory factoryProvider;
    public DeviceListManager_Factory fileUploaderProvider;
    public IdentityAccessTokenProvider_Factory identityAccessTokenProvider;
    public MyDeviceInfoHolder_Factory inboundGroupSessionStoreProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider lightweightSettingsStorageProvider;
    /**
     * Placeholder created with the timeline inputs and bound in initialize4 to a factory over
     * metadata extractors, the permalink chain and the local echo repository.
     */
    public DelegateFactory localEchoEventFactoryProvider;
    public Provider localEchoRepositoryProvider;
    public KeystoreSecureStorage_Factory localRoomSummaryMapperProvider;
    public MXMegolmEncryptionFactory_Factory mXMegolmEncryptionFactoryProvider;
    public ObjectSigner_Factory mXOlmDecryptionFactoryProvider;
    public Provider mXOlmDeviceProvider;
    public DefaultSendEventTask_Factory mXOlmEncryptionFactoryProvider;
    public MXOlmDevice_Factory megolmSessionDataImporterProvider;
    public DecryptRoomEventUseCase_Factory messageEncrypterProvider;
    public Provider myDeviceInfoHolderProvider;
    public ObjectSigner_Factory objectSignerProvider;
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider olmManagerProvider;
    public OlmSessionStore_Factory olmSessionStoreProvider;
    public Provider oneTimeKeysUploaderProvider;
    public Provider outgoingKeyRequestManagerProvider;
    /**
     * Placeholder passed to the encrypted account data service before it is bound later in the
     * constructor; the session account data service and user account data sync handler also take
     * it.
     */
    public DelegateFactory profileOverridesUpdaterProvider;
    public SyncTokenStore_Factory providesAccountDataAPIProvider;
    public Provider providesCryptoAPIProvider;
    public Provider providesCryptoSqlDatabaseProvider;
    /**
     * Not cached; built from the credentials and read by the crypto store, verification service,
     * encrypters and call factory.
     */
    public DelegatingProvider providesDeviceIdProvider;
    public Provider providesDirectoryAPIProvider;
    /**
     * Built from the session params; the certificate-aware client, capabilities task and content
     * URL resolver read the connection config through it.
     */
    public DelegatingProvider providesHomeServerConnectionConfigProvider;
    public Provider providesMxCryptoConfigProvider;
    public Provider providesProfileAPIProvider;
    public Provider providesSessionDbReadDispatcherProvider;
    public Provider providesSessionDbTimelineDispatcherProvider;
    public Provider readReceiptQueueProvider;
    public Provider redactedContentStoreProvider;
    /**
     * Built from moshiProvider; Retrofit, the well-known tasks, identity, federation, terms and
     * push gateway factories all take it.
     */
    public DelegatingProvider retrofitFactoryProvider;
    public MyDeviceInfoHolder_Factory roomAliasAvailabilityCheckerProvider;
    public ObjectSigner_Factory roomDataSourceProvider;
    public Provider roomDecryptorProvider;
    public Provider roomEncryptorsStoreProvider;
    public Provider roomSummaryDataSourceProvider;
    public UrlPreviewFetcher_Factory roomSummaryMapperProvider;
    public PeekRoomSearchTask_Factory roomSyncEphemeralTemporaryStoreFileProvider;
    public Provider secretShareManagerProvider;
    public Provider sendOutcomeTrackerProvider;
    public Provider sessionDbPriorityProvider;
    public DecryptRoomEventUseCase_Factory setDeviceVerificationActionProvider;
    public Provider slidingSyncRoomSubscriptionsProvider;
    public DecryptRoomEventUseCase_Factory sqlRoomMemberEventHandlerProvider;
    public DefaultGetPreviewUrlTask_Factory sqlTimelineEventDataSourceProvider;
    public RealmUserStore_Factory stateEventDataSourceProvider;
    public Provider syncImportStateProvider;
    public SessionStores_Factory threadSummarySqlHelperProvider;
    public Provider timelineDecryptionSignalProvider;
    public LocalEchoRepository_Factory timelineEventDecryptorProvider;
    public Provider timelineEventMapperProvider;
    public Provider timelineRedactionSignalProvider;
    public RealmUserStore_Factory userAccountDataDataSourceProvider;
    public Provider warnOnUnknownDeviceRepositoryProvider;

    /**
     * Order matters throughout: each provider is created only after the providers it receives,
     * DelegateFactory placeholders stand in where that is impossible, and initialize3, initialize4
     * and initialize5 must run before the closing block that builds the session.
     */
    public DaggerAndroidSessionComponent$AndroidSessionComponentImpl(DaggerMatrixComponent$MatrixComponentImpl matrixComponent,
            SessionParams sessionParams) {
        this.matrixComponent = matrixComponent;
        this.sessionParams = sessionParams;
        // Wraps the params first because the credentials, connection config, fallback tracker and
        // Retrofit providers below are derived from it.
        this.sessionParamsProvider = (InstanceFactory) InstanceFactory.create(sessionParams);
        this.contextProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                3);
        // Credentials come from the session params; this provider is shared by the id providers
        // and crypto factories that follow.
        providesCredentialsProvider = new UserAgentInterceptor_Factory(this.sessionParamsProvider, 3);
        // DoubleCheck caches the session id after the first get(), so later providers that read it
        // see one string.
        this.providesSessionIdProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(providesCredentialsProvider,
                7));
        this.matrixCoroutineDispatchersProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                8);
        // Built only after the dispatchers provider because the scope is derived from it.
        providesCryptoCoroutineScopeProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(this.matrixCoroutineDispatchersProvider,
                1));
        // Cached; built from the context, session id, dispatchers and crypto scope, and read only
        // by the work manager task scheduler.
        workManagerProvider = DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.contextProvider,
                (javax.inject.Provider) this.providesSessionIdProvider,
                (javax.inject.Provider) this.matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider,
                2));
        // The user id is derived from the credentials and cached; the md5 and files dir providers
        // depend on it.
        this.providesUserIdProvider = DoubleCheck.provider(new DelegatingProvider(providesCredentialsProvider, 20));
        providesUserMd5Provider = DoubleCheck.provider(new OlmSessionStore_Factory(this.providesUserIdProvider, 7));
        // Local matrix-level files directory, used only to compute the per-session files dir.
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixFilesDirProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                4);
        // Cached directory from the user md5, session id and matrix files dir; the order of these
        // three arguments is positional.
        providesFilesDirProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory(providesUserMd5Provider,
                (javax.inject.Provider) this.providesSessionIdProvider, (javax.inject.Provider) matrixFilesDirProvider, 3));
        sqlDriverFactoryProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                16);
        // The session SQL driver is cached, so the session database built on it next is opened
        // once per component.
        providesSessionSqlDriverProvider = DoubleCheck.provider(new SessionManager_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 8));
        // Every data source and task below that takes the session database gets this one cached
        // instance.
        this.providesSessionSqlDatabaseProvider = DoubleCheck.provider(new OlmSessionStore_Factory(providesSessionSqlDriverProvider,
                6));
        // Cached dispatcher and invalidation signal, both taken from shared holders; the stores
        // and summary code read them.
        this.providesSessionDbDispatcherProvider = DoubleCheck.provider(SessionProviders.SESSION_DB_DISPATCHER);
        roomSummaryPreviewInvalidationProvider = DoubleCheck.provider(RoomSummaryDataSourceAndroidKt.ROOM_SUMMARY_PREVIEW_INVALIDATION);
        // Stores are built from the session database and the preview invalidation signal and
        // cached.
        this.sessionStoresProvider = DoubleCheck.provider(new SessionStores_Factory(this.providesSessionSqlDatabaseProvider,
                roomSummaryPreviewInvalidationProvider, 0));
        // Capabilities data source over the session database, dispatcher and stores; passed on
        // unwrapped.
        homeServerCapabilitiesDataSourceProvider = new MyDeviceInfoHolder_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, 6);
        // Local factory used only as the second input of the work manager task scheduler.
        SessionManager_Factory credentialsCapabilitiesFactory = new SessionManager_Factory(providesCredentialsProvider,
                homeServerCapabilitiesDataSourceProvider, 21);
        // Cached scheduler from the work manager and the credentials-capabilities factory.
        this.workManagerTaskSchedulerProvider = DoubleCheck.provider(new SessionManager_Factory(workManagerProvider,
                credentialsCapabilitiesFactory, 6));
        taskExecutorProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                17);
        sessionParamsStoreProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                15);
        // Cached error handler over the task executor, params store and session id.
        this.globalErrorHandlerProvider = DoubleCheck.provider(new GlobalErrorHandler_Factory(taskExecutorProvider,
                sessionParamsStoreProvider, this.providesSessionIdProvider));
        matrixConfigurationProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                7);
        // Resolver chain rooted in the matrix configuration; the room display name resolver
        // receives both the configuration and this resolver.
        displayNameResolverProvider = new KeystoreSecureStorage_Factory(matrixConfigurationProvider, 11);
        Provider providesUserIdProvider = this.providesUserIdProvider;
        // Display name resolver from configuration, the resolver above and the user id.
        sqlRoomDisplayNameResolverProvider = new RoomEncryptorsStore_Factory(matrixConfigurationProvider,
                displayNameResolverProvider, providesUserIdProvider, 13);
        // Avatar resolver from configuration and user id.
        sqlRoomAvatarResolverProvider = new SessionManager_Factory(matrixConfigurationProvider, providesUserIdProvider,
                14);
        moshiProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent, 0);
        // Mapper built from moshiProvider; passed to both account data sources.
        accountDataMapperProvider = new KeystoreSecureStorage_Factory(moshiProvider, 2);
        // Room account data source over the session database, dispatcher and the mapper above.
        roomAccountDataDataSourceProvider = new RoomEncryptorsStore_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.providesSessionDbDispatcherProvider,
                (javax.inject.Provider) accountDataMapperProvider, 12);
        olmManagerProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                11);
        // Device id from the credentials; not wrapped in DoubleCheck.
        providesDeviceIdProvider = new DelegatingProvider(providesCredentialsProvider, 16);
        // The crypto database is cached and opened separately from the session database, from the
        // same files dir and driver factory.
        providesCryptoSqlDatabaseProvider = DoubleCheck.provider(new ObjectSigner_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 2));
        // Crypto work uses its own cached dispatcher, not the session database dispatcher.
        Provider cryptoDbDispatcherProvider = DoubleCheck.provider(CryptoDbDispatcherProvider.INSTANCE);
        DelegatingProvider moshiDelegateProvider = new DelegatingProvider(moshiProvider, 6);
        // Cached SQL crypto store over the crypto database, crypto dispatcher, a Moshi-derived
        // provider, user id and device id.
        Provider sqlCryptoStoreProvider = DoubleCheck.provider(new SqlCryptoStore_Factory((javax.inject.Provider) providesCryptoSqlDatabaseProvider,
                cryptoDbDispatcherProvider, (Provider) moshiDelegateProvider, (javax.inject.Provider) this.providesUserIdProvider,
                (javax.inject.Provider) providesDeviceIdProvider, 0));
        // Cached crypto store wrapper built over the SQL store and the crypto database; the olm,
        // key, device list and verification code read this field.
        this.androidCryptoStoreProvider = DoubleCheck.provider(new UrlPreviewFetcher_Factory(sqlCryptoStoreProvider,
                (javax.inject.Provider) providesCryptoSqlDatabaseProvider, 10));
        // Olm session store and inbound group session store over the crypto store; the latter also
        // takes the crypto scope and dispatchers.
        olmSessionStoreProvider = new OlmSessionStore_Factory(this.androidCryptoStoreProvider, 0);
        inboundGroupSessionStoreProvider = new MyDeviceInfoHolder_Factory(this.androidCryptoStoreProvider,
                (javax.inject.Provider) providesCryptoCoroutineScopeProvider,
                (javax.inject.Provider) this.matrixCoroutineDispatchersProvider, 1);
        // Cached; it sits between the crypto store and the olm device, and keys backup and
        // cross-signing also take it.
        crossSigningOlmProvider = DoubleCheck.provider(new OlmSessionStore_Factory(this.androidCryptoStoreProvider, 3));
        // Cached olm device from the crypto store, the two session stores and the provider above.
        this.mXOlmDeviceProvider = DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.androidCryptoStoreProvider,
                (javax.inject.Provider) olmSessionStoreProvider,
                (javax.inject.Provider) inboundGroupSessionStoreProvider, crossSigningOlmProvider, 0));
        // Cached device info holder from the credentials, crypto store and olm device.
        myDeviceInfoHolderProvider = DoubleCheck.provider(new MyDeviceInfoHolder_Factory((javax.inject.Provider) providesCredentialsProvider,
                (javax.inject.Provider) this.androidCryptoStoreProvider, this.mXOlmDeviceProvider, 0));
        Provider mXOlmDeviceProvider = this.mXOlmDeviceProvider;
        // Object signer and olm decryption factory, both built over the olm device.
        objectSignerProvider = new ObjectSigner_Factory(providesCredentialsProvider, mXOlmDeviceProvider, 0);
        mXOlmDecryptionFactoryProvider = new ObjectSigner_Factory(mXOlmDeviceProvider, this.providesUserIdProvider, 4);
        // Cached crypto configuration derived from the matrix configuration.
        providesMxCryptoConfigProvider = DoubleCheck.provider(new DelegatingProvider(matrixConfigurationProvider, 19));
        okHttpClientProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                10);
        InstanceFactory sessionParamsProvider = this.sessionParamsProvider;
        // Connection config and fallback tracker both come from the session params; the tracker is
        // cached.
        providesHomeServerConnectionConfigProvider = new DelegatingProvider(sessionParamsProvider, 17);
        homeServerFallbackTrackerProvider = DoubleCheck.provider(new DelegatingProvider(sessionParamsProvider, 11));
        // Local factory over the fallback tracker, used only by the certificate-aware client.
        OlmSessionStore_Factory fallbackTrackerFactory = new OlmSessionStore_Factory(homeServerFallbackTrackerProvider, 5);
        // Cached certificate-aware client from the matrix-level client, connection config and
        // fallback tracker factory; the session client, identity, terms, URL checker, progress
        // client and preview fetcher start from it.
        providesOkHttpClientWithCertificateProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) okHttpClientProvider,
                (javax.inject.Provider) providesHomeServerConnectionConfigProvider, (javax.inject.Provider) fallbackTrackerFactory, 4));
        Provider providesSessionIdProvider = this.providesSessionIdProvider;
        // Token provider over the session id and session params store.
        homeserverAccessTokenProvider = new ObjectSigner_Factory(providesSessionIdProvider, sessionParamsStoreProvider,
                15);
        // Local interceptor provider, used only to build the session client.
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpInterceptorProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                18);
        // Cached session client from the certificate client, the token provider, session id,
        // interceptor and configuration.
        providesOkHttpClientProvider = DoubleCheck.provider(new SqlCryptoStore_Factory(providesOkHttpClientWithCertificateProvider,
                homeserverAccessTokenProvider, providesSessionIdProvider, okHttpInterceptorProvider, matrixConfigurationProvider));
        retrofitFactoryProvider = new DelegatingProvider(moshiProvider, 12);
        // Cached Retrofit over the session client, the session params and the Retrofit factory.
        providesRetrofitProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory(providesOkHttpClientProvider,
                (javax.inject.Provider) this.sessionParamsProvider, (javax.inject.Provider) retrofitFactoryProvider, 6));
        // Cached crypto API from the session Retrofit; send-to-device, device list, upload keys
        // and device tasks use it.
        providesCryptoAPIProvider = DoubleCheck.provider(new OlmSessionStore_Factory(providesRetrofitProvider, 2));
        Provider globalErrorHandlerProvider = this.globalErrorHandlerProvider;
        // Send-to-device task over the crypto API and error handler; the key request, megolm,
        // secret sharing, verification transport and crypto services take it.
        defaultSendToDeviceTaskProvider = new UrlPreviewFetcher_Factory(providesCryptoAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider, 12);
        Provider sessionStoresProvider = this.sessionStoresProvider;
        // Sync token store over the shared stores; the device list manager and sync tasks take it.
        syncTokenStoreProvider = new SyncTokenStore_Factory(sessionStoresProvider, 0);
        // Local device list task factory over the crypto API; it differs from the send-to-device
        // factory only in the integer argument.
        UrlPreviewFetcher_Factory deviceListFactory = new UrlPreviewFetcher_Factory(providesCryptoAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider, 11);
        // Built from the session database, stores and user id; the device list manager, membership
        // loading and crypto service use it.
        cryptoSessionInfoProvider = new DecryptRoomEventUseCase_Factory(this.providesSessionSqlDatabaseProvider,
                sessionStoresProvider, this.providesUserIdProvider, 1);
        // Cached device list manager from the crypto store, olm device, sync token store,
        // credentials, device list task, session info, dispatchers, crypto scope and
        // configuration.
        this.deviceListManagerProvider = DoubleCheck.provider(new DeviceListManager_Factory(this.androidCryptoStoreProvider,
                this.mXOlmDeviceProvider, syncTokenStoreProvider, providesCredentialsProvider, deviceListFactory,
                cryptoSessionInfoProvider, this.matrixCoroutineDispatchersProvider,
                providesCryptoCoroutineScopeProvider, matrixConfigurationProvider));
        // Cyclic dependencies start as empty delegates and are bound later through setDelegate
        defaultKeysBackupServiceProvider = new DelegateFactory();
        // The local copy keeps the argument lists below short; it is the same provider as the
        // field.
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider = this.matrixCoroutineDispatchersProvider;
        // This factory only stores the still-unbound keys-backup placeholder; nothing calls get()
        // on it during construction, and the binding further down happens before any caller can.
        SessionManager_Factory keysBackupSessionFactory = new SessionManager_Factory(matrixCoroutineDispatchersProvider,
                defaultKeysBackupServiceProvider, 2);
        // Cached outgoing key request manager; it needs the keys-backup session factory, so it
        // holds the placeholder indirectly.
        outgoingKeyRequestManagerProvider = DoubleCheck.provider(new DeviceListManager_Factory(this.providesSessionIdProvider,
                this.providesUserIdProvider, this.androidCryptoStoreProvider, matrixCoroutineDispatchersProvider,
                providesMxCryptoConfigProvider, inboundGroupSessionStoreProvider, defaultSendToDeviceTaskProvider,
                this.deviceListManagerProvider, keysBackupSessionFactory, 1));
        streamEventsManagerProvider = DoubleCheck.provider(SessionProviders.STREAM_EVENTS_MANAGER);
        // Cached and derived from the device list manager.
        unRequestedForwardManagerProvider = DoubleCheck.provider(new DelegatingProvider(this.deviceListManagerProvider, 4));
        // Local factory used only as the second input of roomDecryptorProvider.
        DefaultSyncService_Factory syncServiceFactory = new DefaultSyncService_Factory(this.mXOlmDeviceProvider,
                this.providesUserIdProvider, outgoingKeyRequestManagerProvider, this.androidCryptoStoreProvider,
                streamEventsManagerProvider, unRequestedForwardManagerProvider, providesMxCryptoConfigProvider, 1);
        // Cached room decryptor from the olm decryption factory and the factory above.
        roomDecryptorProvider = DoubleCheck.provider(new SessionManager_Factory(mXOlmDecryptionFactoryProvider,
                syncServiceFactory, 3));
        // Session data importer over the olm device, room decryptor, key request manager and
        // crypto store; keys backup, the room key bundle receiver and the crypto service use it.
        megolmSessionDataImporterProvider = new MXOlmDevice_Factory((javax.inject.Provider) this.mXOlmDeviceProvider,
                roomDecryptorProvider, (javax.inject.Provider) outgoingKeyRequestManagerProvider,
                (javax.inject.Provider) this.androidCryptoStoreProvider, 1);
        // Cached room keys API from the session Retrofit; the nine task factories below all share
        // it.
        Provider roomKeysAPIProvider = DoubleCheck.provider(new DelegatingProvider(providesRetrofitProvider, 3));
        Provider globalErrorHandlerProvider1 = this.globalErrorHandlerProvider;
        // Nine task factories over the same API and error handler that differ only in the integer
        // argument; the keys backup factory takes them in its eighth to sixteenth positions, so
        // their order there must match.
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
        // Binds the keys-backup placeholder to a cached service; from here on its get() yields
        // that single instance for every holder of the placeholder.
        DelegateFactory.setDelegate(defaultKeysBackupServiceProvider,
                DoubleCheck.provider(new DefaultKeysBackupService_Factory(this.providesUserIdProvider,
                providesCredentialsProvider, this.androidCryptoStoreProvider, this.mXOlmDeviceProvider,
                objectSignerProvider, crossSigningOlmProvider, megolmSessionDataImporterProvider, keysBackupTaskFactory1,
                keysBackupTaskFactory2, keysBackupTaskFactory3, keysBackupTaskFactory4, keysBackupTaskFactory5,
                keysBackupTaskFactory6, keysBackupTaskFactory7, keysBackupTaskFactory8, keysBackupTaskFactory9,
                taskExecutorProvider, matrixConfigurationProvider, inboundGroupSessionStoreProvider,
                this.matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider)));
        // Local factory over the crypto API, used only by the ensure-olm-sessions action.
        ObjectSigner_Factory ensureOlmSessionsFactory = new ObjectSigner_Factory(providesCryptoAPIProvider,
                this.globalErrorHandlerProvider, 7);
        // Cached action from the olm device, dispatchers and the factory above.
        this.ensureOlmSessionsForDevicesActionProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) this.mXOlmDeviceProvider,
                (javax.inject.Provider) this.matrixCoroutineDispatchersProvider, (javax.inject.Provider) ensureOlmSessionsFactory, 2));
        // Message encrypter from user id, device id and olm device; secret sharing, key requests,
        // key bundles and event decryption reuse this field.
        this.messageEncrypterProvider = new DecryptRoomEventUseCase_Factory(this.providesUserIdProvider,
                providesDeviceIdProvider, this.mXOlmDeviceProvider, 3);
        // Cached instance from the repository's instance holder; megolm encryption and the crypto
        // service share it.
        warnOnUnknownDeviceRepositoryProvider = DoubleCheck.provider(WarnOnUnknownDeviceRepository_Factory$InstanceHolder.INSTANCE);
        Provider ensureOlmSessionsForDevicesActionProvider = this.ensureOlmSessionsForDevicesActionProvider;
        DecryptRoomEventUseCase_Factory messageEncrypterProvider = this.messageEncrypterProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider1 = this.matrixCoroutineDispatchersProvider;
        Provider deviceListManagerProvider = this.deviceListManagerProvider;
        Provider androidCryptoStoreProvider = this.androidCryptoStoreProvider;
        Provider mXOlmDeviceProvider1 = this.mXOlmDeviceProvider;
        // Megolm encryption factory; the keys-backup provider it takes is already bound here.
        mXMegolmEncryptionFactoryProvider = new MXMegolmEncryptionFactory_Factory(mXOlmDeviceProvider1,
                defaultKeysBackupServiceProvider, androidCryptoStoreProvider, deviceListManagerProvider,
                ensureOlmSessionsForDevicesActionProvider, this.providesUserIdProvider, providesDeviceIdProvider,
                defaultSendToDeviceTaskProvider, messageEncrypterProvider, warnOnUnknownDeviceRepositoryProvider,
                matrixCoroutineDispatchersProvider1, providesCryptoCoroutineScopeProvider);
        // Local use case over the olm device, crypto store and ensure-olm action, used only by the
        // olm encryption factory.
        DecryptRoomEventUseCase_Factory encryptionUseCaseFactory = new DecryptRoomEventUseCase_Factory(mXOlmDeviceProvider1,
                androidCryptoStoreProvider, ensureOlmSessionsForDevicesActionProvider, 2);
        Provider cryptoStoreProvider;
        // The crypto store local is assigned inside the argument list so the room encryptors store
        // below can reuse it.
        mXOlmEncryptionFactoryProvider = new DefaultSendEventTask_Factory(mXOlmDeviceProvider1,
                cryptoStoreProvider = androidCryptoStoreProvider, messageEncrypterProvider, deviceListManagerProvider,
                matrixCoroutineDispatchersProvider1, encryptionUseCaseFactory, 1);
        // Cached room encryptors store from the crypto store and the two encryption factories.
        roomEncryptorsStoreProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) cryptoStoreProvider,
                (javax.inject.Provider) mXMegolmEncryptionFactoryProvider,
                (javax.inject.Provider) mXOlmEncryptionFactoryProvider, 0));
        // Cached dehydrated device API from the session Retrofit.
        this.providesDehydratedDeviceAPIProvider = DoubleCheck.provider(new DelegatingProvider(providesRetrofitProvider, 2));
        keyValueStoreFactoryProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                5);
        // Account data API factory over the session Retrofit; unlike the profile API below, it is
        // not wrapped in DoubleCheck.
        providesAccountDataAPIProvider = new SyncTokenStore_Factory(providesRetrofitProvider, 28);
        Provider providesUserIdProvider1 = this.providesUserIdProvider;
        Provider globalErrorHandlerProvider2 = this.globalErrorHandlerProvider;
        // Update and delete account data task factories over the same three providers; they differ
        // only in the trailing integer.
        defaultUpdateUserAccountDataTaskProvider = new DefaultDeleteUserAccountDataTask_Factory(providesAccountDataAPIProvider,
                providesUserIdProvider1, globalErrorHandlerProvider2, 1);
        defaultDeleteUserAccountDataTaskProvider = new DefaultDeleteUserAccountDataTask_Factory(providesAccountDataAPIProvider,
                providesUserIdProvider1, globalErrorHandlerProvider2, 0);
        Provider providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider;
        // User account data source over the session database, dispatcher and account data mapper.
        userAccountDataDataSourceProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, accountDataMapperProvider, 12);
        // Four placeholders created together because the encrypted account data service, the
        // profile overrides updater and the session account data service refer to each other.
        this.sqlRoomSummaryUpdaterProvider = new DelegateFactory();
        defaultSessionAccountDataServiceProvider = new DelegateFactory();
        defaultSharedSecretStorageServiceProvider = new DelegateFactory();
        profileOverridesUpdaterProvider = new DelegateFactory();
        // Cached encrypted account data service; it receives three of the placeholders before any
        // is bound.
        defaultEncryptedAccountDataServiceProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(this.providesSessionIdProvider,
                keyValueStoreFactoryProvider, defaultSessionAccountDataServiceProvider,
                defaultSharedSecretStorageServiceProvider, providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, taskExecutorProvider, profileOverridesUpdaterProvider));
        // Cached profile API from the session Retrofit.
        providesProfileAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 6));
        // Profile info task over the profile API, error handler, database, dispatcher and stores;
        // the extended profile cache, call factory, user service and profile service use it.
        defaultGetProfileInfoTaskProvider = new ProfileOverridesUpdater_Factory(providesProfileAPIProvider,
                this.globalErrorHandlerProvider, this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider extendedProfileMoshiProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                13);
        // Cached extended profile cache from the task executor, profile info task and a
        // matrix-level provider.
        extendedProfileCacheProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) taskExecutorProvider,
                (javax.inject.Provider) defaultGetProfileInfoTaskProvider, (javax.inject.Provider) extendedProfileMoshiProvider, 10));
        // Binds the profile overrides updater; the room summary updater it takes is still a
        // placeholder at this point and is bound in initialize4.
        DelegateFactory.setDelegate(profileOverridesUpdaterProvider,
                new ProfileOverridesUpdater_Factory((javax.inject.Provider) this.providesSessionIdProvider,
                (javax.inject.Provider) this.sessionStoresProvider, this.sqlRoomSummaryUpdaterProvider,
                (javax.inject.Provider) defaultEncryptedAccountDataServiceProvider, extendedProfileCacheProvider));
        // Cached direct rooms cache from a shared holder.
        directRoomsCacheProvider = DoubleCheck.provider(RoomSummaryDataSourceAndroidKt.DIRECT_ROOMS_CACHE);
        // Binds the session account data service to a plain factory over the account data tasks,
        // data sources, executor, profile overrides updater and direct rooms cache.
        DelegateFactory.setDelegate(defaultSessionAccountDataServiceProvider,
                new DefaultFileService_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider,
                defaultUpdateUserAccountDataTaskProvider, defaultDeleteUserAccountDataTaskProvider,
                userAccountDataDataSourceProvider, roomAccountDataDataSourceProvider, taskExecutorProvider,
                profileOverridesUpdaterProvider, directRoomsCacheProvider));
        // Cached secret share manager from the credentials, crypto store, crypto scope, encrypter,
        // ensure-olm action, send-to-device task and dispatchers.
        secretShareManagerProvider = DoubleCheck.provider(new SecretShareManager_Factory(providesCredentialsProvider,
                this.androidCryptoStoreProvider, providesCryptoCoroutineScopeProvider, this.messageEncrypterProvider,
                this.ensureOlmSessionsForDevicesActionProvider, defaultSendToDeviceTaskProvider,
                this.matrixCoroutineDispatchersProvider, 0));
        // Binds shared secret storage; the session account data placeholder it takes was bound
        // just above.
        DelegateFactory.setDelegate(defaultSharedSecretStorageServiceProvider,
                new DefaultSyncService_Factory(this.providesUserIdProvider, this.providesSessionIdProvider,
                keyValueStoreFactoryProvider, defaultSessionAccountDataServiceProvider, secretShareManagerProvider,
                this.matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider, 3));
        // Crypto service placeholder; the dehydrated device service and the well-known factory
        // take it before initialize4 binds it.
        defaultCryptoServiceProvider = new DelegateFactory();
        Provider providesUserIdProvider2 = this.providesUserIdProvider;
        // Local use case over user id, the olm provider and crypto store, used only by the
        // dehydrated device service.
        DecryptRoomEventUseCase_Factory crossSigningUseCaseFactory = new DecryptRoomEventUseCase_Factory(providesUserIdProvider2,
                crossSigningOlmProvider, this.androidCryptoStoreProvider, 5);
        Provider providesDehydratedDeviceAPIProvider = this.providesDehydratedDeviceAPIProvider;
        ObjectSigner_Factory dehydratedObjectSignerFactory = new ObjectSigner_Factory(providesUserIdProvider2,
                providesDehydratedDeviceAPIProvider, 6);
        // Cached dehydrated device service; it receives the crypto service placeholder unbound.
        defaultDehydratedDeviceServiceProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(providesDehydratedDeviceAPIProvider,
                this.globalErrorHandlerProvider, this.matrixCoroutineDispatchersProvider,
                defaultSharedSecretStorageServiceProvider, defaultSessionAccountDataServiceProvider,
                defaultCryptoServiceProvider, crossSigningUseCaseFactory, dehydratedObjectSignerFactory, 1));
        // Upload keys task over the crypto API; the one-time key uploader and the crypto service
        // take it.
        defaultUploadKeysTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                this.globalErrorHandlerProvider, 12);
        // Cached one-time key uploader from the olm device, object signer, upload task and
        // key-value store factory.
        oneTimeKeysUploaderProvider = DoubleCheck.provider(new OneTimeKeysUploader_Factory(this.mXOlmDeviceProvider,
                objectSignerProvider, defaultUploadKeysTaskProvider, keyValueStoreFactoryProvider, 0));
        // Device verification action over the crypto store, user id and keys backup; verification
        // and the crypto service share it.
        setDeviceVerificationActionProvider = new DecryptRoomEventUseCase_Factory(this.androidCryptoStoreProvider,
                this.providesUserIdProvider, defaultKeysBackupServiceProvider, 4);
        // Cached timeline input from a shared holder.
        timelineInputProvider = DoubleCheck.provider(TokenChunkEvent$DefaultImpls.TIMELINE_INPUT);
        Provider sessionStoresProvider1 = this.sessionStoresProvider;
        readReceiptsSummaryMapperProvider = new DelegatingProvider(sessionStoresProvider1, 7);
        // Cached colour cache built from the stores and the extended profile cache.
        roomMemberColorCacheProvider = DoubleCheck.provider(new PeekRoomSearchTask_Factory(sessionStoresProvider1,
                extendedProfileCacheProvider, 10));
        ambiguousDisplayNameCacheProvider = DoubleCheck.provider(new SyncTokenStore_Factory(this.sessionStoresProvider,
                13));
        // Cached timeline event mapper from the read receipts mapper, colour cache and ambiguous
        // name cache.
        timelineEventMapperProvider = DoubleCheck.provider(new MyDeviceInfoHolder_Factory((javax.inject.Provider) readReceiptsSummaryMapperProvider,
                (javax.inject.Provider) roomMemberColorCacheProvider, ambiguousDisplayNameCacheProvider, 2));
        // Cached priority and send outcome tracker, both from shared holders.
        sessionDbPriorityProvider = DoubleCheck.provider(DbPagingKt.INSTANCE);
        sendOutcomeTrackerProvider = DoubleCheck.provider(SendServiceProviders.SEND_OUTCOME_TRACKER);
        // Cached local echo repository; the room summary updater it takes is still a placeholder.
        localEchoRepositoryProvider = DoubleCheck.provider(new LocalEchoRepository_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider,
                this.sqlRoomSummaryUpdaterProvider, timelineInputProvider, timelineEventMapperProvider,
                sessionDbPriorityProvider, sendOutcomeTrackerProvider));
        // Placeholder for the Android-facing crypto service, bound in initialize4; many timeline,
        // send and room factories take it before then.
        this.androidCryptoServiceProvider = new DelegateFactory();
        // Encrypt event task over the local echo repository and the crypto placeholder.
        defaultEncryptEventTaskProvider = new SessionManager_Factory(localEchoRepositoryProvider,
                this.androidCryptoServiceProvider, 4);
        // Cached room API from the session Retrofit; most room tasks below share it.
        this.providesRoomAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 12));
        // Verification message task over the local echo repository, encrypt task, room API,
        // session info and error handler.
        defaultSendVerificationMessageTaskProvider = new ProfileOverridesUpdater_Factory((javax.inject.Provider) localEchoRepositoryProvider,
                defaultEncryptEventTaskProvider, this.providesRoomAPIProvider, cryptoSessionInfoProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider = this.contextProvider;
        // Video and audio extractor factories from the context provider; they differ only in the
        // integer argument and feed the local echo event factory.
        androidVideoMetadataExtractorProvider = new SyncTokenStore_Factory(contextProvider, 18);
        androidAudioMetadataExtractorProvider = new SyncTokenStore_Factory(contextProvider, 17);
        // Cached read dispatcher, used only by the room summary data source.
        providesSessionDbReadDispatcherProvider = DoubleCheck.provider(SessionProviders.SESSION_DB_READ_DISPATCHER);
        // Cached typing tracker built from the preview invalidation signal.
        defaultTypingUsersTrackerProvider = DoubleCheck.provider(new SyncTokenStore_Factory(roomSummaryPreviewInvalidationProvider,
                26));
        // Room summary mapper from the timeline mapper and typing tracker; the local summary
        // mapper wraps it.
        roomSummaryMapperProvider = new UrlPreviewFetcher_Factory((javax.inject.Provider) timelineEventMapperProvider,
                defaultTypingUsersTrackerProvider, 13);
        localRoomSummaryMapperProvider = new KeystoreSecureStorage_Factory(roomSummaryMapperProvider, 3);
        syncImportStateProvider = DoubleCheck.provider(SyncProviders.SYNC_IMPORT_STATE);
        // Cached room summary data source reads through the read dispatcher rather than the main
        // database dispatcher.
        roomSummaryDataSourceProvider = DoubleCheck.provider(new DefaultSyncService_Factory(this.providesSessionSqlDatabaseProvider,
                providesSessionDbReadDispatcherProvider, roomSummaryMapperProvider, localRoomSummaryMapperProvider,
                this.sessionStoresProvider, roomSummaryPreviewInvalidationProvider, syncImportStateProvider, 2));
        Provider providesSessionSqlDatabaseProvider1 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider1 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider2 = this.sessionStoresProvider;
        // Filter repository over the session database, dispatcher and stores.
        this.defaultFilterRepositoryProvider = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider1,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, 9);
        lightweightSettingsStorageProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                6);
        Provider providesUserIdProvider3 = this.providesUserIdProvider;
        // Token chunk persistor over the database, dispatcher, stores, user id, lightweight
        // settings and stream events manager.
        this.tokenChunkEventPersistorProvider = new DefaultSendEventTask_Factory(providesSessionSqlDatabaseProvider1,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, providesUserIdProvider3,
                lightweightSettingsStorageProvider, streamEventsManagerProvider);
        // Context-of-event task over the room API, filter repository, persistor, error handler and
        // local echo repository.
        defaultGetContextOfEventTaskProvider = new SqlCryptoStore_Factory((javax.inject.Provider) this.providesRoomAPIProvider,
                (Provider) this.defaultFilterRepositoryProvider, (Provider) this.tokenChunkEventPersistorProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider,
                (javax.inject.Provider) localEchoRepositoryProvider, 6);
        // Cached event index store and redacted content store, opened from the files dir and
        // driver factory.
        eventIndexStoreProvider = DoubleCheck.provider(new RealmUserStore_Factory(providesFilesDirProvider,
                providesUserIdProvider3, sqlDriverFactoryProvider, 7));
        redactedContentStoreProvider = DoubleCheck.provider(new PeekRoomSearchTask_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 21));
        backgroundDetectionObserverProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponent,
                1);
        // Cached event indexer; it takes the crypto placeholder, the background observer and both
        // stores, and it is also added to the event processor set and the lifecycle observers.
        eventIndexerProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, eventIndexStoreProvider,
                redactedContentStoreProvider, this.providesRoomAPIProvider, this.androidCryptoServiceProvider,
                this.globalErrorHandlerProvider, this.matrixCoroutineDispatchersProvider,
                backgroundDetectionObserverProvider, sessionDbPriorityProvider));
        timelineDecryptionSignalProvider = DoubleCheck.provider(TokenChunkEvent$DefaultImpls.TIMELINE_DECRYPTION_SIGNAL);
        Provider providesSessionSqlDatabaseProvider2 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider2 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider3 = this.sessionStoresProvider;
        DelegateFactory androidCryptoServiceProvider = this.androidCryptoServiceProvider;
        DelegateFactory sqlRoomSummaryUpdaterProvider = this.sqlRoomSummaryUpdaterProvider;
        // Timeline decryptor over the database, crypto placeholder, invalidation signal, indexer,
        // decryption signal and summary updater placeholder.
        timelineEventDecryptorProvider = new LocalEchoRepository_Factory(providesSessionSqlDatabaseProvider2,
                providesSessionDbDispatcherProvider2, sessionStoresProvider3, androidCryptoServiceProvider,
                roomSummaryPreviewInvalidationProvider, eventIndexerProvider, timelineDecryptionSignalProvider,
                sqlRoomSummaryUpdaterProvider);
        Provider providesRoomAPIProvider = this.providesRoomAPIProvider;
        DefaultSendEventTask_Factory tokenChunkEventPersistorProvider = this.tokenChunkEventPersistorProvider;
        Provider globalErrorHandlerProvider3 = this.globalErrorHandlerProvider;
        // Pagination task over the room API, persistor, error handler and DB priority; the room
        // start, token, seed-history and room service factories reuse it.
        defaultPaginationTaskProvider = new DefaultPaginationTask_Factory(providesRoomAPIProvider,
                tokenChunkEventPersistorProvider, globalErrorHandlerProvider3, sessionDbPriorityProvider);
        DecryptRoomEventUseCase_Factory defaultFilterRepositoryProvider = this.defaultFilterRepositoryProvider;
        Provider errorHandlerProvider;
        // The error handler local is assigned inside this argument list so the thread timeline and
        // member loading tasks can reuse it.
        defaultFetchRoomStartTaskProvider = new EventDecryptor_Factory(providesRoomAPIProvider,
                defaultFilterRepositoryProvider, tokenChunkEventPersistorProvider, defaultGetContextOfEventTaskProvider,
                errorHandlerProvider = globalErrorHandlerProvider3, providesSessionSqlDatabaseProvider2,
                providesSessionDbDispatcherProvider2, sessionStoresProvider3, 2);
        // Token-and-paginate task reuses the pagination task built just above.
        defaultFetchTokenAndPaginateTaskProvider = new MentionsFinder_Factory(providesRoomAPIProvider,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                defaultFilterRepositoryProvider, defaultPaginationTaskProvider, globalErrorHandlerProvider3);
        // Local decryption use case over the olm device, crypto store and key request manager,
        // used only by the get-event task.
        DecryptRoomEventUseCase_Factory eventDecryptionFactory = new DecryptRoomEventUseCase_Factory(this.mXOlmDeviceProvider,
                this.androidCryptoStoreProvider, outgoingKeyRequestManagerProvider, 0);
        defaultGetEventTaskProvider = new RoomEncryptorsStore_Factory((javax.inject.Provider) providesRoomAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider3, (javax.inject.Provider) eventDecryptionFactory, 16);
        Provider storesProvider;
        Provider databaseProvider;
        Provider dispatcherProvider;
        // The database, dispatcher and stores locals are assigned inside this argument list for
        // the room data source and member loading task below.
        defaultFetchThreadTimelineTaskProvider = new DefaultSendEventTask_Factory(providesRoomAPIProvider, errorHandlerProvider,
                databaseProvider = providesSessionSqlDatabaseProvider2, dispatcherProvider = providesSessionDbDispatcherProvider2,
                storesProvider = sessionStoresProvider3, defaultGetEventTaskProvider, 4);
        roomDataSourceProvider = new ObjectSigner_Factory(databaseProvider, dispatcherProvider, 28);
        // Room member event handler over user id and the two name caches; the hand-written
        // defaultSyncTask builds the same trio by hand.
        sqlRoomMemberEventHandlerProvider = new DecryptRoomEventUseCase_Factory(this.providesUserIdProvider,
                roomMemberColorCacheProvider, ambiguousDisplayNameCacheProvider, 25);
        // Cached member loading task; it takes both still-unbound placeholders, the summary
        // updater and crypto service.
        defaultLoadRoomMembersTaskProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(providesRoomAPIProvider,
                databaseProvider, dispatcherProvider, storesProvider, roomDataSourceProvider, syncTokenStoreProvider,
                sqlRoomSummaryUpdaterProvider, sqlRoomMemberEventHandlerProvider, cryptoSessionInfoProvider,
                androidCryptoServiceProvider, errorHandlerProvider));
        Provider providesSessionSqlDatabaseProvider3 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider3 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider4 = this.sessionStoresProvider;
        // Timeline event data source over the database, mapper and local echo repository.
        sqlTimelineEventDataSourceProvider = new DefaultGetPreviewUrlTask_Factory(providesSessionSqlDatabaseProvider3,
                providesSessionDbDispatcherProvider3, sessionStoresProvider4, timelineEventMapperProvider,
                localEchoRepositoryProvider, 8);
        // State event data source over the database, dispatcher and stores; spaces, widgets,
        // location and room version read it.
        stateEventDataSourceProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider3,
                providesSessionDbDispatcherProvider3, sessionStoresProvider4, 2);
        // Local echo event factory placeholder, bound in initialize4 after the permalink chain
        // exists.
        localEchoEventFactoryProvider = new DelegateFactory();
        providesSessionDbTimelineDispatcherProvider = DoubleCheck.provider(SessionProviders.SESSION_DB_TIMELINE_DISPATCHER);
        timelineRedactionSignalProvider = DoubleCheck.provider(TokenChunkEvent$DefaultImpls.TIMELINE_REDACTION_SIGNAL);
        slidingSyncRoomSubscriptionsProvider = DoubleCheck.provider(SlidingSyncRoomSubscriptions_Factory$InstanceHolder.INSTANCE);
        // Timeline service factory with twenty-two positional inputs; it receives the local echo
        // placeholder unbound.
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
        // The timeline factory is wrapped once in an InstanceFactory; the room factory receives it
        // as factoryProvider.
        factoryProvider = (InstanceFactory) InstanceFactory.create(new DefaultTimelineService_Factory_Impl(timelineServiceFactory));
        // Placeholder for the room summary decryptor, bound in initialize4; the thread helper and
        // event service take it first.
        roomSummaryEventDecryptorProvider = new DelegateFactory();
        threadSummarySqlHelperProvider = new SessionStores_Factory(this.providesUserIdProvider,
                roomSummaryEventDecryptorProvider, 1);
        Provider providesSessionSqlDatabaseProvider4 = this.providesSessionSqlDatabaseProvider;
        Provider sessionStoresProvider5 = this.sessionStoresProvider;
        // Thread task over the room API, error handler, database, dispatcher, stores and thread
        // helper.
        DefaultSendEventTask_Factory threadsTaskFactory = new DefaultSendEventTask_Factory(this.providesRoomAPIProvider,
                this.globalErrorHandlerProvider, providesSessionSqlDatabaseProvider4,
                this.providesSessionDbDispatcherProvider, sessionStoresProvider5, threadSummarySqlHelperProvider, 3);
        DefaultThreadsService_Factory threadsServiceFactory = new DefaultThreadsService_Factory(defaultFetchThreadTimelineTaskProvider,
                providesSessionSqlDatabaseProvider4, sessionStoresProvider5, threadsTaskFactory);
        // Thread service factory is wrapped as an instance so the Android thread service factory
        // can take it.
        InstanceFactory threadsServiceFactoryProvider = (InstanceFactory) InstanceFactory.create(new DefaultThreadsService_Factory_Impl(threadsServiceFactory));
        AndroidThreadsService_Factory androidThreadsServiceFactory = new AndroidThreadsService_Factory(threadsServiceFactoryProvider, this.providesSessionSqlDatabaseProvider,
                this.sessionStoresProvider);
        factoryProvider3 = (InstanceFactory) InstanceFactory.create(new AndroidThreadsService_Factory_Impl(androidThreadsServiceFactory));
        // Local thread service factory over user id, database, dispatcher, stores and timeline
        // mapper.
        DefaultThreadsLocalService_Factory threadsLocalServiceFactory = new DefaultThreadsLocalService_Factory(this.providesUserIdProvider,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider,
                this.sessionStoresProvider, timelineEventMapperProvider);
        factoryProvider4 = (InstanceFactory) InstanceFactory.create(new DefaultThreadsLocalService_Factory_Impl(threadsLocalServiceFactory));
        providesDirectoryAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 11));
        // Alias availability checker over user id, directory API and error handler; room creation,
        // alias and directory services use it.
        roomAliasAvailabilityCheckerProvider = new MyDeviceInfoHolder_Factory((javax.inject.Provider) this.providesUserIdProvider,
                providesDirectoryAPIProvider, (javax.inject.Provider) this.globalErrorHandlerProvider, 9);
        // Direct chats helper over the stores and direct rooms cache.
        directChatsHelperProvider = new DefaultGetWellknownTask_Factory(this.sessionStoresProvider,
                directRoomsCacheProvider, 5);
        // Ephemeral temporary store file over the files dir and moshi; read receipts,
        // post-treatment and the initial sync parser use it.
        roomSyncEphemeralTemporaryStoreFileProvider = new PeekRoomSearchTask_Factory(providesFilesDirProvider,
                moshiProvider, 29);
        // Cached read receipt handler built from the ephemeral store file.
        sqlReadReceiptHandlerProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(roomSyncEphemeralTemporaryStoreFileProvider,
                18));
        // Cached read receipt queue over the key-value store, session id, room API and error
        // handler; also a lifecycle observer.
        readReceiptQueueProvider = DoubleCheck.provider(new DraftRepository_Factory(keyValueStoreFactoryProvider,
                this.providesSessionIdProvider, this.providesRoomAPIProvider, this.globalErrorHandlerProvider, 6));
        providesCapabilitiesAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 1));
        // Unauthenticated and authenticated media APIs are both cached and differ only in the
        // integer argument.
        providesUnauthenticatedMediaAPIProvider = DoubleCheck.provider(new MediaModule_ProvidesAuthenticatedMediaAPIFactory(providesRetrofitProvider,
                1));
        providesAuthenticatedMediaAPIProvider = DoubleCheck.provider(new MediaModule_ProvidesAuthenticatedMediaAPIFactory(providesRetrofitProvider,
                0));
        // Well-known task over the matrix-level client and Retrofit factory, not the session
        // client.
        defaultGetWellknownTaskProvider = new DefaultGetWellknownTask_Factory(okHttpClientProvider,
                retrofitFactoryProvider, 0);
        providesAuthMetadataAPIProvider = DoubleCheck.provider(new DelegatingProvider(providesRetrofitProvider, 29));
        // Cached authenticated-media flag provider over the database, dispatcher and stores.
        defaultIsAuthenticatedMediaSupportedProvider = DoubleCheck.provider(new DecryptRoomEventUseCase_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, 14));
        Provider providesSessionSqlDatabaseProvider5 = this.providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider4 = this.providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider6 = this.sessionStoresProvider;
        Provider providesUserIdProvider4;
        // Capabilities task with twelve inputs; the user id local is assigned inside the list for
        // the read markers task.
        defaultGetHomeServerCapabilitiesTaskProvider = new MXMegolmEncryptionFactory_Factory(providesCapabilitiesAPIProvider,
                providesUnauthenticatedMediaAPIProvider, providesAuthenticatedMediaAPIProvider,
                providesSessionSqlDatabaseProvider5, providesSessionDbDispatcherProvider4, sessionStoresProvider6,
                this.globalErrorHandlerProvider, defaultGetWellknownTaskProvider,
                providesHomeServerConnectionConfigProvider, providesUserIdProvider4 = this.providesUserIdProvider,
                providesAuthMetadataAPIProvider, defaultIsAuthenticatedMediaSupportedProvider);
        // Capabilities service over the data source and task; read markers, file uploader,
        // identity and room service take it.
        defaultHomeServerCapabilitiesServiceProvider = new SessionManager_Factory(homeServerCapabilitiesDataSourceProvider,
                defaultGetHomeServerCapabilitiesTaskProvider, 11);
        // Read markers task over the database, read receipt handler, user id, receipt queue,
        // capabilities, settings and dispatchers.
        defaultSetReadMarkersTaskProvider = new DeviceListManager_Factory(providesSessionSqlDatabaseProvider5,
                providesSessionDbDispatcherProvider4, sessionStoresProvider6, sqlReadReceiptHandlerProvider,
                providesUserIdProvider4, readReceiptQueueProvider, defaultHomeServerCapabilitiesServiceProvider,
                lightweightSettingsStorageProvider, this.matrixCoroutineDispatchersProvider, 5);
        // Identity database is cached and opened from the files dir with the shared driver
        // factory.
        Provider identityDatabaseProvider = DoubleCheck.provider(new ObjectSigner_Factory(providesFilesDirProvider,
                sqlDriverFactoryProvider, 17));
        // Cached identity store over the identity database.
        this.sqlIdentityStoreProvider = DoubleCheck.provider(new OlmSessionStore_Factory(identityDatabaseProvider, 10));
        SyncTokenStore_Factory openIdAPIProvider = new SyncTokenStore_Factory(providesRetrofitProvider, 4);
        // OpenId token task over the user id, an OpenId API factory and the error handler.
        defaultGetOpenIdTokenTaskProvider = new RoomEncryptorsStore_Factory((javax.inject.Provider) this.providesUserIdProvider,
                (javax.inject.Provider) openIdAPIProvider, (javax.inject.Provider) this.globalErrorHandlerProvider, 9);
        // The identity token task uses the certificate-aware client from line 234, not the session
        // client. It asks the identity service, which takes the task, for the well-known server:
        // the service starts as an empty delegate, bound in initialize4.
        defaultIdentityServiceProvider = new DelegateFactory();
        // The ensure-identity-token task receives the identity service placeholder before
        // initialize4 binds it.
        defaultEnsureIdentityTokenTaskProvider = new OneTimeKeysUploader_Factory(4, this.sqlIdentityStoreProvider,
                defaultGetOpenIdTokenTaskProvider, retrofitFactoryProvider, providesOkHttpClientWithCertificateProvider,
                defaultIdentityServiceProvider);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider contextProvider1 = this.contextProvider;
        // Temporary file creator from the context; the content URI resolver, exif remover and
        // image compressor are built on it.
        androidTemporaryFileCreatorProvider = new TaskExecutor_Factory(contextProvider1, 1);
        androidContentUriResolverProvider = new ImageCompressor_Factory(contextProvider1,
                androidTemporaryFileCreatorProvider, 1);
        androidImageExifTagRemoverProvider = new ImageCompressor_Factory(androidTemporaryFileCreatorProvider,
                this.matrixCoroutineDispatchersProvider);
        disabledContentScannerServiceProvider = DoubleCheck.provider(DisabledContentScannerService_Factory$InstanceHolder.INSTANCE);
        // Content URL resolver over the connection config, disabled scanner and
        // authenticated-media flag.
        defaultContentUrlResolverProvider = new MyDeviceInfoHolder_Factory((javax.inject.Provider) providesHomeServerConnectionConfigProvider,
                disabledContentScannerServiceProvider,
                (javax.inject.Provider) defaultIsAuthenticatedMediaSupportedProvider, 5);
        Provider globalErrorHandlerProvider4 = this.globalErrorHandlerProvider;
        // File uploader factory with nine inputs; the same collaborators are passed by hand in
        // fileUploader().
        DeviceListManager_Factory fileUploaderFactory = new DeviceListManager_Factory(providesOkHttpClientProvider,
                globalErrorHandlerProvider4, defaultHomeServerCapabilitiesServiceProvider,
                androidContentUriResolverProvider, this.matrixCoroutineDispatchersProvider,
                androidImageExifTagRemoverProvider, lightweightSettingsStorageProvider,
                defaultContentUrlResolverProvider, moshiProvider, 2);
        fileUploaderProvider = fileUploaderFactory;
        Provider sqlIdentityStoreProvider = this.sqlIdentityStoreProvider;
        // Identity token provider over the identity store.
        identityAccessTokenProvider = new IdentityAccessTokenProvider_Factory(sqlIdentityStoreProvider);
        // Room body builder over the identity token task, crypto placeholder, identity store, file
        // uploader, user id and identity token provider.
        createRoomBodyBuilderProvider = new DefaultSendEventTask_Factory(defaultEnsureIdentityTokenTaskProvider,
                this.androidCryptoServiceProvider, sqlIdentityStoreProvider, fileUploaderFactory, this.providesUserIdProvider,
                identityAccessTokenProvider);
        // Create-room task; initialize3 reads this field for the local-room conversion task.
        defaultCreateRoomTaskProvider = new RoomKeyBundleSender_Factory(this.providesRoomAPIProvider,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider,
                this.sessionStoresProvider, roomAliasAvailabilityCheckerProvider, directChatsHelperProvider,
                this.sqlRoomSummaryUpdaterProvider, defaultUpdateUserAccountDataTaskProvider,
                defaultSetReadMarkersTaskProvider, createRoomBodyBuilderProvider, globalErrorHandlerProvider4);
        // The three steps run in this order because each reads fields its predecessor assigned,
        // and the block after them reads fields from all three.
        initialize3(matrixComponent);
        initialize4(matrixComponent);
        initialize5(matrixComponent);
        // From here the code reads fields first assigned in initialize3, initialize4 or
        // initialize5, such as the integration manager, widget factories, call handlers and
        // session placeholder; moving this block earlier would pass null providers.
        Provider integrationManagerProvider = this.integrationManagerProvider;
        DefaultGetPreviewUrlTask_Factory defaultCreateWidgetTaskProvider = this.defaultCreateWidgetTaskProvider;
        SqlCryptoStore_Factory widgetFactoryProvider = this.widgetFactoryProvider;
        // Cached widget manager from the integration manager, account data, state events, widget
        // creation task, widget factory and user id.
        Provider widgetManagerProvider = DoubleCheck.provider(new MxCallFactory_Factory(integrationManagerProvider,
                userAccountDataDataSourceProvider, stateEventDataSourceProvider, defaultCreateWidgetTaskProvider,
                widgetFactoryProvider, this.providesUserIdProvider, 5));
        Provider defaultWidgetURLFormatterProvider = this.defaultWidgetURLFormatterProvider;
        // Widget service chain, finishing with androidWidgetServiceProvider, which the session
        // receives.
        UrlPreviewFetcher_Factory widgetServiceFactory = new UrlPreviewFetcher_Factory(widgetManagerProvider,
                (javax.inject.Provider) defaultWidgetURLFormatterProvider, 23);
        SyncTokenStore_Factory widgetContextFactory = new SyncTokenStore_Factory(this.contextProvider, 29);
        SessionManager_Factory widgetMoshiFactory = new SessionManager_Factory(moshiProvider, widgetContextFactory, 20);
        androidWidgetServiceProvider = new SessionManager_Factory(widgetServiceFactory, widgetMoshiFactory, 19);
        // Cached upload state tracker derived from the dispatchers.
        defaultContentUploadStateTrackerProvider = DoubleCheck.provider(new DelegatingProvider(this.matrixCoroutineDispatchersProvider,
                26));
        // Cached URL checker over the certificate client, fallback tracker and dispatchers; used
        // only by the URLs service.
        Provider homeServerUrlCheckerProvider = DoubleCheck.provider(new GlobalErrorHandler_Factory(providesOkHttpClientWithCertificateProvider,
                homeServerFallbackTrackerProvider, this.matrixCoroutineDispatchersProvider, 2));
        // Cached home server URLs service over the session id, params store, fallback tracker and
        // checker.
        defaultHomeServerUrlsServiceProvider = DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.providesSessionIdProvider,
                (javax.inject.Provider) sessionParamsStoreProvider,
                (javax.inject.Provider) homeServerFallbackTrackerProvider, homeServerUrlCheckerProvider, 5));
        // Cached account API; the account and cleanup tasks share it.
        Provider accountAPIProvider = DoubleCheck.provider(new DelegatingProvider(providesRetrofitProvider, 21));
        Provider globalErrorHandlerProvider5 = this.globalErrorHandlerProvider;
        MyDeviceInfoHolder_Factory accountTaskFactory = new MyDeviceInfoHolder_Factory(accountAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider5,
                (javax.inject.Provider) this.providesUserIdProvider, 4);
        UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider = this.defaultIdentityDisconnectTaskProvider;
        DefaultFileService_Factory cleanupSessionProvider = this.cleanupSessionProvider;
        // Cleanup task takes the identity disconnect task from initialize4 and the cleanup session
        // from initialize5.
        MXOlmDevice_Factory accountCleanupTaskFactory = new MXOlmDevice_Factory(3, accountAPIProvider, defaultIdentityDisconnectTaskProvider,
                globalErrorHandlerProvider5, cleanupSessionProvider);
        // Account service from the account task and cleanup task.
        defaultAccountServiceProvider = new SessionManager_Factory(accountTaskFactory, accountCleanupTaskFactory, 9);
        Provider callEventProcessorProvider = this.callEventProcessorProvider;
        // Event service over the get-event and context tasks, call event processor, stores,
        // summary decryptor, decryption signal and local echo repository.
        defaultEventServiceProvider = new SecretShareManager_Factory(defaultGetEventTaskProvider,
                defaultGetContextOfEventTaskProvider, callEventProcessorProvider, this.sessionStoresProvider,
                roomSummaryEventDecryptorProvider, timelineDecryptionSignalProvider, localEchoRepositoryProvider, 1);
        Provider integrationManagerProvider1 = this.integrationManagerProvider;
        defaultIntegrationManagerServiceProvider = new SyncTokenStore_Factory(integrationManagerProvider1, 2);
        // Cached third party API; the protocols and lookup factories differ only in the integer
        // argument.
        Provider thirdPartyAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 25));
        Provider globalErrorHandlerProvider6 = this.globalErrorHandlerProvider;
        UrlPreviewFetcher_Factory thirdPartyProtocolsTaskFactory = new UrlPreviewFetcher_Factory(thirdPartyAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider6, 20);
        UrlPreviewFetcher_Factory thirdPartyLookupTaskFactory = new UrlPreviewFetcher_Factory(thirdPartyAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider6, 21);
        defaultThirdPartyServiceProvider = new SessionManager_Factory(thirdPartyProtocolsTaskFactory, thirdPartyLookupTaskFactory, 17);
        // Cached VoIP API; a TURN server task and data source factory are built over it.
        Provider voipAPIProvider = DoubleCheck.provider(new DelegatingProvider(providesRetrofitProvider, 24));
        UrlPreviewFetcher_Factory turnServerTaskFactory = new UrlPreviewFetcher_Factory(voipAPIProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider, 14);
        KeystoreSecureStorage_Factory turnServerDataSourceFactory = new KeystoreSecureStorage_Factory(turnServerTaskFactory, 9);
        Provider callSignalingHandlerProvider = this.callSignalingHandlerProvider;
        MxCallFactory_Factory mxCallFactoryProvider = this.mxCallFactoryProvider;
        Provider activeCallHandlerProvider = this.activeCallHandlerProvider;
        // Cached call signaling service from the signaling handler, call factory, active call
        // handler and TURN data source.
        defaultCallSignalingServiceProvider = DoubleCheck.provider(new OneTimeKeysUploader_Factory((javax.inject.Provider) callSignalingHandlerProvider,
                (javax.inject.Provider) mxCallFactoryProvider, (javax.inject.Provider) activeCallHandlerProvider,
                (Provider) turnServerDataSourceFactory, 2));
        RoomSummaryEventDecryptor_Factory defaultJoinRoomTaskProvider = this.defaultJoinRoomTaskProvider;
        // Join-space task over the join-room task from initialize5, database, dispatcher and room
        // summary data source.
        defaultJoinSpaceTaskProvider = new DraftRepository_Factory(defaultJoinRoomTaskProvider,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider,
                roomSummaryDataSourceProvider, 10);
        DelegateFactory defaultRoomGetterProvider = this.defaultRoomGetterProvider;
        // Space getter built over the room getter bound in initialize4.
        defaultSpaceGetterProvider = new SyncTokenStore_Factory(defaultRoomGetterProvider, 9);
        SqlCryptoStore_Factory defaultPeekRoomTaskProvider = this.defaultPeekRoomTaskProvider;
        PeekRoomSearchTask_Factory defaultResolveRoomStateTaskProvider = this.defaultResolveRoomStateTaskProvider;
        // Peek-space task reuses the peek-room and resolve-state tasks from initialize5.
        defaultPeekSpaceTaskProvider = new PeekRoomSearchTask_Factory(defaultPeekRoomTaskProvider,
                defaultResolveRoomStateTaskProvider, 28);
        // Cached space API; its hierarchy task goes to the space service.
        Provider spaceAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 21));
        UrlPreviewFetcher_Factory spaceHierarchyTaskFactory = new UrlPreviewFetcher_Factory(spaceAPIProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider, 19);
        DelegateFactory defaultRoomGetterProvider1 = this.defaultRoomGetterProvider;
        DefaultGetPreviewUrlTask_Factory defaultLeaveRoomTaskProvider = this.defaultLeaveRoomTaskProvider;
        // Space service with eleven positional inputs, including create, join, leave and peek
        // tasks.
        defaultSpaceServiceProvider = new RoomKeyBundleSender_Factory(this.providesUserIdProvider,
                defaultCreateRoomTaskProvider, defaultJoinSpaceTaskProvider, defaultSpaceGetterProvider,
                defaultRoomGetterProvider1, roomSummaryDataSourceProvider, stateEventDataSourceProvider,
                defaultPeekSpaceTaskProvider, spaceHierarchyTaskFactory, defaultLeaveRoomTaskProvider,
                this.matrixCoroutineDispatchersProvider);
        // OpenId service over the OpenId token task.
        defaultOpenIdServiceProvider = new SyncTokenStore_Factory(defaultGetOpenIdTokenTaskProvider, 3);
        // Cached API for the session tasks service; its two task factories differ only in the
        // integer argument.
        Provider sessionTaskAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 5));
        Provider globalErrorHandlerProvider7 = this.globalErrorHandlerProvider;
        UrlPreviewFetcher_Factory firstSessionTaskFactory = new UrlPreviewFetcher_Factory(sessionTaskAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider7, 17);
        UrlPreviewFetcher_Factory secondSessionTaskFactory = new UrlPreviewFetcher_Factory(sessionTaskAPIProvider,
                (javax.inject.Provider) globalErrorHandlerProvider7, 16);
        DefaultGetWellknownTask_Factory defaultLightweightSettingsStorageProvider = this.defaultLightweightSettingsStorageProvider;
        OneTimeKeysUploader_Factory sessionTasksServiceFactory = new OneTimeKeysUploader_Factory(this.providesUserIdProvider,
                firstSessionTaskFactory, secondSessionTaskFactory, defaultLightweightSettingsStorageProvider);
        // Send-to-device and stream events services wrap providers already built.
        DelegatingProvider sendToDeviceServiceProvider = new DelegatingProvider(defaultSendToDeviceTaskProvider, 15);
        DelegatingProvider streamEventsServiceProvider = new DelegatingProvider(streamEventsManagerProvider, 14);
        // The locals below copy fields only to pass them to the session factory.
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
        // Binds the session placeholder from initialize5 to a cached session built from fifty-one
        // providers in fixed positional order; session() and defaultSyncTask read it.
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

    /**
     * Returns a new creator on every call over the parent component's context; fileUploader()
     * calls this twice, so its resolver and exif remover get separate creators.
     */
    public final AndroidTemporaryFileCreator androidTemporaryFileCreator() {
        return new AndroidTemporaryFileCreator(matrixComponent.context);
    }

    /**
     * Builds a new resolver per call. checkNotNullParameter throws NullPointerException for a null
     * sessionParams and checkNotNullFromProvides for a null connection config, so a missing config
     * fails here; the scanner and authenticated-media flag come from cached providers and are
     * shared.
     */
    public final DefaultContentUrlResolver defaultContentUrlResolver() {
        SessionParams sessionParams = this.sessionParams;
        Intrinsics.checkNotNullParameter(sessionParams, "sessionParams");
        HomeServerConnectionConfig homeServerConnectionConfig = sessionParams.homeServerConnectionConfig;
        Preconditions.checkNotNullFromProvides(homeServerConnectionConfig);
        return new DefaultContentUrlResolver(homeServerConnectionConfig, (DisabledContentScannerService) this.disabledContentScannerServiceProvider.get(), (DefaultIsAuthenticatedMediaSupported) this.defaultIsAuthenticatedMediaSupportedProvider.get());
    }

    /**
     * Assembles a file service by hand. The download directory is per session inside the app
     * cache: a session id of abc gives cacheDir/downloads/abc. Each call builds a new resolver,
     * uploader, compressor, clock and token provider, while the progress client, registry and
     * executor are shared.
     */
    public final DefaultFileService defaultFileService() {
        DaggerMatrixComponent$MatrixComponentImpl matrixComponent = this.matrixComponent;
        Context context = matrixComponent.context;
        // The session id is read twice in this method; both reads come from the cached provider,
        // so they are the same string.
        String sessionId = (String) this.providesSessionIdProvider.get();
        File cacheDir = matrixComponent.context.getCacheDir();
        // getCacheDir is checked for null before use; a null result throws NullPointerException
        // here.
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // Per-session download directory inside the app cache
        File downloadDir = new File(cacheDir, "downloads/".concat(sessionId));
        DefaultContentUrlResolver contentUrlResolver = defaultContentUrlResolver();
        // The progress client is assigned in initialize3; calling this method before construction
        // finishes would meet a null field.
        OkHttpClient okHttpClient = (OkHttpClient) this.providesProgressOkHttpClientProvider.get();
        MatrixCoroutineDispatchers coroutineDispatchers = matrixComponent.matrixCoroutineDispatchers();
        // checkNotNullFromComponent throws NullPointerException if the parent component returns
        // null dispatchers.
        Preconditions.checkNotNullFromComponent(coroutineDispatchers);
        DefaultClock clock = new DefaultClock();
        String tokenSessionId = (String) this.providesSessionIdProvider.get();
        SqlSessionParamsStore sessionParamsStore = matrixComponent.sqlSessionParamsStore();
        // Token provider over the parent's SQL params store and this session's id.
        HomeserverAccessTokenProvider accessTokenProvider = new HomeserverAccessTokenProvider(sessionParamsStore, tokenSessionId);
        // A fresh uploader per call, with its own capabilities service and content helpers.
        FileUploader fileUploader = fileUploader();
        AndroidTemporaryFileCreator temporaryFileCreator = androidTemporaryFileCreator();
        MatrixCoroutineDispatchers compressorDispatchers = matrixComponent.matrixCoroutineDispatchers();
        Preconditions.checkNotNullFromComponent(compressorDispatchers);
        // The compressor gets its own temporary file creator and a second dispatchers lookup.
        ImageCompressor imageCompressor = new ImageCompressor(temporaryFileCreator, compressorDispatchers);
        // The registry is cached, so this file service and the send service share one instance.
        PendingMediaUploadRegistry pendingMediaUploadRegistry = (PendingMediaUploadRegistry) this.pendingMediaUploadRegistryProvider.get();
        TaskExecutor taskExecutor = (TaskExecutor) matrixComponent.taskExecutorProvider.get();
        Preconditions.checkNotNullFromComponent(taskExecutor);
        return new DefaultFileService(context, downloadDir, contentUrlResolver, okHttpClient, coroutineDispatchers, clock, accessTokenProvider, fileUploader, imageCompressor, pendingMediaUploadRegistry, taskExecutor);
    }

    /**
     * Builds the capabilities task by hand. The APIs, database, dispatcher, stores, error handler
     * and media flag come from cached providers; the well-known task, Retrofit factory and clock
     * are new per call.
     */
    public final DefaultGetHomeServerCapabilitiesTask defaultGetHomeServerCapabilitiesTask() {
        CapabilitiesAPI capabilitiesAPI = (CapabilitiesAPI) this.providesCapabilitiesAPIProvider.get();
        UnauthenticatedMediaAPI unauthenticatedMediaAPI = (UnauthenticatedMediaAPI) this.providesUnauthenticatedMediaAPIProvider.get();
        AuthenticatedMediaAPI authenticatedMediaAPI = (AuthenticatedMediaAPI) this.providesAuthenticatedMediaAPIProvider.get();
        SessionSqlDatabaseImpl sessionSqlDatabase = (SessionSqlDatabaseImpl) this.providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher sessionDbDispatcher = (CoroutineDispatcher) this.providesSessionDbDispatcherProvider.get();
        SessionStores sessionStores = (SessionStores) this.sessionStoresProvider.get();
        GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) this.globalErrorHandlerProvider.get();
        // The matrix-level client is wrapped in a Lazy, so building this task does not create the
        // client; it is fetched on the first get() and cached.
        Lazy okHttpClient = DoubleCheck.lazy(this.okHttpClientProvider);
        Moshi moshi = MoshiProvider.moshi;
        // The static moshi instance must be non-null; checkNotNullFromProvides throws
        // NullPointerException otherwise.
        Preconditions.checkNotNullFromProvides(moshi);
        DefaultGetWellknownTask getWellknownTask = new DefaultGetWellknownTask(okHttpClient, new RetrofitFactory(moshi));
        DefaultClock clock = new DefaultClock();
        SessionParams sessionParams = this.sessionParams;
        Intrinsics.checkNotNullParameter(sessionParams, "sessionParams");
        // The connection config is read from sessionParams, and a null value throws before the
        // task is built.
        HomeServerConnectionConfig homeServerConnectionConfig = sessionParams.homeServerConnectionConfig;
        Preconditions.checkNotNullFromProvides(homeServerConnectionConfig);
        String userId = (String) this.providesUserIdProvider.get();
        AuthMetadataAPI authMetadataAPI = (AuthMetadataAPI) this.providesAuthMetadataAPIProvider.get();
        DefaultIsAuthenticatedMediaSupported isAuthenticatedMediaSupported = (DefaultIsAuthenticatedMediaSupported) this.defaultIsAuthenticatedMediaSupportedProvider.get();
        return new DefaultGetHomeServerCapabilitiesTask(capabilitiesAPI, unauthenticatedMediaAPI, authenticatedMediaAPI, sessionSqlDatabase, sessionDbDispatcher, sessionStores, globalErrorHandler, getWellknownTask, clock, homeServerConnectionConfig, userId, authMetadataAPI, isAuthenticatedMediaSupported);
    }

    // Builds the sync task together with its response handlers, push rule processing and filter tasks.
    public final DefaultSyncTask defaultSyncTask() {
        // Builds a sync task by hand, mirroring the factory chain in initialize5; DoubleCheck
        // providers still return the shared instances, so only the plain objects created in this
        // method are new on each call.
        SyncAPI syncAPI = (SyncAPI) providesSyncAPIProvider.get();
        String userId = (String) providesUserIdProvider.get();
        SessionSqlDatabaseImpl sessionDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher dbDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores sessionStores = (SessionStores) sessionStoresProvider.get();
        String sessionId = (String) providesSessionIdProvider.get();
        // The local shadows the field only for shorter references below.
        DaggerMatrixComponent$MatrixComponentImpl matrixComponent = this.matrixComponent;
        // Objects taken from the Matrix component pass through
        // Preconditions.checkNotNullFromComponent before use; the same pattern repeats for
        // pendingUnIgnoreStore, taskExecutor and coroutineDispatchers.
        SessionManager sessionManager = (SessionManager) matrixComponent.sessionManagerProvider.get();
        // The session manager is fetched from the parent component and must be non-null.
        Preconditions.checkNotNullFromComponent(sessionManager);
        SessionListeners sessionListeners = (SessionListeners) sessionListenersProvider.get();
        SqlReadReceiptHandler readReceiptHandler = (SqlReadReceiptHandler) sqlReadReceiptHandlerProvider.get();
        // First of four separate summary updaters built here, for the room sync handler,
        // ignored-users applier, profile overrides updater and response handler; they share cached
        // collaborators but are distinct objects.
        SqlRoomSummaryUpdater roomSummaryUpdater = sqlRoomSummaryUpdater();
        String memberUserId = (String) providesUserIdProvider.get();
        RoomMemberColorCache roomMemberColorCache = (RoomMemberColorCache) roomMemberColorCacheProvider.get();
        AmbiguousDisplayNameCache ambiguousDisplayNameCache = (AmbiguousDisplayNameCache) ambiguousDisplayNameCacheProvider.get();
        // Member event handler over user id and the two cached name caches.
        SqlRoomMemberEventHandler roomMemberEventHandler = new SqlRoomMemberEventHandler(memberUserId, roomMemberColorCache, ambiguousDisplayNameCache);
        RoomChangeMembershipStateDataSource roomChangeMembershipStateDataSource = (RoomChangeMembershipStateDataSource) roomChangeMembershipStateDataSourceProvider.get();
        // The room's typing, fully-read and tag handlers, passed by position to SqlRoomSyncHandler.
        RoomTypingUsersHandler instantFactory26 = new RoomTypingUsersHandler();
        // Typing, fully-read and tag handlers are created with no arguments on every call.
        RoomFullyReadHandler instantFactory24 = new RoomFullyReadHandler();
        RoomTagHandler instantFactory25 = new RoomTagHandler();
        DefaultTypingUsersTracker typingUsersTracker = (DefaultTypingUsersTracker) defaultTypingUsersTrackerProvider.get();
        TypingUserProfileResolver typingUserProfileResolver = (TypingUserProfileResolver) typingUserProfileResolverProvider.get();
        String typingUserId = (String) providesUserIdProvider.get();
        HomeServerCapabilitiesDataSource capabilitiesDataSource = homeServerCapabilitiesDataSource();
        DefaultGetHomeServerCapabilitiesTask getCapabilitiesTask = defaultGetHomeServerCapabilitiesTask();
        // A fresh capabilities service over a new data source and a new capabilities task.
        DefaultHomeServerCapabilitiesService homeServerCapabilitiesService = new DefaultHomeServerCapabilitiesService(capabilitiesDataSource, getCapabilitiesTask);
        String threadUserId = (String) providesUserIdProvider.get();
        RoomSummaryEventDecryptor roomSummaryEventDecryptor = (RoomSummaryEventDecryptor) roomSummaryEventDecryptorProvider.get();
        // Thread helper over user id and the summary decryptor bound in initialize4.
        ThreadSummarySqlHelper threadSummarySqlHelper = new ThreadSummarySqlHelper(threadUserId, roomSummaryEventDecryptor);
        DefaultLightweightSettingsStorage lightweightSettingsStorage = matrixComponent.defaultLightweightSettingsStorage();
        TimelineInput timelineInput = (TimelineInput) timelineInputProvider.get();
        // The stream events manager is passed as a Lazy, not fetched now.
        Lazy streamEventsManager = DoubleCheck.lazy(streamEventsManagerProvider);
        DefaultClock roomSyncClock = new DefaultClock();
        UnRequestedForwardManager unRequestedForwardManager = (UnRequestedForwardManager) unRequestedForwardManagerProvider.get();
        // The 17 arguments are positional and must follow the SqlRoomSyncHandler constructor
        // order.
        SqlRoomSyncHandler roomSyncHandler = new SqlRoomSyncHandler(readReceiptHandler, roomSummaryUpdater, roomMemberEventHandler, roomChangeMembershipStateDataSource, instantFactory26, instantFactory24, instantFactory25, typingUsersTracker,
                typingUserProfileResolver, typingUserId, homeServerCapabilitiesService, threadSummarySqlHelper, lightweightSettingsStorage, timelineInput, streamEventsManager, roomSyncClock, unRequestedForwardManager);
        // Inputs for the user account data sync handler start here.
        SessionStores accountDataStores = (SessionStores) sessionStoresProvider.get();
        MatrixConfiguration matrixConfiguration = matrixComponent.matrixConfiguration;
        String avatarUserId = (String) providesUserIdProvider.get();
        // Avatar resolver built directly from configuration and user id.
        SqlRoomAvatarResolver roomAvatarResolver = new SqlRoomAvatarResolver(matrixConfiguration, avatarUserId);
        SqlRoomDisplayNameResolver roomDisplayNameResolver = sqlRoomDisplayNameResolver();
        String accountDataUserId = (String) providesUserIdProvider.get();
        // The first of two separate direct-chats helpers and update tasks built in this method.
        DirectChatsHelper directChatsHelper = directChatsHelper();
        DefaultUpdateUserAccountDataTask updateUserAccountDataTask = defaultUpdateUserAccountDataTask();
        // Cached ignored-users updater shared with the ignored-user task.
        IgnoredUsersUpdater ignoredUsersUpdater = (IgnoredUsersUpdater) ignoredUsersUpdaterProvider.get();
        String ignoredUsersUserId = (String) providesUserIdProvider.get();
        SqlRoomSummaryUpdater ignoredUsersSummaryUpdater = sqlRoomSummaryUpdater();
        String reactionUserId = (String) providesUserIdProvider.get();
        // Reaction summary refresher over user id, used by the ignored-users applier.
        ReactionSummaryRefresher reactionSummaryRefresher = new ReactionSummaryRefresher(reactionUserId);
        DefaultLightweightSettingsStorage ignoredUsersSettingsStorage = matrixComponent.defaultLightweightSettingsStorage();
        // Applier over user id, its own summary updater, the refresher and lightweight settings.
        IgnoredUsersApplier ignoredUsersApplier = new IgnoredUsersApplier(ignoredUsersUserId, ignoredUsersSummaryUpdater, reactionSummaryRefresher, ignoredUsersSettingsStorage);
        String profileSessionId = (String) providesSessionIdProvider.get();
        SessionStores profileStores = (SessionStores) sessionStoresProvider.get();
        SqlRoomSummaryUpdater profileSummaryUpdater = sqlRoomSummaryUpdater();
        Lazy encryptedAccountDataService = DoubleCheck.lazy(defaultEncryptedAccountDataServiceProvider);
        ExtendedProfileCache extendedProfileCache = (ExtendedProfileCache) extendedProfileCacheProvider.get();
        // Profile overrides updater built by hand, distinct from the one behind
        // profileOverridesUpdaterProvider; the encrypted account data service is passed lazily.
        ProfileOverridesUpdater profileOverridesUpdater = new ProfileOverridesUpdater(profileSessionId, profileStores, profileSummaryUpdater, encryptedAccountDataService, extendedProfileCache);
        DirectRoomsCache directRoomsCache = (DirectRoomsCache) directRoomsCacheProvider.get();
        // User account data handler with ten positional inputs.
        SqlUserAccountDataSyncHandler userAccountDataSyncHandler = new SqlUserAccountDataSyncHandler(accountDataStores, roomAvatarResolver, roomDisplayNameResolver, accountDataUserId,
                directChatsHelper, updateUserAccountDataTask, ignoredUsersUpdater, ignoredUsersApplier, profileOverridesUpdater, directRoomsCache);
        // Presence handler is created with no arguments.
        PresenceSyncHandler instantFactory23 = new PresenceSyncHandler();
        ProfileSyncHandler profileSyncHandler = (ProfileSyncHandler) profileSyncHandlerProvider.get();
        SqlRoomSummaryUpdater syncSummaryUpdater = sqlRoomSummaryUpdater();
        DirectChatsHelper postTreatmentDirectChatsHelper = directChatsHelper();
        // First of three separate ephemeral store files on the same files dir, for the
        // post-treatment handler, the initial sync parser and the sync task.
        RoomSyncEphemeralTemporaryStoreFile ephemeralTemporaryStoreFile = roomSyncEphemeralTemporaryStoreFile();
        DefaultUpdateUserAccountDataTask postTreatmentUpdateTask = defaultUpdateUserAccountDataTask();
        File trustFilesDir = (File) providesFilesDirProvider.get();
        // Trust repository over the files dir.
        UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository = new UpdateTrustWorkerDataRepository(trustFilesDir);
        WorkManagerTaskScheduler workManagerTaskScheduler = (WorkManagerTaskScheduler) workManagerTaskSchedulerProvider.get();
        ShieldSummaryUpdater shieldSummaryUpdater = (ShieldSummaryUpdater) shieldSummaryUpdaterProvider.get();
        // Reanchor and seed-history tasks are passed as Lazy values.
        Lazy reanchorRejoinedRoomTask = DoubleCheck.lazy(defaultReanchorRejoinedRoomTaskProvider);
        Lazy seedJoinedRoomHistoryTask = DoubleCheck.lazy(defaultSeedJoinedRoomHistoryTaskProvider);
        PendingUnIgnoreStore pendingUnIgnoreStore = (PendingUnIgnoreStore) matrixComponent.pendingUnIgnoreStoreProvider.get();
        Preconditions.checkNotNullFromComponent(pendingUnIgnoreStore);
        String recovererUserId = (String) providesUserIdProvider.get();
        // The pending un-ignore store is fetched twice, once for the handler and once for the
        // recoverer, and each result is checked for null.
        PendingUnIgnoreStore recovererPendingUnIgnoreStore = (PendingUnIgnoreStore) matrixComponent.pendingUnIgnoreStoreProvider.get();
        Preconditions.checkNotNullFromComponent(recovererPendingUnIgnoreStore);
        TaskExecutor taskExecutor = (TaskExecutor) matrixComponent.taskExecutorProvider.get();
        Preconditions.checkNotNullFromComponent(taskExecutor);
        Lazy fetchUnignoredContentTask = DoubleCheck.lazy(defaultFetchUnignoredContentTaskProvider);
        // Recoverer over user id, store, executor and the lazy content-fetch task from
        // initialize5.
        UnIgnoredContentRecoverer unIgnoredContentRecoverer = new UnIgnoredContentRecoverer(recovererUserId, recovererPendingUnIgnoreStore, taskExecutor, fetchUnignoredContentTask);
        String postTreatmentUserId = (String) providesUserIdProvider.get();
        String postTreatmentSessionId = (String) providesSessionIdProvider.get();
        // Post-treatment handler with twelve positional inputs.
        SyncResponsePostTreatmentAggregatorHandler postTreatmentAggregatorHandler = new SyncResponsePostTreatmentAggregatorHandler(postTreatmentDirectChatsHelper,
                ephemeralTemporaryStoreFile, postTreatmentUpdateTask, updateTrustWorkerDataRepository, workManagerTaskScheduler, shieldSummaryUpdater, reanchorRejoinedRoomTask, seedJoinedRoomHistoryTask, pendingUnIgnoreStore, unIgnoredContentRecoverer, postTreatmentUserId, postTreatmentSessionId);
        // The crypto service comes from the Android-facing delegate bound in initialize4.
        CryptoService cryptoService = (CryptoService) androidCryptoServiceProvider.get();
        // The push rule service is read twice, here and for the response handler; it is cached, so
        // both are the same object.
        DefaultPushRuleService pushRuleService = (DefaultPushRuleService) defaultPushRuleServiceProvider.get();
        DefaultRoomGetter roomGetter = (DefaultRoomGetter) defaultRoomGetterProvider.get();
        String conditionUserId = (String) providesUserIdProvider.get();
        // Condition resolver over user id and the cached room getter, wrapped by the push rule
        // finder.
        DefaultConditionResolver conditionResolver = new DefaultConditionResolver(conditionUserId, roomGetter);
        PushRuleFinder pushRuleFinder = new PushRuleFinder(conditionResolver);
        String pushUserId = (String) providesUserIdProvider.get();
        EventDecryptor eventDecryptor = (EventDecryptor) eventDecryptorProvider.get();
        SessionSqlDatabaseImpl userDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher userDbDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores userStores = (SessionStores) sessionStoresProvider.get();
        UserDataSource userDataSource = new UserDataSource(userDatabase, userDbDispatcher, userStores);
        // Push-processing task over the rule service, finder, user id, event decryptor and a new
        // user data source.
        DefaultProcessEventForPushTask processEventForPushTask = new DefaultProcessEventForPushTask(pushRuleService, pushRuleFinder, pushUserId, eventDecryptor,
                userDataSource);
        PushRuleService responsePushRuleService = (PushRuleService) defaultPushRuleServiceProvider.get();
        DefaultClock responseClock = new DefaultClock();
        MatrixCoroutineDispatchers coroutineDispatchers = matrixComponent.matrixCoroutineDispatchers();
        Preconditions.checkNotNullFromComponent(coroutineDispatchers);
        MatrixConfiguration responseMatrixConfiguration = matrixComponent.matrixConfiguration;
        // Response handler with eighteen positional inputs; the two configuration reads refer to
        // the same parent field.
        SyncResponseHandler syncResponseHandler = new SyncResponseHandler(sessionDatabase, dbDispatcher, sessionStores, sessionId, sessionManager, sessionListeners,
                roomSyncHandler, userAccountDataSyncHandler, instantFactory23, profileSyncHandler, syncSummaryUpdater, postTreatmentAggregatorHandler, cryptoService, processEventForPushTask, responsePushRuleService, responseClock, coroutineDispatchers,
                responseMatrixConfiguration);
        SyncRequestStateTracker syncRequestStateTracker = (SyncRequestStateTracker) syncRequestStateTrackerProvider.get();
        SessionStores tokenStores = (SessionStores) sessionStoresProvider.get();
        // A new token store over the shared stores.
        SyncTokenStore syncTokenStore = new SyncTokenStore(tokenStores);
        SessionSqlDatabaseImpl userStoreDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher userStoreDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores userStoreStores = (SessionStores) sessionStoresProvider.get();
        // A new user store over the database, dispatcher and stores.
        RealmUserStore realmUserStore = new RealmUserStore(userStoreDatabase, userStoreDispatcher, userStoreStores);
        // The session placeholder is bound at the end of the constructor, so this method can only
        // run after construction.
        Session session = (Session) defaultSessionProvider.get();
        SessionListeners syncListeners = (SessionListeners) sessionListenersProvider.get();
        SyncTaskSequencer syncTaskSequencer = (SyncTaskSequencer) syncTaskSequencerProvider.get();
        GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) globalErrorHandlerProvider.get();
        File filesDir = (File) providesFilesDirProvider.get();
        Moshi moshi = MoshiProvider.moshi;
        Preconditions.checkNotNullFromProvides(moshi);
        RoomSyncEphemeralTemporaryStoreFile parserStoreFile = roomSyncEphemeralTemporaryStoreFile();
        // Initial sync parser over the static moshi instance and its own store file.
        InitialSyncResponseParser initialSyncResponseParser = new InitialSyncResponseParser(moshi, parserStoreFile);
        RoomSyncEphemeralTemporaryStoreFile syncStoreFile = roomSyncEphemeralTemporaryStoreFile();
        DefaultClock syncClock = new DefaultClock();
        // A second capabilities task for the sync task itself.
        DefaultGetHomeServerCapabilitiesTask syncCapabilitiesTask = defaultGetHomeServerCapabilitiesTask();
        SessionSqlDatabaseImpl currentFilterDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher currentFilterDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores currentFilterStores = (SessionStores) sessionStoresProvider.get();
        // Two separate filter repositories are built, one for the current-filter task and one for
        // the save-filter task.
        DefaultFilterRepository currentFilterRepository = new DefaultFilterRepository(currentFilterDatabase, currentFilterDispatcher, currentFilterStores);
        HomeServerCapabilitiesDataSource filterCapabilitiesDataSource = homeServerCapabilitiesDataSource();
        String filterUserId = (String) providesUserIdProvider.get();
        FilterApi filterApi = (FilterApi) providesFilterApiProvider.get();
        SessionSqlDatabaseImpl saveFilterDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher saveFilterDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores saveFilterStores = (SessionStores) sessionStoresProvider.get();
        DefaultFilterRepository saveFilterRepository = new DefaultFilterRepository(saveFilterDatabase, saveFilterDispatcher, saveFilterStores);
        GlobalErrorHandler saveFilterErrorHandler = (GlobalErrorHandler) globalErrorHandlerProvider.get();
        DefaultSaveFilterTask saveFilterTask = new DefaultSaveFilterTask(filterUserId, filterApi, saveFilterRepository, saveFilterErrorHandler);
        // The current-filter task gets the save task and the configuration already read for the
        // response handler.
        DefaultGetCurrentFilterTask getCurrentFilterTask = new DefaultGetCurrentFilterTask(currentFilterRepository, filterCapabilitiesDataSource, saveFilterTask,
                responseMatrixConfiguration);
        HomeServerCapabilitiesDataSource syncCapabilitiesDataSource = homeServerCapabilitiesDataSource();
        DefaultLightweightSettingsStorage syncSettingsStorage = matrixComponent.defaultLightweightSettingsStorage();
        // Sliding sync task and sync state holder are cached and shared.
        SlidingSyncTask slidingSyncTask = (SlidingSyncTask) slidingSyncTaskProvider.get();
        SyncStateHolder syncStateHolder = (SyncStateHolder) syncStateHolderProvider.get();
        return new DefaultSyncTask(syncAPI, userId, syncResponseHandler, syncRequestStateTracker, syncTokenStore, realmUserStore, session, syncListeners, syncTaskSequencer, globalErrorHandler,
                filesDir, initialSyncResponseParser, syncStoreFile, syncClock, syncCapabilitiesTask, getCurrentFilterTask, syncCapabilitiesDataSource, syncSettingsStorage, slidingSyncTask, syncStateHolder);
    }

    /**
     * Each call builds a new task and calls Retrofit.create, which returns a new AccountDataAPI
     * proxy per call.
     */
    public final DefaultUpdateUserAccountDataTask defaultUpdateUserAccountDataTask()
    {
        return new DefaultUpdateUserAccountDataTask(((Retrofit) providesRetrofitProvider.get()).create(AccountDataAPI.class),
                (String) providesUserIdProvider.get(),
                (GlobalErrorHandler) globalErrorHandlerProvider.get());
    }

    /**
     * A new helper per call over the cached stores and direct rooms cache.
     */
    public final DirectChatsHelper directChatsHelper()
    {
        return new DirectChatsHelper((SessionStores) sessionStoresProvider.get(), (DirectRoomsCache) directRoomsCacheProvider.get());
    }

    /**
     * A new uploader per call; it builds its own capabilities service, content URI resolver, exif
     * remover and resolver, and asks the parent component twice for the dispatchers.
     */
    public final FileUploader fileUploader()
    {
        return new FileUploader((OkHttpClient) providesOkHttpClientProvider.get(),
                (GlobalErrorHandler) globalErrorHandlerProvider.get(),
                new DefaultHomeServerCapabilitiesService(homeServerCapabilitiesDataSource(), defaultGetHomeServerCapabilitiesTask()),
                new AndroidContentUriResolver(matrixComponent.context, androidTemporaryFileCreator()),
                matrixComponent.matrixCoroutineDispatchers(),
                new AndroidImageExifTagRemover(androidTemporaryFileCreator(), matrixComponent.matrixCoroutineDispatchers()),
                matrixComponent.defaultLightweightSettingsStorage(),
                defaultContentUrlResolver(),
                MoshiProvider.moshi);
    }

    /**
     * A new data source per call over the cached session database, dispatcher and stores.
     */
    public final HomeServerCapabilitiesDataSource homeServerCapabilitiesDataSource()
    {
        return new HomeServerCapabilitiesDataSource(
                (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get(),
                (CoroutineDispatcher) providesSessionDbDispatcherProvider.get(),
                (SessionStores) sessionStoresProvider.get()
        );
    }

  /**
   * Second construction stage, run after the create-room task and file uploader exist. It builds
   * the send pipeline, URL previews, file service, per-room service factories wrapped as
   * factoryProvider5 to factoryProvider21, the cached room factory and two peek tasks that
   * initialize4 reads; it also creates the room getter and via-finder placeholders.
   */
  public final void initialize3(DaggerMatrixComponent$MatrixComponentImpl matrixComponentImpl) {
    Provider providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider = this.sessionStoresProvider;
    RoomKeyBundleSender_Factory defaultCreateRoomTaskProvider = this.defaultCreateRoomTaskProvider;
    Provider roomSummaryDataSourceProvider = this.roomSummaryDataSourceProvider;
    // Assigned to the field and a local at once; the send and send-state tasks read it.
    DefaultGetPreviewUrlTask_Factory createRoomFromLocalRoomTaskFactory = this.defaultCreateRoomFromLocalRoomTaskProvider = new DefaultGetPreviewUrlTask_Factory(providesSessionSqlDatabaseProvider,
        providesSessionDbDispatcherProvider, sessionStoresProvider, defaultCreateRoomTaskProvider,
        roomSummaryDataSourceProvider, 5);
    Provider localEchoRepositoryProvider = this.localEchoRepositoryProvider;
    SessionManager_Factory defaultEncryptEventTaskProvider = this.defaultEncryptEventTaskProvider;
    Provider defaultLoadRoomMembersTaskProvider = this.defaultLoadRoomMembersTaskProvider;
    Provider providesRoomAPIProvider = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider = this.globalErrorHandlerProvider;
    // Send event task over the local echo repository, encrypt task, member loading, local-room
    // conversion, room API and error handler.
    this.defaultSendEventTaskProvider = new DefaultSendEventTask_Factory(localEchoRepositoryProvider,
        defaultEncryptEventTaskProvider, defaultLoadRoomMembersTaskProvider, createRoomFromLocalRoomTaskFactory,
        providesRoomAPIProvider, globalErrorHandlerProvider);
    MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider = this.homeServerCapabilitiesDataSourceProvider;
    // Redact task also takes the capabilities data source.
    this.defaultRedactEventTaskProvider = new DecryptRoomEventUseCase_Factory(providesRoomAPIProvider,
        globalErrorHandlerProvider, homeServerCapabilitiesDataSourceProvider, 6);
    // Cached cancel tracker from a shared holder; the send task factory and send service share it.
    this.cancelSendTrackerProvider = DoubleCheck.provider(SendServiceProviders.CANCEL_SEND_TRACKER);
    this.urlsExtractorProvider = new SessionState_Factory(18);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider okHttpClientProvider = this.okHttpClientProvider;
    // Cached link preview client derived from the matrix-level client, not the session client.
    Provider linkPreviewOkHttpClient = providesLinkPreviewOkHttpClientProvider = DoubleCheck.provider(new DelegatingProvider(okHttpClientProvider,
        18));
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider = this.matrixCoroutineDispatchersProvider;
    // URL preview fetcher over the link preview client and dispatchers.
    this.urlPreviewFetcherProvider = new UrlPreviewFetcher_Factory(linkPreviewOkHttpClient,
        (javax.inject.Provider) matrixCoroutineDispatchersProvider, 0);
    Provider defaultIsAuthenticatedMediaSupportedProvider = this.defaultIsAuthenticatedMediaSupportedProvider;
    Provider providesAuthenticatedMediaAPIProvider = this.providesAuthenticatedMediaAPIProvider;
    Provider providesUnauthenticatedMediaAPIProvider = this.providesUnauthenticatedMediaAPIProvider;
    // Assigned to both the field and a local; initialize5 reuses the field for the media download
    // task.
    DecryptRoomEventUseCase_Factory mediaApiFactory = mediaAPIProvider = new DecryptRoomEventUseCase_Factory(defaultIsAuthenticatedMediaSupportedProvider,
        providesAuthenticatedMediaAPIProvider, providesUnauthenticatedMediaAPIProvider, 15);
    Provider globalErrorHandlerProvider1 = this.globalErrorHandlerProvider;
    // Raw preview task over the media selector and error handler; also read by the media service
    // in initialize5.
    SessionManager_Factory getRawPreviewUrlTaskFactory = defaultGetRawPreviewUrlTaskProvider = new SessionManager_Factory(mediaApiFactory,
        globalErrorHandlerProvider1, 12);
    MyDeviceInfoHolder_Factory defaultContentUrlResolverProvider = this.defaultContentUrlResolverProvider;
    Provider providesOkHttpClientWithCertificateProvider = this.providesOkHttpClientWithCertificateProvider;
    ObjectSigner_Factory homeserverAccessTokenProvider = this.homeserverAccessTokenProvider;
    // Home server preview fetcher over the raw preview task, URL resolver, certificate client,
    // token provider and dispatchers.
    this.homeServerUrlPreviewFetcherProvider = new SqlCryptoStore_Factory((Provider) getRawPreviewUrlTaskFactory,
        (javax.inject.Provider) defaultContentUrlResolverProvider,
        (javax.inject.Provider) providesOkHttpClientWithCertificateProvider,
        (Provider) homeserverAccessTokenProvider, (javax.inject.Provider) matrixCoroutineDispatchersProvider, 3);
    // Cached bundle cache shared by every bundler built from this factory.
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
    // URL preview bundler with nine inputs; the send task factory and send service take it.
    this.urlPreviewBundlerProvider = urlPreviewBundlerFactory = new DeviceListManager_Factory(providesUserIdProvider,
        urlsExtractorProvider, urlPreviewFetcherProvider, homeServerUrlPreviewFetcherProvider,
        fileUploaderProvider, urlPreviewBundleCache, lightweightSettingsStorageProvider, localEchoRepositoryProvider1,
        taskExecutorProvider);
    DefaultSendEventTask_Factory defaultSendEventTaskProvider = this.defaultSendEventTaskProvider;
    DecryptRoomEventUseCase_Factory defaultRedactEventTaskProvider = this.defaultRedactEventTaskProvider;
    Provider cancelSendTrackerProvider = this.cancelSendTrackerProvider;
    DelegateFactory androidCryptoServiceProvider = this.androidCryptoServiceProvider;
    // Local send task factory over send, crypto, local echo, redact, cancel tracker and bundler.
    DefaultSendEventTask_Factory sendTaskFactory = new DefaultSendEventTask_Factory(defaultSendEventTaskProvider,
        androidCryptoServiceProvider, localEchoRepositoryProvider1, defaultRedactEventTaskProvider,
        cancelSendTrackerProvider, urlPreviewBundlerFactory, 6);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider keyValueStoreFactoryProvider = this.keyValueStoreFactoryProvider;
    Provider providesSessionIdProvider = this.providesSessionIdProvider;
    // Local send-state factory over key-value store, session id, send task, local echo and crypto.
    SqlCryptoStore_Factory sendStateFactory = new SqlCryptoStore_Factory((javax.inject.Provider) keyValueStoreFactoryProvider,
        (javax.inject.Provider) providesSessionIdProvider, (Provider) sendTaskFactory,
        (javax.inject.Provider) localEchoRepositoryProvider1,
        (javax.inject.Provider) androidCryptoServiceProvider, 5);
    Provider androidCryptoStoreProvider = this.androidCryptoStoreProvider;
    Provider homeServerFallbackTrackerProvider = this.homeServerFallbackTrackerProvider;
    // Cached event sender processor; it is also a lifecycle observer, so its single instance is
    // what the session lifecycle drives.
    this.eventSenderProcessorCoroutineProvider = DoubleCheck.provider(new DefaultSendEventTask_Factory(androidCryptoStoreProvider,
        homeServerFallbackTrackerProvider, sendTaskFactory, taskExecutorProvider, localEchoRepositoryProvider1,
        sendStateFactory));
    // Matrix-level provider used only for the downloads cache dir.
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider appContextProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(matrixComponentImpl,
        2);
    Provider providesSessionIdProvider1 = this.providesSessionIdProvider;
    // Downloads cache dir from session id and app context; the pending upload registry, file
    // service and cleanup task read it.
    SessionManager_Factory downloadsCacheDirFactory = this.providesDownloadsCacheDirProvider = new SessionManager_Factory(providesSessionIdProvider1,
        appContextProvider, 7);
    // Cached registry built from the downloads cache dir.
    this.pendingMediaUploadRegistryProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(downloadsCacheDirFactory, 10));
    // Cached media send order from a shared holder.
    Provider mediaSendOrder = mediaSendOrderProvider = DoubleCheck.provider(SendServiceProviders.MEDIA_SEND_ORDER);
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
    // Send service factory with thirteen positional inputs.
    DefaultSendService_Factory sendServiceFactory = new DefaultSendService_Factory(workManagerTaskSchedulerProvider, providesSessionIdProvider2,
        providesUserIdProvider1, localEchoEventFactoryProvider, androidCryptoStoreProvider1,
        taskExecutorProvider1, localEchoRepositoryProvider2, sendOutcomeTrackerProvider,
        eventSenderProcessorCoroutineProvider, cancelSendTrackerProvider1, pendingMediaUploadRegistryProvider,
        urlPreviewBundlerProvider, mediaSendOrder);
    // Wrapped as an instance for the room factory.
    this.factoryProvider5 = (InstanceFactory) InstanceFactory.create(new DefaultSendService_Factory_Impl(sendServiceFactory));
    Provider providesSessionSqlDatabaseProvider1 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider1 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider1 = this.sessionStoresProvider;
    Provider roomSummaryPreviewInvalidationProvider = this.roomSummaryPreviewInvalidationProvider;
    // Draft repository over the database, dispatcher, stores and invalidation signal.
    DraftRepository_Factory draftRepositoryFactory = new DraftRepository_Factory(providesSessionSqlDatabaseProvider1,
        providesSessionDbDispatcherProvider1, sessionStoresProvider1, roomSummaryPreviewInvalidationProvider, 0);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider1 = this.matrixCoroutineDispatchersProvider;
    DefaultDraftService_Factory draftServiceFactory = new DefaultDraftService_Factory(draftRepositoryFactory, matrixCoroutineDispatchersProvider1);
    this.factoryProvider6 = (InstanceFactory) InstanceFactory.create(new DefaultDraftService_Factory_Impl(draftServiceFactory));
    DefaultGetPreviewUrlTask_Factory defaultCreateRoomFromLocalRoomTaskProvider = this.defaultCreateRoomFromLocalRoomTaskProvider;
    Provider providesRoomAPIProvider1 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider2 = this.globalErrorHandlerProvider;
    DelegateFactory androidCryptoServiceProvider1 = this.androidCryptoServiceProvider;
    // Send-state task reuses the local-room conversion task.
    this.defaultSendStateTaskProvider = new DraftRepository_Factory(providesRoomAPIProvider1,
        globalErrorHandlerProvider2, defaultCreateRoomFromLocalRoomTaskProvider, androidCryptoServiceProvider1,
        8);
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider2 = this.matrixCoroutineDispatchersProvider;
    // Cached download state tracker; the progress listener factory and the session read it.
    Provider contentDownloadStateTracker = defaultContentDownloadStateTrackerProvider = DoubleCheck.provider(new DelegatingProvider(matrixCoroutineDispatchersProvider2,
        27));
    OlmSessionStore_Factory progressListenerFactory = new OlmSessionStore_Factory(contentDownloadStateTracker, 9);
    Provider providesOkHttpClientWithCertificateProvider1 = this.providesOkHttpClientWithCertificateProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider = this.matrixConfigurationProvider;
    // Cached progress client over the certificate client, the progress listener factory and
    // configuration.
    Provider progressOkHttpClient = providesProgressOkHttpClientProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) providesOkHttpClientWithCertificateProvider1,
        (javax.inject.Provider) progressListenerFactory, (javax.inject.Provider) matrixConfigurationProvider, 5));
    TaskExecutor_Factory androidTemporaryFileCreatorProvider = this.androidTemporaryFileCreatorProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider3 = this.matrixCoroutineDispatchersProvider;
    // Image compressor factory over the temporary file creator and dispatchers.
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
    // File service factory with the same collaborators defaultFileService() uses, except the clock
    // that method creates itself; the room key bundle receiver and state service take it.
    defaultFileServiceProvider = fileServiceFactory = new DefaultFileService_Factory(contextProvider,
        providesDownloadsCacheDirProvider, defaultContentUrlResolverProvider1, progressOkHttpClient,
        matrixCoroutineDispatchersProvider3, homeserverAccessTokenProvider1, fileUploaderProvider1, imageCompressorFactory,
        pendingMediaUploadRegistryProvider1, taskExecutorProvider2);
    DraftRepository_Factory defaultSendStateTaskProvider = this.defaultSendStateTaskProvider;
    Provider providesUserIdProvider2 = this.providesUserIdProvider;
    RealmUserStore_Factory stateEventDataSourceProvider = this.stateEventDataSourceProvider;
    // State service over user id, state events, send-state task, uploader, file service and
    // dispatchers.
    DefaultStateService_Factory stateServiceFactory = new DefaultStateService_Factory(providesUserIdProvider2, stateEventDataSourceProvider,
        defaultSendStateTaskProvider, fileUploaderProvider1, fileServiceFactory, matrixCoroutineDispatchersProvider3);
    this.factoryProvider7 = (InstanceFactory) InstanceFactory.create(new DefaultStateService_Factory_Impl(stateServiceFactory));
    Provider providesRoomAPIProvider2 = this.providesRoomAPIProvider;
    SyncTokenStore_Factory syncTokenStoreProvider = this.syncTokenStoreProvider;
    Provider sessionStoresProvider2 = this.sessionStoresProvider;
    Provider eventIndexerProvider = this.eventIndexerProvider;
    Provider eventIndexStoreProvider = this.eventIndexStoreProvider;
    DelegateFactory androidCryptoServiceProvider2 = this.androidCryptoServiceProvider;
    Provider globalErrorHandlerProvider3 = this.globalErrorHandlerProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider4 = this.matrixCoroutineDispatchersProvider;
    // Uploads task over room API, token store, stores, indexer, index store, crypto, error handler
    // and dispatchers.
    EventDecryptor_Factory getUploadsTaskFactory = new EventDecryptor_Factory(providesRoomAPIProvider2, syncTokenStoreProvider,
        sessionStoresProvider2, eventIndexerProvider, eventIndexStoreProvider, androidCryptoServiceProvider2,
        globalErrorHandlerProvider3, matrixCoroutineDispatchersProvider4, 3);
    DefaultUploadsService_Factory uploadsServiceFactory = new DefaultUploadsService_Factory(getUploadsTaskFactory, androidCryptoServiceProvider2);
    this.factoryProvider8 = (InstanceFactory) InstanceFactory.create(new DefaultUploadsService_Factory_Impl(uploadsServiceFactory));
    Provider providesRoomAPIProvider3 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider4 = this.globalErrorHandlerProvider;
    // Report content and report room factories differ only in the integer argument.
    PeekRoomSearchTask_Factory reportContentTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider3,
        globalErrorHandlerProvider4, 24);
    PeekRoomSearchTask_Factory reportRoomTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider3,
        globalErrorHandlerProvider4, 25);
    Provider localEchoRepositoryProvider3 = this.localEchoRepositoryProvider;
    DefaultReportingService_Factory reportingServiceFactory = new DefaultReportingService_Factory(reportContentTaskFactory, reportRoomTaskFactory, localEchoRepositoryProvider3);
    this.factoryProvider9 = (InstanceFactory) InstanceFactory.create(new DefaultReportingService_Factory_Impl(reportingServiceFactory));
    // Room getter placeholder, created here because the room call service factory takes it.
    DelegateFactory roomGetterDelegate = defaultRoomGetterProvider = new DelegateFactory();
    DefaultRoomCallService_Factory roomCallServiceFactory = new DefaultRoomCallService_Factory(roomGetterDelegate);
    this.factoryProvider10 = (InstanceFactory) InstanceFactory.create(new DefaultRoomCallService_Factory_Impl(roomCallServiceFactory));
    Provider providesRoomAPIProvider4 = this.providesRoomAPIProvider;
    Provider providesUserIdProvider3 = this.providesUserIdProvider;
    Provider globalErrorHandlerProvider5 = this.globalErrorHandlerProvider;
    Provider providesSessionSqlDatabaseProvider2 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider2 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider3 = this.sessionStoresProvider;
    DelegateFactory sqlRoomSummaryUpdaterProvider = this.sqlRoomSummaryUpdaterProvider;
    // Room account data update task; stored in the field for the room account data service below.
    SecretShareManager_Factory updateRoomAccountDataTaskFactory = new SecretShareManager_Factory(providesRoomAPIProvider4,
        providesUserIdProvider3, globalErrorHandlerProvider5, providesSessionSqlDatabaseProvider2,
        providesSessionDbDispatcherProvider2, sessionStoresProvider3, sqlRoomSummaryUpdaterProvider, 2);
    this.defaultUpdateRoomAccountDataTaskProvider = updateRoomAccountDataTaskFactory;
    DeviceListManager_Factory defaultSetReadMarkersTaskProvider = this.defaultSetReadMarkersTaskProvider;
    DelegatingProvider readReceiptsSummaryMapperProvider = this.readReceiptsSummaryMapperProvider;
    MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider1 = this.homeServerCapabilitiesDataSourceProvider;
    DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider5 = this.matrixCoroutineDispatchersProvider;
    // Read service over database, read markers, update task, receipts mapper, user id,
    // capabilities data source and dispatchers.
    DefaultReadService_Factory readServiceFactory = new DefaultReadService_Factory(providesSessionSqlDatabaseProvider2,
        providesSessionDbDispatcherProvider2, sessionStoresProvider3, defaultSetReadMarkersTaskProvider,
        updateRoomAccountDataTaskFactory, readReceiptsSummaryMapperProvider, providesUserIdProvider3,
        homeServerCapabilitiesDataSourceProvider1, matrixCoroutineDispatchersProvider5);
    this.factoryProvider11 = (InstanceFactory) InstanceFactory.create(new DefaultReadService_Factory_Impl(readServiceFactory));
    Provider providesRoomAPIProvider5 = this.providesRoomAPIProvider;
    Provider providesUserIdProvider4 = this.providesUserIdProvider;
    Provider globalErrorHandlerProvider6 = this.globalErrorHandlerProvider;
    // Typing task over room API, user id and error handler.
    RealmUserStore_Factory sendTypingTaskFactory = new RealmUserStore_Factory(providesRoomAPIProvider5, providesUserIdProvider4,
        globalErrorHandlerProvider6, 6);
    DefaultTypingService_Factory typingServiceFactory = new DefaultTypingService_Factory(sendTypingTaskFactory);
    this.factoryProvider12 = (InstanceFactory) InstanceFactory.create(new DefaultTypingService_Factory_Impl(typingServiceFactory));
    Provider providesRoomAPIProvider6 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider7 = this.globalErrorHandlerProvider;
    // Local aliases task and add-alias task feed the alias service.
    PeekRoomSearchTask_Factory getRoomLocalAliasesTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider6,
        globalErrorHandlerProvider7, 2);
    Provider providesUserIdProvider5 = this.providesUserIdProvider;
    Provider providesDirectoryAPIProvider = this.providesDirectoryAPIProvider;
    MyDeviceInfoHolder_Factory roomAliasAvailabilityCheckerProvider = this.roomAliasAvailabilityCheckerProvider;
    DraftRepository_Factory addRoomAliasTaskFactory = new DraftRepository_Factory(providesUserIdProvider5,
        providesDirectoryAPIProvider, roomAliasAvailabilityCheckerProvider, globalErrorHandlerProvider7, 3);
    DefaultAliasService_Factory aliasServiceFactory = new DefaultAliasService_Factory(getRoomLocalAliasesTaskFactory, addRoomAliasTaskFactory);
    this.factoryProvider13 = (InstanceFactory) InstanceFactory.create(new DefaultAliasService_Factory_Impl(aliasServiceFactory));
    Provider providesRoomAPIProvider7 = this.providesRoomAPIProvider;
    Provider providesUserIdProvider6 = this.providesUserIdProvider;
    Provider globalErrorHandlerProvider8 = this.globalErrorHandlerProvider;
    // Add-tag and delete-tag factories differ only in the integer argument.
    RealmUserStore_Factory addTagTaskFactory = new RealmUserStore_Factory(providesRoomAPIProvider7, providesUserIdProvider6,
        globalErrorHandlerProvider8, 4);
    RealmUserStore_Factory deleteTagTaskFactory = new RealmUserStore_Factory(providesRoomAPIProvider7, providesUserIdProvider6,
        globalErrorHandlerProvider8, 5);
    Provider providesSessionSqlDatabaseProvider3 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider3 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider4 = this.sessionStoresProvider;
    DefaultTagsService_Factory tagsServiceFactory = new DefaultTagsService_Factory(addTagTaskFactory, deleteTagTaskFactory, providesSessionSqlDatabaseProvider3,
        providesSessionDbDispatcherProvider3, sessionStoresProvider4);
    this.factoryProvider14 = (InstanceFactory) InstanceFactory.create(new DefaultTagsService_Factory_Impl(tagsServiceFactory));
    Provider eventSenderProcessorCoroutineProvider1 = this.eventSenderProcessorCoroutineProvider;
    DelegateFactory localEchoEventFactoryProvider1 = this.localEchoEventFactoryProvider;
    Provider localEchoRepositoryProvider4 = this.localEchoRepositoryProvider;
    // Event editor over the sender processor, the local echo placeholder and local echo
    // repository.
    RealmUserStore_Factory eventEditorFactory = new RealmUserStore_Factory(eventSenderProcessorCoroutineProvider1,
        localEchoEventFactoryProvider1, localEchoRepositoryProvider4, 1);
    Provider sessionStoresProvider5 = this.sessionStoresProvider;
    Provider providesUserIdProvider7 = this.providesUserIdProvider;
    // Reaction lookup over stores and user id.
    PeekRoomSearchTask_Factory findReactionEventTaskFactory = new PeekRoomSearchTask_Factory(sessionStoresProvider5,
        providesUserIdProvider7, 23);
    Provider providesRoomAPIProvider8 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider9 = this.globalErrorHandlerProvider;
    DecryptRoomEventUseCase_Factory cryptoSessionInfoProvider = this.cryptoSessionInfoProvider;
    DefaultGetPreviewUrlTask_Factory sqlTimelineEventDataSourceProvider;
    // The field and local refer to the same timeline data source.
    DefaultGetPreviewUrlTask_Factory timelineEventDataSource = sqlTimelineEventDataSourceProvider = this.sqlTimelineEventDataSourceProvider;
    // Edit history task over room API, error handler, session info and timeline data source.
    DraftRepository_Factory fetchEditHistoryTaskFactory = new DraftRepository_Factory(providesRoomAPIProvider8,
        globalErrorHandlerProvider9, cryptoSessionInfoProvider, sqlTimelineEventDataSourceProvider, 7);
    PeekRoomSearchTask_Factory fetchRelationsTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider8,
        globalErrorHandlerProvider9, 22);
    DecryptRoomEventUseCase_Factory fetchThreadTaskFactory = new DecryptRoomEventUseCase_Factory(providesRoomAPIProvider8,
        globalErrorHandlerProvider9, sessionStoresProvider5, 29);
    // Redaction processor placeholder, bound in initialize4.
    DelegateFactory redactionEventProcessor = redactionEventProcessorProvider = new DelegateFactory();
    DecryptRoomEventUseCase_Factory defaultRedactEventTaskProvider1 = this.defaultRedactEventTaskProvider;
    RoomEncryptorsStore_Factory defaultGetEventTaskProvider = this.defaultGetEventTaskProvider;
    Provider providesSessionSqlDatabaseProvider4 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider4 = this.providesSessionDbDispatcherProvider;
    // Relation service with eighteen positional inputs.
    DefaultRelationService_Factory relationServiceFactory = new DefaultRelationService_Factory(eventEditorFactory,
        eventSenderProcessorCoroutineProvider1, localEchoEventFactoryProvider1, findReactionEventTaskFactory,
        fetchEditHistoryTaskFactory, fetchRelationsTaskFactory, fetchThreadTaskFactory, defaultGetEventTaskProvider,
        defaultRedactEventTaskProvider1, redactionEventProcessor, providesUserIdProvider7, localEchoRepositoryProvider4,
        timelineEventDataSource, providesRoomAPIProvider8, globalErrorHandlerProvider9,
        providesSessionSqlDatabaseProvider4, providesSessionDbDispatcherProvider4, sessionStoresProvider5);
    this.factoryProvider15 = (InstanceFactory) InstanceFactory.create(new DefaultRelationService_Factory_Impl(relationServiceFactory));
    DraftRepository_Factory defaultSendStateTaskProvider1 = this.defaultSendStateTaskProvider;
    DelegateFactory androidCryptoServiceProvider3 = this.androidCryptoServiceProvider;
    // Room crypto service over the crypto placeholder and send-state task.
    DefaultRoomCryptoService_Factory roomCryptoServiceFactory = new DefaultRoomCryptoService_Factory(androidCryptoServiceProvider3, defaultSendStateTaskProvider1);
    this.factoryProvider16 = (InstanceFactory) InstanceFactory.create(new DefaultRoomCryptoService_Factory_Impl(roomCryptoServiceFactory));
    Provider providesRoomAPIProvider9 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider10 = this.globalErrorHandlerProvider;
    // Invite and third-party invite tasks feed the membership service.
    PeekRoomSearchTask_Factory inviteTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider9,
        globalErrorHandlerProvider10, 11);
    Provider sqlIdentityStoreProvider = this.sqlIdentityStoreProvider;
    OneTimeKeysUploader_Factory defaultEnsureIdentityTokenTaskProvider = this.defaultEnsureIdentityTokenTaskProvider;
    IdentityAccessTokenProvider_Factory identityAccessTokenProvider = this.identityAccessTokenProvider;
    // Third-party invite goes through the identity store, identity token task and token provider.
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
    // Membership service with eleven positional inputs.
    DefaultMembershipService_Factory membershipServiceFactory = new DefaultMembershipService_Factory(providesSessionSqlDatabaseProvider5,
        providesSessionDbDispatcherProvider5, sessionStoresProvider6, defaultLoadRoomMembersTaskProvider1,
        inviteTaskFactory, inviteThreePidTaskFactory, membershipAdminTaskFactory, roomDataSourceProvider,
        androidCryptoServiceProvider4, roomMemberColorCacheProvider, providesUserIdProvider8);
    this.factoryProvider17 = (InstanceFactory) InstanceFactory.create(new DefaultMembershipService_Factory_Impl(membershipServiceFactory));
    Provider providesRetrofitProvider = this.providesRetrofitProvider;
    // Push rules API factory is not cached; the field is reused in initialize4 for the push rule
    // service.
    SyncTokenStore_Factory pushRulesApiFactory = new SyncTokenStore_Factory(providesRetrofitProvider, 7);
    providesPushRulesApiProvider = pushRulesApiFactory;
    Provider globalErrorHandlerProvider11 = this.globalErrorHandlerProvider;
    // Remove and add push rule tasks differ only in the trailing integer; both also go to the push
    // rule service in initialize4.
    DefaultAddPushRuleTask_Factory removePushRuleTaskFactory = defaultRemovePushRuleTaskProvider = new DefaultAddPushRuleTask_Factory(pushRulesApiFactory,
        globalErrorHandlerProvider11, 1);
    DefaultAddPushRuleTask_Factory addPushRuleTaskFactory = defaultAddPushRuleTaskProvider = new DefaultAddPushRuleTask_Factory(pushRulesApiFactory,
        globalErrorHandlerProvider11, 0);
    Provider sessionStoresProvider7 = this.sessionStoresProvider;
    // The room notification state task reads the server's rules with a fetch task of its own and
    // changes them with both push-rule tasks, so they are built first.
    RoomEncryptorsStore_Factory getPushRulesTaskFactory = new RoomEncryptorsStore_Factory((javax.inject.Provider) pushRulesApiFactory,
        (javax.inject.Provider) new DecryptRoomEventUseCase_Factory(this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider, sessionStoresProvider7, 21),
        (javax.inject.Provider) globalErrorHandlerProvider11, 11);
    RoomEncryptorsStore_Factory setRoomNotificationStateTaskFactory = new RoomEncryptorsStore_Factory((javax.inject.Provider) getPushRulesTaskFactory,
        (javax.inject.Provider) removePushRuleTaskFactory, (javax.inject.Provider) addPushRuleTaskFactory, 14);
    Provider providesSessionSqlDatabaseProvider6 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider6 = this.providesSessionDbDispatcherProvider;
    // Room push rule service over the notification-state task, database, dispatcher and stores.
    DefaultRoomPushRuleService_Factory roomPushRuleServiceFactory = new DefaultRoomPushRuleService_Factory(setRoomNotificationStateTaskFactory, providesSessionSqlDatabaseProvider6,
        providesSessionDbDispatcherProvider6, sessionStoresProvider7);
    this.factoryProvider18 = (InstanceFactory) InstanceFactory.create(new DefaultRoomPushRuleService_Factory_Impl(roomPushRuleServiceFactory));
    Provider providesRoomAPIProvider10 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider12 = this.globalErrorHandlerProvider;
    Provider providesSessionSqlDatabaseProvider7 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider7 = this.providesSessionDbDispatcherProvider;
    // Room upgrade task over room API, error handler, database and dispatcher.
    DraftRepository_Factory roomUpgradeTaskFactory = new DraftRepository_Factory(providesRoomAPIProvider10,
        globalErrorHandlerProvider12, providesSessionSqlDatabaseProvider7, providesSessionDbDispatcherProvider7,
        9);
    MyDeviceInfoHolder_Factory homeServerCapabilitiesDataSourceProvider2 = this.homeServerCapabilitiesDataSourceProvider;
    RealmUserStore_Factory stateEventDataSourceProvider1 = this.stateEventDataSourceProvider;
    // Room version service over the capabilities data source, state events and upgrade task.
    DefaultRoomVersionService_Factory roomVersionServiceFactory = new DefaultRoomVersionService_Factory(homeServerCapabilitiesDataSourceProvider2, stateEventDataSourceProvider1,
        roomUpgradeTaskFactory);
    this.factoryProvider19 = (InstanceFactory) InstanceFactory.create(new DefaultRoomVersionService_Factory_Impl(roomVersionServiceFactory));
    SecretShareManager_Factory defaultUpdateRoomAccountDataTaskProvider = this.defaultUpdateRoomAccountDataTaskProvider;
    RoomEncryptorsStore_Factory roomAccountDataDataSourceProvider = this.roomAccountDataDataSourceProvider;
    // Room account data service over the data source and update task.
    DefaultRoomAccountDataService_Factory roomAccountDataServiceFactory = new DefaultRoomAccountDataService_Factory(roomAccountDataDataSourceProvider,
        defaultUpdateRoomAccountDataTaskProvider);
    this.factoryProvider20 = (InstanceFactory) InstanceFactory.create(new DefaultRoomAccountDataService_Factory_Impl(roomAccountDataServiceFactory));
    // Via-parameter finder placeholder, bound in initialize4 after the room getter.
    this.viaParameterFinderProvider = new DelegateFactory();
    Provider eventSenderProcessorCoroutineProvider2 = this.eventSenderProcessorCoroutineProvider;
    DelegateFactory localEchoEventFactoryProvider2 = this.localEchoEventFactoryProvider;
    // Static and live location send tasks differ only in the integer argument.
    PeekRoomSearchTask_Factory sendStaticLocationTaskFactory = new PeekRoomSearchTask_Factory(localEchoEventFactoryProvider2,
        eventSenderProcessorCoroutineProvider2, 8);
    PeekRoomSearchTask_Factory sendLiveLocationTaskFactory = new PeekRoomSearchTask_Factory(localEchoEventFactoryProvider2,
        eventSenderProcessorCoroutineProvider2, 7);
    DraftRepository_Factory defaultSendStateTaskProvider2 = this.defaultSendStateTaskProvider;
    Provider providesUserIdProvider9 = this.providesUserIdProvider;
    // Live location start and beacon-info lookup; the stop and check tasks reuse the lookup.
    PeekRoomSearchTask_Factory startLiveLocationTaskFactory = new PeekRoomSearchTask_Factory(providesUserIdProvider9,
        defaultSendStateTaskProvider2, 9);
    RealmUserStore_Factory stateEventDataSourceProvider2 = this.stateEventDataSourceProvider;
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
    // Location sharing service with nine positional inputs.
    DefaultLocationSharingService_Factory locationSharingServiceFactory = new DefaultLocationSharingService_Factory(providesSessionSqlDatabaseProvider8,
        providesSessionDbDispatcherProvider8, sessionStoresProvider8, sendStaticLocationTaskFactory,
        sendLiveLocationTaskFactory, startLiveLocationTaskFactory, stopLiveLocationTaskFactory,
        checkActiveLiveTaskFactory, redactLiveLocationTaskFactory);
    this.factoryProvider21 = (InstanceFactory) InstanceFactory.create(new DefaultLocationSharingService_Factory_Impl(locationSharingServiceFactory));
    Provider providesSessionSqlDatabaseProvider9 = this.providesSessionSqlDatabaseProvider;
    Provider providesSessionDbDispatcherProvider9 = this.providesSessionDbDispatcherProvider;
    Provider sessionStoresProvider9 = this.sessionStoresProvider;
    // Three poll tasks over the same database, dispatcher and stores that differ only in the
    // integer argument.
    DecryptRoomEventUseCase_Factory loadMorePollsTaskFactory = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider9,
        providesSessionDbDispatcherProvider9, sessionStoresProvider9, 27);
    DecryptRoomEventUseCase_Factory getLoadedPollsStatusTaskFactory = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider9,
        providesSessionDbDispatcherProvider9, sessionStoresProvider9, 26);
    DecryptRoomEventUseCase_Factory syncPollsTaskFactory = new DecryptRoomEventUseCase_Factory(providesSessionSqlDatabaseProvider9,
        providesSessionDbDispatcherProvider9, sessionStoresProvider9, 28);
    Provider timelineEventMapperProvider = this.timelineEventMapperProvider;
    DefaultPollHistoryService_Factory pollHistoryServiceFactory = new DefaultPollHistoryService_Factory(providesSessionSqlDatabaseProvider9, providesSessionDbDispatcherProvider9,
        sessionStoresProvider9, loadMorePollsTaskFactory, getLoadedPollsStatusTaskFactory, syncPollsTaskFactory,
        timelineEventMapperProvider);
    // Kept local because only the room factory needs it.
    InstanceFactory pollHistoryServiceProvider = (InstanceFactory) InstanceFactory.create(new DefaultPollHistoryService_Factory_Impl(pollHistoryServiceFactory));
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
    // Cached room factory with twenty-four positional inputs; swapping two factoryProvider
    // arguments would hand a room the wrong service factory.
    defaultRoomFactoryProvider = DoubleCheck.provider(new DefaultRoomFactory_Factory(roomSummaryDataSourceProvider1,
        factoryProvider, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6,
        factoryProvider7, factoryProvider8, factoryProvider9, factoryProvider10, factoryProvider11,
        factoryProvider12, factoryProvider13, factoryProvider14, factoryProvider15, factoryProvider16,
        factoryProvider17, factoryProvider18, factoryProvider19, factoryProvider20, viaParameterFinderProvider,
        factoryProvider21, pollHistoryServiceProvider, matrixCoroutineDispatchersProvider6));
    Provider providesRoomAPIProvider11 = this.providesRoomAPIProvider;
    Provider globalErrorHandlerProvider13 = this.globalErrorHandlerProvider;
    // Initial-sync and live-events peek tasks; initialize4 reads both fields for the peeked room
    // manager.
    defaultPeekRoomInitialSyncTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider11,
        globalErrorHandlerProvider13, 15);
    defaultPeekLiveEventsTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider11,
        globalErrorHandlerProvider13, 14);
  }

    /**
     * Third construction stage. It builds the peeked room manager and binds the room getter, via
     * finder, local echo factory, crypto services, summary decryptor, summary updater, redaction
     * processor and identity service, then collects the event processors and lifecycle observers
     * and builds the sync handlers, ignored-user tasks and push rule service that initialize5
     * reads.
     */
    public final void initialize4(DaggerMatrixComponent$MatrixComponentImpl impl) {
        Provider providesRoomAPIProvider;
        Provider globalErrorHandlerProvider;
        // Peek-messages task; the search service in initialize5 reads this field.
        PeekRoomSearchTask_Factory peekRoomMessagesFactory = defaultPeekRoomMessagesTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider = this.providesRoomAPIProvider,
                globalErrorHandlerProvider = this.globalErrorHandlerProvider, 17);
        PeekRoomSearchTask_Factory peekRoomSearchFactory16 = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 16);
        PeekRoomSearchTask_Factory peekRoomSearchFactory18 = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 18);
        PeekRoomSearchTask_Factory defaultPeekRoomInitialSyncTaskProvider = this.defaultPeekRoomInitialSyncTaskProvider;
        PeekRoomSearchTask_Factory defaultPeekLiveEventsTaskProvider = this.defaultPeekLiveEventsTaskProvider;
        // Cached peeked room manager over user id, dispatchers and five peek tasks.
        Provider peekedRoomManager = peekedRoomManagerProvider = DoubleCheck.provider(new MentionsFinder_Factory(this.providesUserIdProvider,
                matrixCoroutineDispatchersProvider, defaultPeekRoomInitialSyncTaskProvider,
                defaultPeekLiveEventsTaskProvider, peekRoomMessagesFactory, peekRoomSearchFactory16, peekRoomSearchFactory18));
        DelegateFactory defaultRoomGetterProvider = this.defaultRoomGetterProvider;
        Provider defaultRoomFactoryProvider = this.defaultRoomFactoryProvider;
        // Binds the room getter to a cached provider over the database, stores, room factory and
        // peeked room manager.
        DelegateFactory.setDelegate(defaultRoomGetterProvider,
                DoubleCheck.provider(new MXOlmDevice_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.sessionStoresProvider, (javax.inject.Provider) defaultRoomFactoryProvider,
                peekedRoomManager, 6)));
        DelegateFactory viaParameterFinderProvider = this.viaParameterFinderProvider;
        DelegateFactory roomGetterForFinder = this.defaultRoomGetterProvider;
        Provider providesUserIdProvider;
        // Binds the via finder over user id, the room getter and state events.
        DelegateFactory.setDelegate(viaParameterFinderProvider,
                new DecryptRoomEventUseCase_Factory(providesUserIdProvider = this.providesUserIdProvider,
                roomGetterForFinder, stateEventDataSourceProvider, 17));
        DelegateFactory finderForConfig = this.viaParameterFinderProvider;
        Provider userIdForConfig;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
        DecryptRoomEventUseCase_Factory decryptUseCaseForConfig = new DecryptRoomEventUseCase_Factory(userIdForConfig = this.providesUserIdProvider,
                finderForConfig, matrixConfigurationProvider = this.matrixConfigurationProvider, 16);
        // Permalink service factory, also stored in the field the session reads; two further
        // factories are chained on top of it.
        KeystoreSecureStorage_Factory permalinkStorageFactory = defaultPermalinkServiceProvider = new KeystoreSecureStorage_Factory(decryptUseCaseForConfig,
                12);
        KeystoreSecureStorage_Factory keystoreFactory17 = new KeystoreSecureStorage_Factory(permalinkStorageFactory, 17);
        KeystoreSecureStorage_Factory keystoreFactory16 = new KeystoreSecureStorage_Factory(keystoreFactory17, 16);
        DelegatingProvider contextFactory = new DelegatingProvider(contextProvider, 25);
        // Local echo event factory with nine positional inputs.
        DeviceListManager_Factory deviceListManagerFactory = new DeviceListManager_Factory(androidVideoMetadataExtractorProvider,
                androidAudioMetadataExtractorProvider, userIdForConfig, keystoreFactory16, keystoreFactory17, contextFactory,
                localEchoRepositoryProvider, decryptUseCaseForConfig, stateEventDataSourceProvider);
        // Binds the local echo placeholder held by timeline, send, relation and location
        // factories.
        DelegateFactory.setDelegate(localEchoEventFactoryProvider, deviceListManagerFactory);
        Provider userIdForDraft;
        // Verification transport over user id, verification message task, local echo factory and
        // send-to-device task.
        this.verificationTransportLayerProvider = new DraftRepository_Factory(userIdForDraft = this.providesUserIdProvider,
                defaultSendVerificationMessageTaskProvider, localEchoEventFactoryProvider,
                defaultSendToDeviceTaskProvider, 1);
        Provider providesCryptoAPIProvider;
        // Two signer factories over the crypto API that differ only in the integer argument.
        ObjectSigner_Factory signerFactory14 = new ObjectSigner_Factory(providesCryptoAPIProvider = this.providesCryptoAPIProvider,
                globalErrorHandlerProvider, 14);
        ObjectSigner_Factory signerFactory13 = new ObjectSigner_Factory(providesCryptoAPIProvider, globalErrorHandlerProvider,
                13);
        SqlCryptoStore_Factory sqlCryptoStoreFactory = new SqlCryptoStore_Factory((javax.inject.Provider) userIdForDraft,
                (javax.inject.Provider) mXOlmDeviceProvider, (javax.inject.Provider) myDeviceInfoHolderProvider,
                (Provider) signerFactory14, (Provider) signerFactory13, 1);
        // Trust worker repository over the files dir, stored for the shield updater and
        // post-treatment handler.
        DelegatingProvider trustWorkerProvider = this.updateTrustWorkerDataRepositoryProvider = new DelegatingProvider(providesFilesDirProvider, 5);
        // Cached cross-signing service with twelve positional inputs.
        Provider crossSigningProvider = this.defaultCrossSigningServiceProvider = DoubleCheck.provider(new DefaultCrossSigningService_Factory(userIdForDraft,
                this.providesSessionIdProvider, this.androidCryptoStoreProvider, deviceListManagerProvider, sqlCryptoStoreFactory,
                signerFactory13, matrixCoroutineDispatchersProvider, providesCryptoCoroutineScopeProvider,
                workManagerTaskSchedulerProvider, outgoingKeyRequestManagerProvider, crossSigningOlmProvider, trustWorkerProvider));
        Provider userIdForTerms;
        // Factory fed only into the verification actor below.
        DefaultTermsService_Factory termsFactory = new DefaultTermsService_Factory(crossSigningProvider,
                setDeviceVerificationActionProvider, defaultKeysBackupServiceProvider, this.androidCryptoStoreProvider,
                userIdForTerms = this.providesUserIdProvider, this.providesDeviceIdProvider);
        DraftRepository_Factory verificationTransportLayerProvider = this.verificationTransportLayerProvider;
        VerificationActor_Factory keyInfoEntity = new VerificationActor_Factory(userIdForTerms, secretShareManagerProvider,
                verificationTransportLayerProvider, termsFactory);
        // Actor factory wrapped as an instance for the verification service.
        InstanceFactory actorFactory = (InstanceFactory) InstanceFactory.create(new VerificationActor_Factory_Impl(keyInfoEntity));
        // Cached verification service over ids, crypto store, device list manager, verification
        // action, dispatchers, scope and actor factory.
        this.defaultVerificationServiceProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(this.providesUserIdProvider,
                this.providesDeviceIdProvider, this.androidCryptoStoreProvider, deviceListManagerProvider,
                setDeviceVerificationActionProvider, matrixCoroutineDispatchersProvider,
                providesCryptoCoroutineScopeProvider, actorFactory, 2));
        // Cached incoming key request manager.
        this.incomingKeyRequestManagerProvider = DoubleCheck.provider(new EventDecryptor_Factory(providesCredentialsProvider,
                this.androidCryptoStoreProvider, ensureOlmSessionsForDevicesActionProvider, mXOlmDeviceProvider,
                providesMxCryptoConfigProvider, messageEncrypterProvider, matrixCoroutineDispatchersProvider,
                defaultSendToDeviceTaskProvider, 1));
        Provider androidCryptoStoreProvider;
        ObjectSigner_Factory signerFactory3 = new ObjectSigner_Factory(androidCryptoStoreProvider = this.androidCryptoStoreProvider,
                this.providesDeviceIdProvider, 3);
        Provider defaultCrossSigningServiceProvider = this.defaultCrossSigningServiceProvider;
        // Cached room key bundle sender with eleven inputs, including the file uploader.
        this.roomKeyBundleSenderProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(androidCryptoStoreProvider,
                defaultCrossSigningServiceProvider, signerFactory3, deviceListManagerProvider,
                ensureOlmSessionsForDevicesActionProvider, messageEncrypterProvider, defaultSendToDeviceTaskProvider,
                fileUploaderProvider, myDeviceInfoHolderProvider, objectSignerProvider,
                matrixCoroutineDispatchersProvider));
        Provider defaultCrossSigningServiceProvider1 = this.defaultCrossSigningServiceProvider;
        DefaultFileService_Factory defaultFileServiceProvider = this.defaultFileServiceProvider;
        // Cached receiver that takes the file service factory from initialize3.
        this.roomKeyBundleReceiverProvider = DoubleCheck.provider(new MxCallFactory_Factory(this.androidCryptoStoreProvider,
                defaultCrossSigningServiceProvider1, deviceListManagerProvider, megolmSessionDataImporterProvider,
                defaultFileServiceProvider, matrixCoroutineDispatchersProvider, 1));
        // Four device task factories over the crypto API that differ only in the integer argument;
        // the crypto service takes them in fixed positions.
        this.defaultDeleteDeviceTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 8);
        this.defaultGetDevicesTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 10);
        this.defaultGetDeviceInfoTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 9);
        this.defaultSetDeviceNameTaskProvider = new ObjectSigner_Factory(providesCryptoAPIProvider,
                globalErrorHandlerProvider, 11);
        // Cached event decryptor; the push-processing task and draft repository read the field.
        Provider eventDecryptor = this.eventDecryptorProvider = DoubleCheck.provider(new EventDecryptor_Factory(providesCryptoCoroutineScopeProvider,
                matrixCoroutineDispatchersProvider, roomDecryptorProvider, messageEncrypterProvider,
                defaultSendToDeviceTaskProvider, deviceListManagerProvider, ensureOlmSessionsForDevicesActionProvider,
                this.androidCryptoStoreProvider, 0));
        Provider defaultVerificationServiceProvider = this.defaultVerificationServiceProvider;
        Provider userIdForCrypto;
        DelegatingProvider deviceIdForCrypto;
        DecryptRoomEventUseCase_Factory decryptUseCaseForVerify = new DecryptRoomEventUseCase_Factory(defaultVerificationServiceProvider,
                userIdForCrypto = this.providesUserIdProvider,
                deviceIdForCrypto = this.providesDeviceIdProvider, 7);
        DelegateFactory defaultCryptoServiceProvider;
        // Takes the crypto placeholder before the binding just below.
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
        // Binds the crypto service to a cached provider with forty positional inputs.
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
        // Android-facing crypto service is a second cached provider built on the bound crypto
        // service and the crypto store.
        Provider cryptoServiceDelegateSource = DoubleCheck.provider(new ObjectSigner_Factory(defaultCryptoServiceProvider,
                this.androidCryptoStoreProvider, 1));
        // Binding this makes androidCryptoServiceProvider usable in every factory that took it
        // earlier.
        DelegateFactory.setDelegate(androidCryptoServiceProvider, cryptoServiceDelegateSource);
        // Cached summary decryptor over the database, dispatchers, crypto scope, crypto service,
        // invalidation, indexer, decryption signal and summary updater placeholder.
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
        // The summary updater is bound to a plain factory without DoubleCheck.
        DelegateFactory.setDelegate(sqlRoomSummaryUpdaterProvider, roomSummaryUpdaterFactory);
        // Binds the redaction processor over the now-bound summary updater, indexer, invalidation
        // and redaction signal.
        DelegateFactory.setDelegate(redactionEventProcessorProvider,
                new DraftRepository_Factory(sqlRoomSummaryUpdaterProvider, eventIndexerProvider,
                roomSummaryPreviewInvalidationProvider, timelineRedactionSignalProvider, 5));
        SyncTokenStore_Factory syncTokenStoreFactory = new SyncTokenStore_Factory(this.androidCryptoStoreProvider, 10);
        // Matrix-level provider stored for the sync response handler and cleanup task.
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
        SyncTokenStore_Factory reactionRefresherFactory = this.reactionSummaryRefresherProvider = new SyncTokenStore_Factory(userIdForRelations = this.providesUserIdProvider,
                16);
        // Relations aggregation processor over user id, session id and six further factories.
        eventRelationsAggregationProcessorProvider = new DeviceListManager_Factory(userIdForRelations,
                providesSessionIdProvider, syncTokenStoreFactory, sessionManager, sessionManagerFactory, signerFactory29, stateEventDataSourceProvider,
                roomSummaryPreviewInvalidationProvider, reactionRefresherFactory);
        // Cached active call handler from its instance holder.
        Provider activeCallHandler = activeCallHandlerProvider = DoubleCheck.provider(ActiveCallHandler_Factory$InstanceHolder.INSTANCE);
        Provider eventSenderProcessorCoroutineProvider = this.eventSenderProcessorCoroutineProvider;
        Provider userIdForCall;
        // Call factory; stored so the constructor can build the call signaling service.
        MxCallFactory_Factory callFactory = new MxCallFactory_Factory(this.providesDeviceIdProvider,
                localEchoEventFactoryProvider, eventSenderProcessorCoroutineProvider, this.matrixConfigurationProvider,
                defaultGetProfileInfoTaskProvider, userIdForCall = this.providesUserIdProvider, 0);
        mxCallFactoryProvider = callFactory;
        // Cached signaling handler over the call handler, call factory and user id.
        Provider signalingHandler = callSignalingHandlerProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory(activeCallHandler,
                callFactory, userIdForCall, 8));
        // Cached call event processor built from the signaling handler.
        callEventProcessorProvider = DoubleCheck.provider(new OlmSessionStore_Factory(signalingHandler, 8));
        // Seven event processors, with the capacity matching the count. The resulting set keeps
        // this insertion order. No collection providers are contributed.
        List list = new ArrayList<>(7);
        list.add(redactionEventProcessorProvider);
        list.add(LiveLocationShareRedactionEventProcessor_Factory$InstanceHolder.INSTANCE);
        list.add(eventRelationsAggregationProcessorProvider);
        list.add(callEventProcessorProvider);
        list.add(RoomTombstoneEventProcessor_Factory$InstanceHolder.INSTANCE);
        list.add(RoomCreateEventProcessorProvider.INSTANCE);
        list.add(eventIndexerProvider);
        // builder(7, 0) sizes the factory for seven individual providers and no collection
        // providers.
        SetFactory setFactory = setFactoryOf(list);
        // Event insert observer over the database, dispatcher, stores and the processor set.
        eventInsertLiveObserverProvider = new OneTimeKeysUploader_Factory((javax.inject.Provider) this.providesSessionSqlDatabaseProvider,
                (javax.inject.Provider) this.providesSessionDbDispatcherProvider,
                (javax.inject.Provider) this.sessionStoresProvider, (Provider) setFactory, 1);
        // Cached scope holder from a shared holder; the typing resolver and lifecycle observers
        // use it.
        this.sessionCoroutineScopeHolderProvider = DoubleCheck.provider(SessionProviders.SESSION_COROUTINE_SCOPE_HOLDER);
        // Cached loaders for profile overrides and dehydrated devices, both lifecycle observers.
        profileOverridesLoaderProvider = DoubleCheck.provider(new DecryptRoomEventUseCase_Factory(this.sessionStoresProvider,
                taskExecutorProvider, defaultEncryptedAccountDataServiceProvider, 20));
        dehydratedDeviceLoaderProvider = DoubleCheck.provider(new ObjectSigner_Factory(taskExecutorProvider,
                defaultDehydratedDeviceServiceProvider, 5));
        Provider providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider;
        // User data source over the database, dispatcher and stores.
        RealmUserStore_Factory userDataStoreFactory = userDataSourceProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider = this.sessionStoresProvider, 10);
        Provider sessionStoresAlias;
        // Widget store factory, also stored in the field the constructor reads for the widget
        // manager.
        SqlCryptoStore_Factory widgetStoreFactory = new SqlCryptoStore_Factory((Provider) userDataStoreFactory,
                (javax.inject.Provider) (sessionStoresAlias = sessionStoresProvider),
                (javax.inject.Provider) displayNameResolverProvider, (Provider) defaultContentUrlResolverProvider,
                (javax.inject.Provider) this.providesUserIdProvider, 8);
        widgetFactoryProvider = widgetStoreFactory;
        // Cached integration manager with eight positional inputs.
        this.integrationManagerProvider = DoubleCheck.provider(new SqlRoomSummaryUpdater_Factory(this.matrixConfigurationProvider,
                providesSessionSqlDatabaseProvider, providesSessionDbDispatcherProvider, sessionStoresAlias,
                defaultUpdateUserAccountDataTaskProvider, userAccountDataDataSourceProvider,
                matrixCoroutineDispatchersProvider, widgetStoreFactory, 3));
        // Cached well-known provider over the matrix-level client and Retrofit factory.
        Provider wellknownProvider = DoubleCheck.provider(new DefaultGetWellknownTask_Factory(okHttpClientProvider,
                this.retrofitFactoryProvider, 7));
        RealmUserStore_Factory realmUserStoreFactory = new RealmUserStore_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, 13);
        RoomEncryptorsStore_Factory roomEncryptorsFactory3 = new RoomEncryptorsStore_Factory(wellknownProvider, realmUserStoreFactory,
                defaultGetOpenIdTokenTaskProvider, 20);
        Provider integrationManagerProvider = this.integrationManagerProvider;
        // Cached widget URL formatter over the integration manager, a factory chain and
        // configuration.
        defaultWidgetURLFormatterProvider = DoubleCheck.provider(new RoomEncryptorsStore_Factory((javax.inject.Provider) integrationManagerProvider,
                (javax.inject.Provider) roomEncryptorsFactory3, (javax.inject.Provider) matrixConfigurationProvider, 19));
        // Cached identity API from its instance holder; the bulk lookup, disconnect and binding
        // tasks share it.
        Provider identityApi = DoubleCheck.provider(IdentityApiProvider_Factory$InstanceHolder.INSTANCE);
        this.identityApiProvider = identityApi;
        Provider sqlIdentityStoreProvider;
        this.defaultIdentityBulkLookupTaskProvider = new MyDeviceInfoHolder_Factory(identityApi,
                (javax.inject.Provider) (sqlIdentityStoreProvider = this.sqlIdentityStoreProvider),
                (javax.inject.Provider) providesUserIdProvider, 7);
        IdentityAccessTokenProvider_Factory identityAccessTokenProvider;
        // Disconnect task, read by the account and sign-out tasks.
        this.defaultIdentityDisconnectTaskProvider = new UrlPreviewFetcher_Factory(identityApi,
                (javax.inject.Provider) (identityAccessTokenProvider = this.identityAccessTokenProvider), 15);
        this.defaultIdentityRequestTokenForBindingTaskProvider = new MyDeviceInfoHolder_Factory(identityApi,
                (javax.inject.Provider) sqlIdentityStoreProvider, (javax.inject.Provider) providesUserIdProvider, 8);
        // Cached factory over the certificate client, identity token provider and configuration.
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
        DelegatingProvider retrofitFactoryProvider;
        DecryptRoomEventUseCase_Factory retrofitUseCaseFactory = new DecryptRoomEventUseCase_Factory(okHttpClientProvider,
                retrofitFactoryProvider = this.retrofitFactoryProvider, providesUserIdProvider, 11);
        MyDeviceInfoHolder_Factory defaultIdentityBulkLookupTaskProvider = this.defaultIdentityBulkLookupTaskProvider;
        UrlPreviewFetcher_Factory defaultIdentityDisconnectTaskProvider = this.defaultIdentityDisconnectTaskProvider;
        MyDeviceInfoHolder_Factory defaultIdentityRequestTokenForBindingTaskProvider = this.defaultIdentityRequestTokenForBindingTaskProvider;
        // Binds the identity service to a cached provider with nineteen positional inputs.
        DelegateFactory.setDelegate(defaultIdentityServiceProvider, DoubleCheck.provider(new DefaultSyncTask_Factory(sqlIdentityStoreLocal,
                defaultEnsureIdentityTokenTaskProvider, defaultGetOpenIdTokenTaskProvider,
                defaultIdentityBulkLookupTaskProvider, defaultIdentityDisconnectTaskProvider,
                defaultIdentityRequestTokenForBindingTaskProvider, providesOkHttpClientWithCertificateProvider,
                decryptUseCaseProvider, retrofitFactoryProvider, matrixCoroutineDispatchersProvider,
                defaultUpdateUserAccountDataTaskProvider, identityTokenFactory, identityApiFactory, identityStoreFactory, identityApiProvider,
                userAccountDataDataSourceProvider, defaultHomeServerCapabilitiesServiceProvider, retrofitUseCaseFactory,
                sessionParamsProvider)));
        // Thirteen session lifecycle observers, with the capacity matching the count. Each provider
        // added must already be assigned, which is why this comes after the integration manager,
        // the widget formatter, the identity service and the crypto service.
        List observers = new ArrayList<>(13);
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
        // Adds the crypto service placeholder bound earlier in this method.
        observers.add(this.defaultCryptoServiceProvider);
        // builder(13, 0) matches the thirteen observers added.
        setOfSessionLifecycleObserverProvider = setFactoryOf(observers);
        // Cached session listeners from a shared holder.
        sessionListenersProvider = DoubleCheck.provider(SessionProviders.SESSION_LISTENERS);
        // Cached search user API, shared by the search user and report user tasks.
        Provider searchUserApi = this.providesSearchUserAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider,
                27));
        defaultSearchUserTaskProvider = new UrlPreviewFetcher_Factory(searchUserApi,
                (javax.inject.Provider) globalErrorHandlerProvider, 22);
        // Cached ignored-users updater from its instance holder.
        Provider ignoredUpdater = this.ignoredUsersUpdaterProvider = DoubleCheck.provider(IgnoredUsersUpdater_Factory$InstanceHolder.INSTANCE);
        SyncTokenStore_Factory reactionSummaryRefresherProvider = this.reactionSummaryRefresherProvider;
        Provider userIdForIgnored;
        // Applier factory over user id, summary updater, reaction refresher and settings.
        DraftRepository_Factory ignoredUsersApplierFactory = this.ignoredUsersApplierProvider = new DraftRepository_Factory(userIdForIgnored = this.providesUserIdProvider,
                sqlRoomSummaryUpdaterProvider, reactionSummaryRefresherProvider,
                this.lightweightSettingsStorageProvider, 11);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStore = this.pendingUnIgnoreStoreProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(impl,
                12);
        Provider errorHandlerForReport;
        // Ignored user ids task with nine positional inputs.
        defaultUpdateIgnoredUserIdsTaskProvider = new DeviceListManager_Factory(providesAccountDataAPIProvider,
                this.sessionStoresProvider, userIdForIgnored,
                errorHandlerForReport = this.globalErrorHandlerProvider, ignoredUpdater, ignoredUsersApplierFactory, pendingUnIgnoreStore,
                this.providesSessionSqlDatabaseProvider, this.providesSessionDbDispatcherProvider);
        Provider providesSearchUserAPIProvider = this.providesSearchUserAPIProvider;
        defaultReportUserTaskProvider = new DefaultGetWellknownTask_Factory(providesSearchUserAPIProvider,
                errorHandlerForReport, 6);
        // Cached sync API from the session Retrofit.
        providesSyncAPIProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 23));
        // Cached membership state data source.
        this.roomChangeMembershipStateDataSourceProvider = DoubleCheck.provider(RoomMemberEntityFactory.INSTANCE);
        Provider sessionCoroutineScopeHolderProvider = this.sessionCoroutineScopeHolderProvider;
        // Cached typing profile resolver over the room API, database, tracker and scope holder.
        Provider typingResolver = typingUserProfileResolverProvider = DoubleCheck.provider(new SecretShareManager_Factory(this.providesRoomAPIProvider,
                this.globalErrorHandlerProvider, this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, this.sessionStoresProvider, defaultTypingUsersTrackerProvider,
                sessionCoroutineScopeHolderProvider, 4));
        Provider roomChangeMembershipStateDataSourceProvider = this.roomChangeMembershipStateDataSourceProvider;
        Provider userIdForSync;
        // Room sync handler factory with thirteen inputs; the hand-built defaultSyncTask adds the
        // typing, fully-read and tag handlers and a clock itself.
        sqlRoomSyncHandlerProvider = new SqlRoomSyncHandler_Factory(sqlReadReceiptHandlerProvider,
                sqlRoomSummaryUpdaterProvider, sqlRoomMemberEventHandlerProvider,
                roomChangeMembershipStateDataSourceProvider, defaultTypingUsersTrackerProvider, typingResolver,
                userIdForSync = this.providesUserIdProvider, defaultHomeServerCapabilitiesServiceProvider,
                threadSummarySqlHelperProvider, this.lightweightSettingsStorageProvider, timelineInputProvider,
                streamEventsManagerProvider, unRequestedForwardManagerProvider);
        Provider ignoredUsersUpdaterProvider = this.ignoredUsersUpdaterProvider;
        DraftRepository_Factory ignoredUsersApplierProvider = this.ignoredUsersApplierProvider;
        // User account data sync handler factory with ten positional inputs.
        sqlUserAccountDataSyncHandlerProvider = new RoomSummaryEventDecryptor_Factory(this.sessionStoresProvider,
                sqlRoomAvatarResolverProvider, sqlRoomDisplayNameResolverProvider, userIdForSync,
                directChatsHelperProvider, defaultUpdateUserAccountDataTaskProvider, ignoredUsersUpdaterProvider,
                ignoredUsersApplierProvider, profileOverridesUpdaterProvider, directRoomsCacheProvider, 2);
        // Cached profile sync handler built from the extended profile cache.
        profileSyncHandlerProvider = DoubleCheck.provider(new SyncTokenStore_Factory(extendedProfileCacheProvider, 24));
        DelegatingProvider updateTrustWorkerDataRepositoryProvider = this.updateTrustWorkerDataRepositoryProvider;
        // Cached shield updater over session id, scheduler and trust repository.
        Provider shieldSummaryUpdater = shieldSummaryUpdaterProvider = DoubleCheck.provider(new RealmUserStore_Factory(this.providesSessionIdProvider,
                workManagerTaskSchedulerProvider, updateTrustWorkerDataRepositoryProvider, 9));
        Provider roomApiForCall;
        Provider errorHandlerForCall;
        Provider sqlDbForCall;
        Provider dbDispatcherForCall;
        Provider storesForCall;
        Provider userIdForCallSetup;
        // Reanchor task; the locals assigned inside the list are reused by the seed-history task
        // below.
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
        // Recoverer placeholder, bound in initialize5.
        DelegateFactory unIgnoredRecovererDelegate = unIgnoredContentRecovererProvider = new DelegateFactory();
        DelegatingProvider trustWorkerDataRepo = this.updateTrustWorkerDataRepositoryProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider = this.pendingUnIgnoreStoreProvider;
        // Post-treatment aggregator factory with twelve positional inputs.
        syncResponsePostTreatmentAggregatorHandlerProvider = new DefaultCrossSigningService_Factory(directChatsHelperProvider,
                roomSyncEphemeralTemporaryStoreFileProvider, defaultUpdateUserAccountDataTaskProvider,
                trustWorkerDataRepo, workManagerTaskSchedulerProvider, shieldSummaryUpdater, reanchorCallFactory,
                seedShareManagerFactory, pendingUnIgnoreStoreProvider, unIgnoredRecovererDelegate, userIdForCallSetup,
                this.providesSessionIdProvider);
        DecryptRoomEventUseCase_Factory decryptUseCaseFinal = new DecryptRoomEventUseCase_Factory(sqlDbProvider, dbDispatcherProvider,
                storesProvider, 21);
        SyncTokenStore_Factory providesPushRulesApiProvider = this.providesPushRulesApiProvider;
        // Get-push-rules factory over the push rules API, a data-source factory and error handler.
        RoomEncryptorsStore_Factory pushRoomEncryptorsFactory = new RoomEncryptorsStore_Factory((javax.inject.Provider) providesPushRulesApiProvider,
                (javax.inject.Provider) decryptUseCaseFinal, (javax.inject.Provider) errorHandlerForCall, 11);
        ObjectSigner_Factory signerFactory25 = new ObjectSigner_Factory(providesPushRulesApiProvider,
                errorHandlerForCall, 25);
        ObjectSigner_Factory signerFactory24 = new ObjectSigner_Factory(providesPushRulesApiProvider,
                errorHandlerForCall, 24);
        DelegateFactory roomGetterForPush = this.defaultRoomGetterProvider;
        ObjectSigner_Factory signerFactory23 = new ObjectSigner_Factory(roomGetterForPush, userIdForCallSetup,
                23);
        // Push rule finder over a condition resolver built from the room getter and user id.
        KeystoreSecureStorage_Factory pushRuleFinderFactory = pushRuleFinderProvider = new KeystoreSecureStorage_Factory(signerFactory23,
                14);
        DefaultAddPushRuleTask_Factory defaultAddPushRuleTaskProvider = this.defaultAddPushRuleTaskProvider;
        DefaultAddPushRuleTask_Factory defaultRemovePushRuleTaskProvider = this.defaultRemovePushRuleTaskProvider;
        // Cached push rule service with eleven positional inputs.
        defaultPushRuleServiceProvider = DoubleCheck.provider(new RoomKeyBundleSender_Factory(pushRoomEncryptorsFactory, signerFactory25,
                defaultAddPushRuleTaskProvider, signerFactory24, defaultRemovePushRuleTaskProvider, pushRuleFinderFactory,
                this.taskExecutorProvider, signerFactory23, sqlDbProvider, dbDispatcherProvider, storesProvider));
    }

    /**
     * Builds the sync, user, room, directory, sign-out, pusher, search, profile and media
     * factories from the providers created by the earlier initialization steps.
     */
    public final void initialize5(DaggerMatrixComponent$MatrixComponentImpl impl) {
        // Reads the push rule service and finder built at the end of initialize4.
        Provider defaultPushRuleServiceProvider = this.defaultPushRuleServiceProvider;
        KeystoreSecureStorage_Factory pushRuleFinderProvider = this.pushRuleFinderProvider;
        Provider eventDecryptorProvider = this.eventDecryptorProvider;
        RealmUserStore_Factory userDataSourceProvider = this.userDataSourceProvider;
        Provider providesUserIdProvider;
        // Push-processing task over the rule service, finder, user id, event decryptor and user
        // data source.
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
        // Sync response handler factory with sixteen inputs, matching the hand-built version in
        // defaultSyncTask.
        SyncResponseHandler_Factory syncResponseHandler = new SyncResponseHandler_Factory(this.providesSessionSqlDatabaseProvider,
                this.providesSessionDbDispatcherProvider, sessionStoresProvider = this.sessionStoresProvider,
                this.providesSessionIdProvider, sessionManagerProvider, sessionListenersProvider,
                sqlRoomSyncHandlerProvider, sqlUserAccountDataSyncHandlerProvider, profileSyncHandlerProvider,
                sqlRoomSummaryUpdaterProvider, syncResponsePostTreatmentAggregatorHandlerProvider,
                this.androidCryptoServiceProvider, processEventForPushTask, defaultPushRuleServiceProvider,
                this.matrixCoroutineDispatchersProvider, this.matrixConfigurationProvider);
        this.syncResponseHandlerProvider = syncResponseHandler;
        Provider providesSyncAPIProvider = this.providesSyncAPIProvider;
        // Content-fetch task over sync API, room API, response handler, stores and error handler.
        SqlCryptoStore_Factory fetchUnignoredContentTask = defaultFetchUnignoredContentTaskProvider = new SqlCryptoStore_Factory((javax.inject.Provider) providesSyncAPIProvider,
                (javax.inject.Provider) this.providesRoomAPIProvider, (Provider) syncResponseHandler,
                (javax.inject.Provider) sessionStoresProvider, (javax.inject.Provider) this.globalErrorHandlerProvider,
                7);
        DelegateFactory unIgnoredContentRecovererProvider = this.unIgnoredContentRecovererProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider pendingUnIgnoreStoreProvider = this.pendingUnIgnoreStoreProvider;
        // Binds the recoverer placeholder held by the post-treatment handler.
        DelegateFactory.setDelegate(unIgnoredContentRecovererProvider,
                new OneTimeKeysUploader_Factory((javax.inject.Provider) providesUserIdProvider,
                (javax.inject.Provider) pendingUnIgnoreStoreProvider, (javax.inject.Provider) taskExecutorProvider,
                (Provider) fetchUnignoredContentTask, 9));
        RealmUserStore_Factory userDataSourceProvider1 = this.userDataSourceProvider;
        UrlPreviewFetcher_Factory defaultSearchUserTaskProvider = this.defaultSearchUserTaskProvider;
        DeviceListManager_Factory defaultUpdateIgnoredUserIdsTaskProvider = this.defaultUpdateIgnoredUserIdsTaskProvider;
        DefaultGetWellknownTask_Factory defaultReportUserTaskProvider = this.defaultReportUserTaskProvider;
        DelegateFactory unIgnoredContentRecovererProvider1 = this.unIgnoredContentRecovererProvider;
        // User service factory over user data, search, ignored ids, report, profile info and the
        // recoverer.
        MxCallFactory_Factory userServiceFactory = new MxCallFactory_Factory(userDataSourceProvider1,
                defaultSearchUserTaskProvider, defaultUpdateIgnoredUserIdsTaskProvider, defaultReportUserTaskProvider,
                defaultGetProfileInfoTaskProvider, unIgnoredContentRecovererProvider1, 4);
        // Cached Android user service built from the factory and user data.
        Provider userServiceProvider = androidUserServiceProvider = DoubleCheck.provider(new SessionManager_Factory(userServiceFactory,
                userDataSourceProvider1, 18));
        Provider providesUserIdProvider1;
        UrlPreviewFetcher_Factory userLookupFactory = new UrlPreviewFetcher_Factory((javax.inject.Provider) (providesUserIdProvider1 = this.providesUserIdProvider),
                userServiceProvider, 18);
        Provider providesSessionSqlDatabaseProvider;
        Provider providesSessionDbDispatcherProvider;
        Provider sessionStoresProvider1;
        DelegateFactory androidCryptoServiceProvider;
        // Local room creation task with eight inputs.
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
        // Join-room task; the constructor reads this field for the join-space task.
        this.defaultJoinRoomTaskProvider = new RoomSummaryEventDecryptor_Factory(providesRoomAPIProvider = this.providesRoomAPIProvider,
                defaultSetReadMarkersTaskProvider = this.defaultSetReadMarkersTaskProvider,
                providesSessionSqlDatabaseProvider, providesSessionDbDispatcherProvider, sessionStoresProvider1,
                this.matrixCoroutineDispatchersProvider, roomChangeMembershipStateDataSourceProvider,
                globalErrorHandlerProvider = this.globalErrorHandlerProvider, androidCryptoServiceProvider,
                providesCryptoCoroutineScopeProvider, 1);
        this.defaultKnockRoomTaskProvider = new PeekRoomSearchTask_Factory(providesRoomAPIProvider,
                globalErrorHandlerProvider, 12);
        // Mark-all-read task over the read markers task.
        this.defaultMarkAllRoomsReadTaskProvider = new SyncTokenStore_Factory(defaultSetReadMarkersTaskProvider, 15);
        RealmUserStore_Factory breadcrumbsStoreFactory = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider, sessionStoresProvider1, 11);
        this.defaultUpdateBreadcrumbsTaskProvider = new RoomEncryptorsStore_Factory((Provider) breadcrumbsStoreFactory,
                (javax.inject.Provider) defaultUpdateUserAccountDataTaskProvider,
                (javax.inject.Provider) sessionStoresProvider1, 18);
        Provider providesDirectoryAPIProvider;
        // Room id lookup, assigned to field and local at once.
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
        // Peek room task over alias lookup, visibility, public room, lookup and resolve-state
        // tasks.
        this.defaultPeekRoomTaskProvider = new SqlCryptoStore_Factory((javax.inject.Provider) getRoomIdByAliasTask,
                (javax.inject.Provider) getRoomDirectoryVisibilityTask, (javax.inject.Provider) getPublicRoomTask, (Provider) roomLookupTaskFactory,
                (Provider) resolveRoomStateTask, 4);
        Provider providesSyncAPIProvider1 = this.providesSyncAPIProvider;
        SqlRoomSyncHandler_Factory sqlRoomSyncHandlerProvider1 = this.sqlRoomSyncHandlerProvider;
        DefaultCrossSigningService_Factory syncResponsePostTreatmentAggregatorHandlerProvider1 = this.syncResponsePostTreatmentAggregatorHandlerProvider;
        // Cached room sync task over sync API, handlers, database and user id.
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
        // Leave-room task, read by the constructor for the space service.
        DefaultGetPreviewUrlTask_Factory leaveRoomTask = new DefaultGetPreviewUrlTask_Factory(providesRoomAPIProvider1,
                globalErrorHandlerProvider1, stateEventDataSourceProvider,
                roomSummaryDataSourceProvider = this.roomSummaryDataSourceProvider,
                roomChangeMembershipStateDataSourceProvider1, 6);
        defaultLeaveRoomTaskProvider = leaveRoomTask;
        PeekRoomSearchTask_Factory roomApiTaskFactory = new PeekRoomSearchTask_Factory(providesRoomAPIProvider1, globalErrorHandlerProvider1, 13);
        Provider eventIndexStoreProvider;
        // Event index service, shared with the mentions finder.
        PeekRoomSearchTask_Factory eventIndexService = defaultEventIndexServiceProvider = new PeekRoomSearchTask_Factory(eventIndexerProvider,
                eventIndexStoreProvider = this.eventIndexStoreProvider, 27);
        SyncTokenStore_Factory providesPushRulesApiProvider = this.providesPushRulesApiProvider;
        MentionsFinder_Factory mentionsFinderFactory = new MentionsFinder_Factory(this.providesUserIdProvider,
                providesSessionDbDispatcherProvider1, sessionStoresProvider2, eventIndexStoreProvider, eventIndexService,
                providesPushRulesApiProvider, globalErrorHandlerProvider1);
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
        // Room service with twenty-eight positional inputs.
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
        // Cached Android room service over the room service and summary data source.
        androidRoomServiceProvider = DoubleCheck.provider(new SessionManager_Factory(roomServiceFactory,
                roomSummaryDataSourceProvider, 13));
        Provider globalErrorHandlerProvider2;
        PeekRoomSearchTask_Factory roomDirectoryTaskFactory = new PeekRoomSearchTask_Factory(this.providesDirectoryAPIProvider,
                globalErrorHandlerProvider2 = this.globalErrorHandlerProvider, 5);
        PeekRoomSearchTask_Factory defaultGetPublicRoomTaskProvider = this.defaultGetPublicRoomTaskProvider;
        PeekRoomSearchTask_Factory defaultGetRoomDirectoryVisibilityTaskProvider = this.defaultGetRoomDirectoryVisibilityTaskProvider;
        // Room directory service over public room, visibility, directory task and alias checker.
        defaultRoomDirectoryServiceProvider = new OneTimeKeysUploader_Factory(defaultGetPublicRoomTaskProvider,
                defaultGetRoomDirectoryVisibilityTaskProvider, roomDirectoryTaskFactory, roomAliasAvailabilityCheckerProvider, 7);
        // Federation factories over the matrix-level client, session params and Retrofit factory.
        DecryptRoomEventUseCase_Factory federationApiFactory = new DecryptRoomEventUseCase_Factory(okHttpClientProvider,
                sessionParamsProvider, this.retrofitFactoryProvider, 8);
        KeystoreSecureStorage_Factory federationTaskFactory = new KeystoreSecureStorage_Factory(federationApiFactory, 5);
        defaultFederationServiceProvider = new KeystoreSecureStorage_Factory(federationTaskFactory, 4);
        Provider providesRetrofitProvider;
        // Admin API factory over the session Retrofit.
        DelegatingProvider adminApiProvider = new DelegatingProvider(providesRetrofitProvider = this.providesRetrofitProvider, 22);
        RoomEncryptorsStore_Factory adminTaskFactory = new RoomEncryptorsStore_Factory((Provider) adminApiProvider,
                (javax.inject.Provider) this.providesUserIdProvider,
                (javax.inject.Provider) globalErrorHandlerProvider2, 7);
        defaultAdminServiceProvider = new KeystoreSecureStorage_Factory(adminTaskFactory, 8);
        defaultRedactedContentServiceProvider = new PeekRoomSearchTask_Factory(redactedContentStoreProvider,
                eventIndexerProvider, 20);
        DelegatingProvider clearCacheTask = this.providesClearCacheTaskProvider = new DelegatingProvider(this.providesSessionSqlDatabaseProvider,
                23);
        // Cache service over the clear-cache task and executor.
        defaultCacheServiceProvider = new SessionManager_Factory(clearCacheTask, taskExecutorProvider, 10);
        // Cached sign-out API shared by sign-out and sign-in-again tasks.
        Provider signOutApiProvider = DoubleCheck.provider(new SyncTokenStore_Factory(providesRetrofitProvider, 20));
        DelegatingProvider cryptoDatabaseFactory = new DelegatingProvider(providesCryptoSqlDatabaseProvider, 1);
        SessionState_Factory sessionStateFactory = new SessionState_Factory(2);
        SessionManager_Factory contextStoreFactory = new SessionManager_Factory(contextProvider, sessionStateFactory, 1);
        KeystoreSecureStorage_Factory secureStorageFactory = new KeystoreSecureStorage_Factory(contextStoreFactory, 0);
        SessionManager_Factory keyValueStoreFactory = new SessionManager_Factory(keyValueStoreFactoryProvider, secureStorageFactory, 5);
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionManagerProvider1 = this.sessionManagerProvider;
        DelegatingProvider providesClearCacheTaskProvider = this.providesClearCacheTaskProvider;
        SessionManager_Factory providesDownloadsCacheDirProvider = this.providesDownloadsCacheDirProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sessionParamsStoreProvider;
        Provider workManagerTaskSchedulerProvider;
        Provider providesSessionIdProvider;
        // Cleanup session with ten inputs; the constructor reads this field for the account
        // service.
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
        // Sign-out service over sign-out task, sign-in-again task and params store.
        defaultSignOutServiceProvider = new RoomEncryptorsStore_Factory(signOutTaskFactory, signInAgainTaskFactory,
                sessionParamsStoreProvider, 17);
        SyncTokenStore_Factory pushersApiFactory = new SyncTokenStore_Factory(this.providesRetrofitProvider, 8);
        Provider providesSessionSqlDatabaseProvider2;
        Provider providesSessionDbDispatcherProvider2;
        Provider sessionStoresProvider3;
        // Pusher task factories over the same pushers API that differ only in the trailing
        // integer.
        DefaultAddPusherTask_Factory addPusherTask = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2 = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider2 = this.providesSessionDbDispatcherProvider,
                sessionStoresProvider3 = this.sessionStoresProvider, globalErrorHandlerProvider3, 1);
        DelegatingProvider retrofitFactoryProvider;
        ObjectSigner_Factory pushGatewayTask = new ObjectSigner_Factory(retrofitFactoryProvider = this.retrofitFactoryProvider,
                okHttpClientProvider, 26);
        DefaultAddPusherTask_Factory pushersTask0 = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                globalErrorHandlerProvider3, 0);
        DefaultAddPusherTask_Factory pushersTask3 = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                globalErrorHandlerProvider3, 3);
        DefaultAddPusherTask_Factory pushersTask2 = new DefaultAddPusherTask_Factory(pushersApiFactory,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                globalErrorHandlerProvider3, 2);
        // Pushers service with eleven positional inputs.
        defaultPushersServiceProvider = new RoomKeyBundleSender_Factory(workManagerTaskSchedulerProvider,
                providesSessionSqlDatabaseProvider2, providesSessionDbDispatcherProvider2, sessionStoresProvider3,
                providesSessionIdProvider, addPusherTask, pushGatewayTask, pushersTask0, pushersTask3, pushersTask2, taskExecutorProvider);
        // Cached terms API over the certificate client.
        Provider termsApiProvider = DoubleCheck.provider(new DefaultGetWellknownTask_Factory(providesOkHttpClientWithCertificateProvider,
                retrofitFactoryProvider, 4));
        defaultTermsServiceProvider = new DefaultTermsService_Factory(providesOkHttpClientWithCertificateProvider,
                userAccountDataDataSourceProvider, termsApiProvider, this.retrofitFactoryProvider,
                defaultGetOpenIdTokenTaskProvider, defaultUpdateUserAccountDataTaskProvider);
        Provider searchApiProvider = DoubleCheck.provider(new SyncTokenStore_Factory(this.providesRetrofitProvider, 19));
        Provider sessionStoresProvider4;
        this.defaultSearchTaskProvider = new MyDeviceInfoHolder_Factory(searchApiProvider,
                (javax.inject.Provider) this.globalErrorHandlerProvider,
                (javax.inject.Provider) (sessionStoresProvider4 = this.sessionStoresProvider), 10);
        // Cached event index search provider over the index store, indexer and stores.
        Provider eventIndexSearchProvider = DoubleCheck.provider(new RealmUserStore_Factory(this.eventIndexStoreProvider,
                eventIndexerProvider, sessionStoresProvider4, 8));
        PeekRoomSearchTask_Factory defaultPeekRoomMessagesTaskProvider = this.defaultPeekRoomMessagesTaskProvider;
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixCoroutineDispatchersProvider;
        PeekRoomSearchTask_Factory peekRoomSearchFactory = new PeekRoomSearchTask_Factory(defaultPeekRoomMessagesTaskProvider,
                matrixCoroutineDispatchersProvider = this.matrixCoroutineDispatchersProvider, 0);
        MyDeviceInfoHolder_Factory defaultSearchTaskProvider = this.defaultSearchTaskProvider;
        Provider peekedRoomManagerProvider1 = this.peekedRoomManagerProvider;
        Provider sessionStoresProvider5;
        // Search service over search task, index search, indexer, stores, peeked room manager and
        // peek search.
        defaultSearchServiceProvider = new DefaultSendEventTask_Factory(defaultSearchTaskProvider, eventIndexSearchProvider,
                eventIndexerProvider, sessionStoresProvider5 = this.sessionStoresProvider, peekedRoomManagerProvider1,
                peekRoomSearchFactory);
        Provider providesProfileAPIProvider;
        Provider providesSessionSqlDatabaseProvider3;
        Provider globalErrorHandlerProvider4;
        Provider providesSessionDbDispatcherProvider3;
        DefaultGetPreviewUrlTask_Factory profileDbTask3;
        // Profile task factories over the profile API that differ only in the trailing integer.
        profileDbTask3 = new DefaultGetPreviewUrlTask_Factory(providesProfileAPIProvider = this.providesProfileAPIProvider,
                providesSessionSqlDatabaseProvider3 = this.providesSessionSqlDatabaseProvider,
                providesSessionDbDispatcherProvider3 = this.providesSessionDbDispatcherProvider, sessionStoresProvider5,
                globalErrorHandlerProvider4 = this.globalErrorHandlerProvider, 3);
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
        RealmUserStore_Factory realmUserStore = this.realmUserStoreProvider = new RealmUserStore_Factory(providesSessionSqlDatabaseProvider3,
                providesSessionDbDispatcherProvider3, sessionStoresProvider5, 0);
        // Profile service with eighteen positional inputs.
        defaultProfileServiceProvider = new DefaultProfileService_Factory(taskExecutorProvider,
                providesSessionSqlDatabaseProvider3, providesSessionDbDispatcherProvider3, sessionStoresProvider5,
                matrixCoroutineDispatchersProvider, profileDbTask3, defaultGetProfileInfoTaskProvider, profileApiTask21, profileApiTask20,
                profileApiTask22, profileApiTask18, profileDbTask1, profileStoreTask, profileDbTask2, profileApiTask19, realmUserStore, fileUploaderProvider,
                extendedProfileCacheProvider);
        this.syncRequestStateTrackerProvider = DoubleCheck.provider(SyncProviders.SYNC_REQUEST_STATE_TRACKER);
        // Session placeholder created here so the sliding sync and sync tasks can take it; the
        // constructor binds it.
        this.defaultSessionProvider = new DelegateFactory();
        this.syncTaskSequencerProvider = DoubleCheck.provider(SyncProviders.SYNC_TASK_SEQUENCER);
        this.initialSyncResponseParserProvider = new DefaultGetWellknownTask_Factory(moshiProvider,
                roomSyncEphemeralTemporaryStoreFileProvider, 2);
        Provider filterApiProvider = providesFilterApiProvider = DoubleCheck.provider(new DelegatingProvider(this.providesRetrofitProvider,
                28));
        DecryptRoomEventUseCase_Factory defaultFilterRepositoryProvider;
        // Save-filter task over user id, filter API, filter repository and error handler.
        MXOlmDevice_Factory saveFilterTask = new MXOlmDevice_Factory((javax.inject.Provider) this.providesUserIdProvider,
                filterApiProvider,
                (javax.inject.Provider) (defaultFilterRepositoryProvider = this.defaultFilterRepositoryProvider),
                (javax.inject.Provider) this.globalErrorHandlerProvider, 4);
        // Current-filter task over the repository, capabilities data source, save task and
        // configuration.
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
        // Cached sliding sync task with fourteen positional inputs.
        this.slidingSyncTaskProvider = DoubleCheck.provider(new SlidingSyncTask_Factory(slidingSyncApiProvider, slidingSyncUserFactory,
                syncResponseHandlerProvider, syncTokenStoreProvider, syncRequestStateTrackerProvider,
                this.globalErrorHandlerProvider, realmUserStoreProvider, defaultSessionProvider,
                homeServerCapabilitiesDataSourceProvider, sessionDbPriorityProvider, shieldSummaryUpdaterProvider,
                syncImportStateProvider, slidingSyncRoomSubscriptionsProvider, providesUserIdProvider2));
        Provider syncStateHolder = this.syncStateHolderProvider = DoubleCheck.provider(SyncProviders.SYNC_STATE_HOLDER);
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
        // Sync task factory with twenty positional inputs, matching defaultSyncTask().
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
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixLevelProvider = new DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider(impl,
                9);
        Provider networkCallbackProvider = DoubleCheck.provider(new KeystoreSecureStorage_Factory(matrixLevelProvider, 6));
        ObjectSigner_Factory homeServerPingerProvider = this.homeServerPingerProvider;
        // Cached connectivity checker over the pinger, background observer and network callback.
        Provider networkConnectivityChecker = defaultNetworkConnectivityCheckerProvider = DoubleCheck.provider(new GlobalErrorHandler_Factory(homeServerPingerProvider,
                backgroundDetectionObserverProvider, networkCallbackProvider, 1));
        DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider matrixConfigurationProvider;
        DefaultGetWellknownTask_Factory lightweightSettingsStorage = defaultLightweightSettingsStorageProvider = new DefaultGetWellknownTask_Factory(keyValueStoreFactoryProvider,
                matrixConfigurationProvider = this.matrixConfigurationProvider, 8);
        DefaultSyncTask_Factory defaultSyncTaskProvider = this.defaultSyncTaskProvider;
        Provider activeCallHandlerProvider = this.activeCallHandlerProvider;
        Provider syncStateHolderProvider = this.syncStateHolderProvider;
        // Sync thread factory with nine inputs.
        this.syncThreadProvider = new DeviceListManager_Factory(defaultSyncTaskProvider, networkConnectivityChecker,
                backgroundDetectionObserverProvider, activeCallHandlerProvider, lightweightSettingsStorage, matrixConfigurationProvider,
                syncImportStateProvider, syncStateHolderProvider, slidingSyncRoomSubscriptionsProvider);
        Provider sessionState = sessionStateProvider = DoubleCheck.provider(SessionProviders.SESSION_STATE);
        DeviceListManager_Factory syncThreadProvider = this.syncThreadProvider;
        Provider syncRequestStateTrackerProvider2 = this.syncRequestStateTrackerProvider;
        Provider syncStateHolderProvider1 = this.syncStateHolderProvider;
        // Sync service factory over session id, scheduler, sync thread, token store, tracker,
        // state and holder.
        defaultSyncServiceProvider = new DefaultSyncService_Factory(this.providesSessionIdProvider,
                this.workManagerTaskSchedulerProvider, syncThreadProvider, syncTokenStoreProvider,
                syncRequestStateTrackerProvider2, sessionState, syncStateHolderProvider1, 0);
        Provider providesSessionDbDispatcherProvider4;
        Provider sessionStoresProvider6;
        Provider providesSessionSqlDatabaseProvider4;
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
        // Media service over clear cache, download, raw preview and URL extractor factories.
        defaultMediaServiceProvider = new OneTimeKeysUploader_Factory(clearMediaCacheTask, mediaDownloadTask,
                defaultGetRawPreviewUrlTaskProvider, urlsExtractorProvider);
        // Widget creation task, read by the constructor for the widget manager.
        defaultCreateWidgetTaskProvider = new DefaultGetPreviewUrlTask_Factory(providesSessionSqlDatabaseProvider4,
                providesSessionDbDispatcherProvider4, this.providesRoomAPIProvider, this.providesUserIdProvider,
                globalErrorHandlerProvider5, 9);
    }

  /**
   * Returns a new store file per call over the cached files dir and the static moshi instance.
   */
  public final RoomSyncEphemeralTemporaryStoreFile roomSyncEphemeralTemporaryStoreFile() {
    File filesDir = (File) providesFilesDirProvider.get();
    Moshi moshi = MoshiProvider.moshi;
    Preconditions.checkNotNullFromProvides(moshi);
    return new RoomSyncEphemeralTemporaryStoreFile(filesDir, moshi);
  }

  /**
   * The session provider is cached, so each call returns the same session; it only works after
   * construction.
   */
  public final Session session() {
    return (Session) defaultSessionProvider.get();
  }

  /**
   * Returns a new resolver per call over configuration, a new display name resolver, a new clock
   * and user id.
   */
  public final SqlRoomDisplayNameResolver sqlRoomDisplayNameResolver() {
    MatrixConfiguration matrixConfiguration = matrixComponent.matrixConfiguration;
    return new SqlRoomDisplayNameResolver(
        matrixConfiguration,
        new DisplayNameResolver(matrixConfiguration),
        new DefaultClock(),
        (String) providesUserIdProvider.get());
  }

  /**
   * Returns a new updater per call; the summary decryptor it reads is bound in initialize4.
   */
  public final SqlRoomSummaryUpdater sqlRoomSummaryUpdater() {
    String userId = (String) providesUserIdProvider.get();
    SqlRoomDisplayNameResolver displayNameResolver = sqlRoomDisplayNameResolver();
    MatrixConfiguration matrixConfiguration = matrixComponent.matrixConfiguration;
    SqlRoomAvatarResolver avatarResolver =
        new SqlRoomAvatarResolver(matrixConfiguration, (String) providesUserIdProvider.get());
    SessionSqlDatabaseImpl sessionDatabase =
        (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
    CoroutineDispatcher dbDispatcher =
        (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
    Moshi moshi = MoshiProvider.moshi;
    Preconditions.checkNotNullFromProvides(moshi);
    RoomAccountDataDataSource accountDataSource =
        new RoomAccountDataDataSource(sessionDatabase, dbDispatcher, new AccountDataMapper(moshi));
    return new SqlRoomSummaryUpdater(
        userId,
        displayNameResolver,
        avatarResolver,
        accountDataSource,
        (RoomSummaryEventDecryptor) roomSummaryEventDecryptorProvider.get(),
        new SqlRoomSummaryEventsHelper(
            matrixComponent.matrixConfiguration,
            matrixComponent.defaultLightweightSettingsStorage()),
        (DirectRoomsCache) directRoomsCacheProvider.get(),
        matrixComponent.defaultLightweightSettingsStorage(),
        new DefaultClock());
  }

  /** SetFactory's list constructor is private; its builder takes the same providers in order. */
  private static SetFactory setFactoryOf(List providers) {
    // The builder is sized for the list's element count as individual providers and no collection
    // providers.
    SetFactory.Builder builder = SetFactory.builder(providers.size(), 0);
    for (Object provider : providers) {
      builder.addProvider((javax.inject.Provider) provider);
    }
    // The set factory takes the providers in list order.
    return builder.build();
  }
}
