package org.gallarel.android.sdk.internal.session;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.api.session.pushrules.PushRuleService;
import org.gallarel.android.sdk.internal.SessionManager;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor;
import org.gallarel.android.sdk.internal.crypto.SecretShareManager_Factory;
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.filter.DefaultGetCurrentFilterTask;
import org.gallarel.android.sdk.internal.session.filter.DefaultSaveFilterTask;
import org.gallarel.android.sdk.internal.session.filter.FilterApi;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask;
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
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.threeten.bp.Instant$1;

/**
 * Session-level object graph: each field supplies one dependency, and defaultSyncTask() assembles
 * the sync task from them, reaching objects owned by the enclosing Matrix component through
 * matrixComponent.
 */
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {
    /**
     * The fields from here to typingUserProfileResolverProvider are not final, so they can be
     * assigned after construction; until then they read as null, and defaultSyncTask() must not
     * run before they are filled.
     */
    public SqlCryptoStore_Factory defaultFetchUnignoredContentTaskProvider;
    public Provider defaultPushRuleServiceProvider;
    public MxCallFactory_Factory defaultReanchorRejoinedRoomTaskProvider;
    /**
     * defaultRoomGetterProvider and defaultSessionProvider are Dagger DelegateFactory objects,
     * which close a dependency cycle: get() fails until the delegate has been set, so nothing that
     * needs them may be requested before wiring completes.
     */
    public DelegateFactory defaultRoomGetterProvider;
    public SecretShareManager_Factory defaultSeedJoinedRoomHistoryTaskProvider;
    public DelegateFactory defaultSessionProvider;
    public Provider eventDecryptorProvider;
    public Provider ignoredUsersUpdaterProvider;
    public Provider profileSyncHandlerProvider;
    public Provider providesFilterApiProvider;
    public Provider providesSyncAPIProvider;
    public Provider roomChangeMembershipStateDataSourceProvider;
    public Provider sessionListenersProvider;
    public Provider shieldSummaryUpdaterProvider;
    public Provider slidingSyncTaskProvider;
    public Provider syncRequestStateTrackerProvider;
    public Provider syncStateHolderProvider;
    public Provider syncTaskSequencerProvider;
    public Provider typingUserProfileResolverProvider;
    /**
     * The final fields below are fixed at construction and can be read from the start.
     */
    public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;
    public final Provider providesSessionIdProvider;
    public final Provider providesUserIdProvider;
    public final Provider providesFilesDirProvider;
    public final Provider providesSessionSqlDatabaseProvider;
    public final Provider providesSessionDbDispatcherProvider;
    public final Provider sessionStoresProvider;
    public final Provider workManagerTaskSchedulerProvider;
    public final Provider globalErrorHandlerProvider;
    public final Provider streamEventsManagerProvider;
    public final Provider unRequestedForwardManagerProvider;
    public final Provider defaultEncryptedAccountDataServiceProvider;
    public final Provider extendedProfileCacheProvider;
    public final Provider directRoomsCacheProvider;
    public final Provider timelineInputProvider;
    public final Provider roomMemberColorCacheProvider;
    public final Provider ambiguousDisplayNameCacheProvider;
    /**
     * Like the other DelegateFactory fields, androidCryptoServiceProvider and
     * roomSummaryEventDecryptorProvider are final, but their delegate is still set in a later
     * step; the reference cannot change, yet get() depends on that step.
     */
    public final DelegateFactory androidCryptoServiceProvider;
    public final Provider defaultTypingUsersTrackerProvider;
    public final DelegateFactory roomSummaryEventDecryptorProvider;
    public final Provider sqlReadReceiptHandlerProvider;

    // Builds the sync task together with its response handlers, push rule processing and filter tasks.
    public final DefaultSyncTask defaultSyncTask() {
        // Each call builds a new graph: every helper created with new below is fresh per call, and
        // only what the providers themselves cache is shared between calls.
        SyncAPI syncAPI = (SyncAPI) providesSyncAPIProvider.get();
        String userId = (String) providesUserIdProvider.get();
        SessionSqlDatabaseImpl sessionDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher dbDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores sessionStores = (SessionStores) sessionStoresProvider.get();
        String sessionId = (String) providesSessionIdProvider.get();
        // This local is used for every Matrix-level dependency below, such as
        // sessionManagerProvider, matrixConfiguration and pendingUnIgnoreStoreProvider.
        DaggerMatrixComponent$MatrixComponentImpl matrixComponent = this.matrixComponent;
        // Objects taken from the Matrix component pass through
        // Preconditions.checkNotNullFromComponent before use; the same pattern repeats for
        // pendingUnIgnoreStore, taskExecutor and coroutineDispatchers.
        SessionManager sessionManager = (SessionManager) matrixComponent.sessionManagerProvider.get();
        Preconditions.checkNotNullFromComponent(sessionManager);
        SessionListeners sessionListeners = (SessionListeners) sessionListenersProvider.get();
        Object spaceRelationTypes = SqlRoomSyncHandler.SPACE_RELATION_TYPES;
        SqlReadReceiptHandler readReceiptHandler = (SqlReadReceiptHandler) sqlReadReceiptHandlerProvider.get();
        // Later, ignoredUsersApplier, profileOverridesUpdater and SyncResponseHandler each get
        // their own sqlRoomSummaryUpdater() result instead of this one.
        SqlRoomSummaryUpdater roomSummaryUpdater = sqlRoomSummaryUpdater();
        // The user ID is requested from providesUserIdProvider again for each helper instead of
        // reusing userId.
        String memberUserId = (String) providesUserIdProvider.get();
        RoomMemberColorCache roomMemberColorCache = (RoomMemberColorCache) roomMemberColorCacheProvider.get();
        AmbiguousDisplayNameCache ambiguousDisplayNameCache = (AmbiguousDisplayNameCache) ambiguousDisplayNameCacheProvider.get();
        SqlRoomMemberEventHandler roomMemberEventHandler = new SqlRoomMemberEventHandler(memberUserId, roomMemberColorCache, ambiguousDisplayNameCache);
        RoomChangeMembershipStateDataSource roomChangeMembershipStateDataSource = (RoomChangeMembershipStateDataSource) roomChangeMembershipStateDataSourceProvider.get();
        // The three Instant$1 objects differ only in their int argument and are passed by position
        // to SqlRoomSyncHandler as 26, 24, 25; reordering those arguments gives each slot a
        // different instance. A fourth, Instant$1(23), goes to SyncResponseHandler.
        Instant$1 instantFactory26 = new Instant$1(26);
        Instant$1 instantFactory24 = new Instant$1(24);
        Instant$1 instantFactory25 = new Instant$1(25);
        DefaultTypingUsersTracker typingUsersTracker = (DefaultTypingUsersTracker) defaultTypingUsersTrackerProvider.get();
        TypingUserProfileResolver typingUserProfileResolver = (TypingUserProfileResolver) typingUserProfileResolverProvider.get();
        String typingUserId = (String) providesUserIdProvider.get();
        HomeServerCapabilitiesDataSource capabilitiesDataSource = homeServerCapabilitiesDataSource();
        DefaultGetHomeServerCapabilitiesTask getCapabilitiesTask = defaultGetHomeServerCapabilitiesTask();
        DefaultHomeServerCapabilitiesService homeServerCapabilitiesService = new DefaultHomeServerCapabilitiesService(capabilitiesDataSource, getCapabilitiesTask);
        String threadUserId = (String) providesUserIdProvider.get();
        RoomSummaryEventDecryptor roomSummaryEventDecryptor = (RoomSummaryEventDecryptor) roomSummaryEventDecryptorProvider.get();
        ThreadSummarySqlHelper threadSummarySqlHelper = new ThreadSummarySqlHelper(threadUserId, roomSummaryEventDecryptor);
        DefaultLightweightSettingsStorage lightweightSettingsStorage = matrixComponent.defaultLightweightSettingsStorage();
        TimelineInput timelineInput = (TimelineInput) timelineInputProvider.get();
        // DoubleCheck.lazy does not call the provider now; the first get() on the Lazy calls it
        // and later get() calls return that same value, so no stream events manager is created
        // while this graph is built.
        Lazy streamEventsManager = DoubleCheck.lazy(streamEventsManagerProvider);
        // Each consumer gets its own DefaultClock: one here, one for SyncResponseHandler and one
        // for DefaultSyncTask.
        DefaultClock roomSyncClock = new DefaultClock();
        UnRequestedForwardManager unRequestedForwardManager = (UnRequestedForwardManager) unRequestedForwardManagerProvider.get();
        // The 17 arguments are positional and must follow the SqlRoomSyncHandler constructor
        // order; three of them share the Instant$1 type, so swapping those still compiles.
        SqlRoomSyncHandler roomSyncHandler = new SqlRoomSyncHandler(readReceiptHandler, roomSummaryUpdater, roomMemberEventHandler, roomChangeMembershipStateDataSource, instantFactory26, instantFactory24, instantFactory25, typingUsersTracker,
                typingUserProfileResolver, typingUserId, homeServerCapabilitiesService, threadSummarySqlHelper, lightweightSettingsStorage, timelineInput, streamEventsManager, roomSyncClock, unRequestedForwardManager);
        SessionStores accountDataStores = (SessionStores) sessionStoresProvider.get();
        MatrixConfiguration matrixConfiguration = matrixComponent.matrixConfiguration;
        String avatarUserId = (String) providesUserIdProvider.get();
        SqlRoomAvatarResolver roomAvatarResolver = new SqlRoomAvatarResolver(matrixConfiguration, avatarUserId);
        SqlRoomDisplayNameResolver roomDisplayNameResolver = sqlRoomDisplayNameResolver();
        String accountDataUserId = (String) providesUserIdProvider.get();
        DirectChatsHelper directChatsHelper = directChatsHelper();
        DefaultUpdateUserAccountDataTask updateUserAccountDataTask = defaultUpdateUserAccountDataTask();
        IgnoredUsersUpdater ignoredUsersUpdater = (IgnoredUsersUpdater) ignoredUsersUpdaterProvider.get();
        String ignoredUsersUserId = (String) providesUserIdProvider.get();
        SqlRoomSummaryUpdater ignoredUsersSummaryUpdater = sqlRoomSummaryUpdater();
        String reactionUserId = (String) providesUserIdProvider.get();
        ReactionSummaryRefresher reactionSummaryRefresher = new ReactionSummaryRefresher(reactionUserId);
        DefaultLightweightSettingsStorage ignoredUsersSettingsStorage = matrixComponent.defaultLightweightSettingsStorage();
        // IgnoredUsersApplier must exist before SqlUserAccountDataSyncHandler, which receives it
        // together with ignoredUsersUpdater and profileOverridesUpdater.
        IgnoredUsersApplier ignoredUsersApplier = new IgnoredUsersApplier(ignoredUsersUserId, ignoredUsersSummaryUpdater, reactionSummaryRefresher, ignoredUsersSettingsStorage);
        String profileSessionId = (String) providesSessionIdProvider.get();
        SessionStores profileStores = (SessionStores) sessionStoresProvider.get();
        SqlRoomSummaryUpdater profileSummaryUpdater = sqlRoomSummaryUpdater();
        Lazy encryptedAccountDataService = DoubleCheck.lazy(defaultEncryptedAccountDataServiceProvider);
        ExtendedProfileCache extendedProfileCache = (ExtendedProfileCache) extendedProfileCacheProvider.get();
        ProfileOverridesUpdater profileOverridesUpdater = new ProfileOverridesUpdater(profileSessionId, profileStores, profileSummaryUpdater, encryptedAccountDataService, extendedProfileCache);
        DirectRoomsCache directRoomsCache = (DirectRoomsCache) directRoomsCacheProvider.get();
        // The ten arguments are positional; accountDataUserId is the only String, and the order
        // must follow the constructor.
        SqlUserAccountDataSyncHandler userAccountDataSyncHandler = new SqlUserAccountDataSyncHandler(accountDataStores, roomAvatarResolver, roomDisplayNameResolver, accountDataUserId,
                directChatsHelper, updateUserAccountDataTask, ignoredUsersUpdater, ignoredUsersApplier, profileOverridesUpdater, directRoomsCache);
        Instant$1 instantFactory23 = new Instant$1(23);
        ProfileSyncHandler profileSyncHandler = (ProfileSyncHandler) profileSyncHandlerProvider.get();
        SqlRoomSummaryUpdater syncSummaryUpdater = sqlRoomSummaryUpdater();
        DirectChatsHelper postTreatmentDirectChatsHelper = directChatsHelper();
        RoomSyncEphemeralTemporaryStoreFile ephemeralTemporaryStoreFile = roomSyncEphemeralTemporaryStoreFile();
        DefaultUpdateUserAccountDataTask postTreatmentUpdateTask = defaultUpdateUserAccountDataTask();
        File trustFilesDir = (File) providesFilesDirProvider.get();
        UpdateTrustWorkerDataRepository updateTrustWorkerDataRepository = new UpdateTrustWorkerDataRepository(trustFilesDir);
        WorkManagerTaskScheduler workManagerTaskScheduler = (WorkManagerTaskScheduler) workManagerTaskSchedulerProvider.get();
        ShieldSummaryUpdater shieldSummaryUpdater = (ShieldSummaryUpdater) shieldSummaryUpdaterProvider.get();
        // These two room tasks, like fetchUnignoredContentTask below, are wrapped in Lazy, so
        // their providers run only when the post-treatment handler or the recoverer first calls
        // get().
        Lazy reanchorRejoinedRoomTask = DoubleCheck.lazy(defaultReanchorRejoinedRoomTaskProvider);
        Lazy seedJoinedRoomHistoryTask = DoubleCheck.lazy(defaultSeedJoinedRoomHistoryTaskProvider);
        // pendingUnIgnoreStore is requested twice, once for the post-treatment handler and once
        // for UnIgnoredContentRecoverer; whether both are the same instance is up to the Matrix
        // component's provider.
        PendingUnIgnoreStore pendingUnIgnoreStore = (PendingUnIgnoreStore) matrixComponent.pendingUnIgnoreStoreProvider.get();
        Preconditions.checkNotNullFromComponent(pendingUnIgnoreStore);
        String recovererUserId = (String) providesUserIdProvider.get();
        PendingUnIgnoreStore recovererPendingUnIgnoreStore = (PendingUnIgnoreStore) matrixComponent.pendingUnIgnoreStoreProvider.get();
        Preconditions.checkNotNullFromComponent(recovererPendingUnIgnoreStore);
        TaskExecutor taskExecutor = (TaskExecutor) matrixComponent.taskExecutorProvider.get();
        Preconditions.checkNotNullFromComponent(taskExecutor);
        Lazy fetchUnignoredContentTask = DoubleCheck.lazy(defaultFetchUnignoredContentTaskProvider);
        UnIgnoredContentRecoverer unIgnoredContentRecoverer = new UnIgnoredContentRecoverer(recovererUserId, recovererPendingUnIgnoreStore, taskExecutor, fetchUnignoredContentTask);
        String postTreatmentUserId = (String) providesUserIdProvider.get();
        String postTreatmentSessionId = (String) providesSessionIdProvider.get();
        // The last two arguments are both String, user ID then session ID; swapping them would
        // still compile.
        SyncResponsePostTreatmentAggregatorHandler postTreatmentAggregatorHandler = new SyncResponsePostTreatmentAggregatorHandler(postTreatmentDirectChatsHelper,
                ephemeralTemporaryStoreFile, postTreatmentUpdateTask, updateTrustWorkerDataRepository, workManagerTaskScheduler, shieldSummaryUpdater, reanchorRejoinedRoomTask, seedJoinedRoomHistoryTask, pendingUnIgnoreStore, unIgnoredContentRecoverer, postTreatmentUserId, postTreatmentSessionId);
        CryptoService cryptoService = (CryptoService) androidCryptoServiceProvider.get();
        Object interestingRuleIds = DefaultProcessEventForPushTask.INTERESTING_RULE_IDS;
        // The same provider is read twice: as DefaultPushRuleService for the push task here, and
        // as PushRuleService for SyncResponseHandler.
        DefaultPushRuleService pushRuleService = (DefaultPushRuleService) defaultPushRuleServiceProvider.get();
        // The room getter comes from a DelegateFactory as well, so push condition resolution
        // depends on that delegate already being set.
        DefaultRoomGetter roomGetter = (DefaultRoomGetter) defaultRoomGetterProvider.get();
        String conditionUserId = (String) providesUserIdProvider.get();
        DefaultConditionResolver conditionResolver = new DefaultConditionResolver(conditionUserId, roomGetter);
        PushRuleFinder pushRuleFinder = new PushRuleFinder(conditionResolver);
        String pushUserId = (String) providesUserIdProvider.get();
        EventDecryptor eventDecryptor = (EventDecryptor) eventDecryptorProvider.get();
        SessionSqlDatabaseImpl userDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher userDbDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores userStores = (SessionStores) sessionStoresProvider.get();
        UserDataSource userDataSource = new UserDataSource(userDatabase, userDbDispatcher, userStores);
        DefaultProcessEventForPushTask processEventForPushTask = new DefaultProcessEventForPushTask(pushRuleService, pushRuleFinder, pushUserId, eventDecryptor,
                userDataSource);
        PushRuleService responsePushRuleService = (PushRuleService) defaultPushRuleServiceProvider.get();
        DefaultClock responseClock = new DefaultClock();
        MatrixCoroutineDispatchers coroutineDispatchers = matrixComponent.matrixCoroutineDispatchers();
        Preconditions.checkNotNullFromComponent(coroutineDispatchers);
        MatrixConfiguration responseMatrixConfiguration = matrixComponent.matrixConfiguration;
        // SyncResponseHandler is where the handlers built above meet: room sync, account data,
        // profile, post-treatment and push processing, in 18 positional arguments. Each must be
        // constructed before this line.
        SyncResponseHandler syncResponseHandler = new SyncResponseHandler(sessionDatabase, dbDispatcher, sessionStores, sessionId, sessionManager, sessionListeners,
                roomSyncHandler, userAccountDataSyncHandler, instantFactory23, profileSyncHandler, syncSummaryUpdater, postTreatmentAggregatorHandler, cryptoService, processEventForPushTask, responsePushRuleService, responseClock, coroutineDispatchers,
                responseMatrixConfiguration);
        SyncRequestStateTracker syncRequestStateTracker = (SyncRequestStateTracker) syncRequestStateTrackerProvider.get();
        SessionStores tokenStores = (SessionStores) sessionStoresProvider.get();
        SyncTokenStore syncTokenStore = new SyncTokenStore(tokenStores);
        SessionSqlDatabaseImpl userStoreDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher userStoreDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores userStoreStores = (SessionStores) sessionStoresProvider.get();
        RealmUserStore realmUserStore = new RealmUserStore(userStoreDatabase, userStoreDispatcher, userStoreStores);
        // defaultSessionProvider is a DelegateFactory, so building the sync task requires the
        // session's delegate to be set; the task is handed the session and does not build it.
        Session session = (Session) defaultSessionProvider.get();
        SessionListeners syncListeners = (SessionListeners) sessionListenersProvider.get();
        SyncTaskSequencer syncTaskSequencer = (SyncTaskSequencer) syncTaskSequencerProvider.get();
        GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) globalErrorHandlerProvider.get();
        File filesDir = (File) providesFilesDirProvider.get();
        // Moshi comes from a static field on MoshiProvider, not from a provider of this component,
        // and is checked with checkNotNullFromProvides.
        Moshi moshi = MoshiProvider.moshi;
        Preconditions.checkNotNullFromProvides(moshi);
        // roomSyncEphemeralTemporaryStoreFile() is called three times, so the post-treatment
        // handler, the initial sync parser and the sync task each receive their own result.
        RoomSyncEphemeralTemporaryStoreFile parserStoreFile = roomSyncEphemeralTemporaryStoreFile();
        InitialSyncResponseParser initialSyncResponseParser = new InitialSyncResponseParser(moshi, parserStoreFile);
        RoomSyncEphemeralTemporaryStoreFile syncStoreFile = roomSyncEphemeralTemporaryStoreFile();
        DefaultClock syncClock = new DefaultClock();
        DefaultGetHomeServerCapabilitiesTask syncCapabilitiesTask = defaultGetHomeServerCapabilitiesTask();
        SessionSqlDatabaseImpl currentFilterDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher currentFilterDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores currentFilterStores = (SessionStores) sessionStoresProvider.get();
        // Two DefaultFilterRepository objects are built from the same database, dispatcher and
        // stores: this one for reading the current filter, the next one for saving.
        DefaultFilterRepository currentFilterRepository = new DefaultFilterRepository(currentFilterDatabase, currentFilterDispatcher, currentFilterStores);
        HomeServerCapabilitiesDataSource filterCapabilitiesDataSource = homeServerCapabilitiesDataSource();
        String filterUserId = (String) providesUserIdProvider.get();
        FilterApi filterApi = (FilterApi) providesFilterApiProvider.get();
        SessionSqlDatabaseImpl saveFilterDatabase = (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
        CoroutineDispatcher saveFilterDispatcher = (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
        SessionStores saveFilterStores = (SessionStores) sessionStoresProvider.get();
        DefaultFilterRepository saveFilterRepository = new DefaultFilterRepository(saveFilterDatabase, saveFilterDispatcher, saveFilterStores);
        GlobalErrorHandler saveFilterErrorHandler = (GlobalErrorHandler) globalErrorHandlerProvider.get();
        // saveFilterTask has to exist before DefaultGetCurrentFilterTask, which takes it as a
        // collaborator along with the MatrixConfiguration already given to SyncResponseHandler.
        DefaultSaveFilterTask saveFilterTask = new DefaultSaveFilterTask(filterUserId, filterApi, saveFilterRepository, saveFilterErrorHandler);
        DefaultGetCurrentFilterTask getCurrentFilterTask = new DefaultGetCurrentFilterTask(currentFilterRepository, filterCapabilitiesDataSource, saveFilterTask,
                responseMatrixConfiguration);
        HomeServerCapabilitiesDataSource syncCapabilitiesDataSource = homeServerCapabilitiesDataSource();
        DefaultLightweightSettingsStorage syncSettingsStorage = matrixComponent.defaultLightweightSettingsStorage();
        SlidingSyncTask slidingSyncTask = (SlidingSyncTask) slidingSyncTaskProvider.get();
        SyncStateHolder syncStateHolder = (SyncStateHolder) syncStateHolderProvider.get();
        // The 20 arguments are positional and must follow the DefaultSyncTask constructor order.
        return new DefaultSyncTask(syncAPI, userId, syncResponseHandler, syncRequestStateTracker, syncTokenStore, realmUserStore, session, syncListeners, syncTaskSequencer, globalErrorHandler,
                filesDir, initialSyncResponseParser, syncStoreFile, syncClock, syncCapabilitiesTask, getCurrentFilterTask, syncCapabilitiesDataSource, syncSettingsStorage, slidingSyncTask, syncStateHolder);
    }
}
