/*
 * Builds one of seven session and crypto objects on demand behind a single Dagger Provider: a room
 * key bundle sender, a pushers service, a push rule service, a room creation task, a room member
 * loading task, an event indexer, or a space service. A constructor chooses the target by storing
 * a constant in classId and placing its eleven provider arguments in the shared provider fields.
 * get() then switches on classId, pulls each dependency from those fields, casts it to the type
 * the target constructor wants, and calls that constructor. All seven targets reuse the same
 * fields, so what a field holds depends on which constructor ran. Nothing is built until get() is
 * called, and every call constructs a fresh target object.
 */
package org.gallarel.android.sdk.internal.crypto;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction;
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask_Factory;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage_Factory;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.content.FileUploader;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.media.UrlPreviewFetcher_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPushRuleTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultAddPusherTask_Factory;
import org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushRulesTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultGetPushersTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultPushersService;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePushRuleTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultRemovePusherTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultTogglePusherTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleActionsTask;
import org.gallarel.android.sdk.internal.session.pushers.DefaultUpdatePushRuleEnableStatusTask;
import org.gallarel.android.sdk.internal.session.pushers.gateway.PushGatewayNotifyTask;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.RoomDataSource;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomBodyBuilder;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.draft.DraftRepository_Factory;
import org.gallarel.android.sdk.internal.session.room.membership.DefaultLoadRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import org.gallarel.android.sdk.internal.session.room.redaction.RedactedContentStore;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.session.space.DefaultJoinSpaceTask;
import org.gallarel.android.sdk.internal.session.space.DefaultResolveSpaceInfoTask;
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService;
import org.gallarel.android.sdk.internal.session.space.peeking.DefaultPeekSpaceTask;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultDeleteUserAccountDataTask_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.task.TaskExecutor;
import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask_Factory;

/**
 * Implements Dagger's Provider, so an instance can be passed wherever such a provider is expected,
 * including into another instance of this class, as the seventh constructor does through its
 * crossSigningServiceProvider parameter.
 */
public final class RoomKeyBundleSender_Factory implements Provider {
    // Selects which object get() builds; each constructor sets its own value.
    public final int classId;
    /**
     * Supplies the first constructor argument for every classId except 2, where it supplies the
     * third; for example, with classId 1 it yields the WorkManagerTaskScheduler and with classId 5
     * the SessionSqlDatabaseImpl.
     */
    public final javax.inject.Provider cryptoStoreProvider;
    /**
     * Supplies the second argument for every classId but 2, where it is the fifth. classId 0 wraps
     * it in DoubleCheck.lazy, so RoomKeyBundleSender receives a Lazy and the provider is not
     * called until that Lazy is first read; the other branches call get() on it directly.
     */
    public final javax.inject.Provider crossSigningServiceProvider;
    /**
     * Declared with Dagger's internal Provider type rather than javax.inject.Provider, so every
     * constructor must pass an argument of that type. get() casts its result, for instance, to
     * RoomKeyBundleBuilder for classId 0, DefaultRemovePusherTask for classId 1 and
     * DefaultConditionResolver for classId 2.
     */
    public final Provider bundleBuilderProvider;
    /**
     * Yields the third argument in most branches (a CoroutineDispatcher for classIds 1, 3 and 4),
     * the fourth for classId 0, and the seventh, a TaskExecutor, for classId 2.
     */
    public final javax.inject.Provider deviceListManagerProvider;
    /**
     * In the default branch this provider and messageEncrypterProvider are both wrapped in
     * DoubleCheck.lazy, so DefaultSpaceService receives two Lazy handles whose providers run at
     * most once each, on first access. Every other branch calls get() on it while constructing.
     */
    public final javax.inject.Provider ensureOlmSessionsForDevicesActionProvider;
    /**
     * With classId 1 this supplies a plain String argument to DefaultPushersService, so the
     * provider passed in must produce a String or the cast throws ClassCastException when get()
     * runs.
     */
    public final javax.inject.Provider messageEncrypterProvider;
    /**
     * Wrapped lazily only for classId 5, where EventIndexer receives a Lazy. Other branches read
     * it eagerly, for example as the DefaultSendToDeviceTask for classId 0 and the TaskExecutor
     * for classId 1.
     */
    public final javax.inject.Provider sendToDeviceTaskProvider;
    /**
     * Read eagerly in every branch; for classId 2 it supplies the first argument,
     * DefaultGetPushRulesTask, and for classId 5 the GlobalErrorHandler.
     */
    public final javax.inject.Provider fileUploaderProvider;
    /**
     * Wrapped lazily for classIds 0 and 4 and read eagerly elsewhere; for classId 5 it yields
     * MatrixCoroutineDispatchers, and for the default branch DefaultPeekSpaceTask.
     */
    public final javax.inject.Provider myDeviceInfoHolderProvider;
    /**
     * For classId 4 it supplies the GlobalErrorHandler placed just before the DefaultClock. For
     * classId 5 it supplies SessionDbPriority, the final argument.
     */
    public final javax.inject.Provider objectSignerProvider;
    /**
     * Only classId 0 and the default branch cast it to MatrixCoroutineDispatchers. Elsewhere it
     * carries other dependencies, such as PushRuleFinder for classId 2 and RoomDataSource for
     * classId 4.
     */
    public final javax.inject.Provider coroutineDispatchersProvider;

    /**
     * Sets classId 0 for building a RoomKeyBundleSender. The parameter order matches the order in
     * which case 0 passes the providers to that constructor, so the i-th parameter feeds the i-th
     * argument; the twelfth argument, a DefaultClock, is created inside get(). Several parameters
     * are declared as concrete factory types, which limits at compile time which factories a
     * caller can plug into those slots.
     */
    public RoomKeyBundleSender_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider crossSigningServiceProvider, ObjectSigner_Factory bundleBuilderProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, DecryptRoomEventUseCase_Factory messageEncrypterProvider, UrlPreviewFetcher_Factory sendToDeviceTaskProvider, DeviceListManager_Factory fileUploaderProvider, javax.inject.Provider myDeviceInfoHolderProvider, ObjectSigner_Factory objectSignerProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider coroutineDispatchersProvider) {
        this.classId = 0;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Sets classId 1 for DefaultPushersService. Positions again match one to one, here with eleven
     * arguments and no clock. Four slots accept only DefaultAddPusherTask_Factory, and their
     * results are cast to DefaultGetPushersTask, DefaultAddPusherTask, DefaultTogglePusherTask and
     * DefaultRemovePusherTask, so each factory passed must yield an object of its slot's type.
     */
    public RoomKeyBundleSender_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider crossSigningServiceProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, javax.inject.Provider messageEncrypterProvider, DefaultAddPusherTask_Factory fileUploaderProvider, ObjectSigner_Factory myDeviceInfoHolderProvider, DefaultAddPusherTask_Factory objectSignerProvider, DefaultAddPusherTask_Factory coroutineDispatchersProvider, DefaultAddPusherTask_Factory bundleBuilderProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider sendToDeviceTaskProvider) {
        this.classId = 1;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
    }

    /**
     * Sets classId 2 for DefaultPushRuleService. The parameters start with fileUploaderProvider
     * rather than cryptoStoreProvider, matching case 2, which reads the fields in this same order.
     * Reordering one side without the other would pass dependencies into the wrong positions, and
     * the casts in get() catch that only at runtime and only where the types differ.
     */
    public RoomKeyBundleSender_Factory(RoomEncryptorsStore_Factory fileUploaderProvider, ObjectSigner_Factory myDeviceInfoHolderProvider, DefaultAddPushRuleTask_Factory cryptoStoreProvider, ObjectSigner_Factory objectSignerProvider, DefaultAddPushRuleTask_Factory crossSigningServiceProvider, KeystoreSecureStorage_Factory coroutineDispatchersProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider deviceListManagerProvider, ObjectSigner_Factory bundleBuilderProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, javax.inject.Provider messageEncrypterProvider, javax.inject.Provider sendToDeviceTaskProvider) {
        this.classId = 2;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
    }

    /**
     * Sets classId 3 for DefaultCreateRoomTask. A DelegateFactory is accepted for
     * fileUploaderProvider, which case 3 reads as SqlRoomSummaryUpdater. Such a factory throws
     * IllegalStateException from get() until its delegate has been set, so get() on this instance
     * must not run before that wiring is complete.
     */
    public RoomKeyBundleSender_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider crossSigningServiceProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, MyDeviceInfoHolder_Factory messageEncrypterProvider, DefaultGetWellknownTask_Factory sendToDeviceTaskProvider, DelegateFactory fileUploaderProvider, DefaultDeleteUserAccountDataTask_Factory myDeviceInfoHolderProvider, DeviceListManager_Factory objectSignerProvider, DefaultSendEventTask_Factory bundleBuilderProvider, javax.inject.Provider coroutineDispatchersProvider) {
        this.classId = 3;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Sets classId 4 for DefaultLoadRoomMembersTask. Two DelegateFactory parameters land in
     * sendToDeviceTaskProvider (read as SqlRoomSummaryUpdater) and myDeviceInfoHolderProvider.
     * Case 4 wraps the latter lazily, so only the former must be ready when get() runs; the latter
     * must be ready only when the task first reads its Lazy.
     */
    public RoomKeyBundleSender_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider crossSigningServiceProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, ObjectSigner_Factory coroutineDispatchersProvider, SyncTokenStore_Factory messageEncrypterProvider, DelegateFactory sendToDeviceTaskProvider, DecryptRoomEventUseCase_Factory bundleBuilderProvider, DecryptRoomEventUseCase_Factory fileUploaderProvider, DelegateFactory myDeviceInfoHolderProvider, javax.inject.Provider objectSignerProvider) {
        this.classId = 4;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.objectSignerProvider = objectSignerProvider;
    }

    /**
     * Sets classId 5 for EventIndexer. Its DelegateFactory sits in sendToDeviceTaskProvider, which
     * case 5 wraps with DoubleCheck.lazy. The delegate may therefore still be unset when get()
     * builds the indexer, as long as it is set before the indexer first reads that Lazy.
     */
    public RoomKeyBundleSender_Factory(javax.inject.Provider cryptoStoreProvider, javax.inject.Provider crossSigningServiceProvider, javax.inject.Provider deviceListManagerProvider, javax.inject.Provider ensureOlmSessionsForDevicesActionProvider, Provider coroutineDispatchersProvider, javax.inject.Provider messageEncrypterProvider, DelegateFactory sendToDeviceTaskProvider, javax.inject.Provider fileUploaderProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider myDeviceInfoHolderProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider bundleBuilderProvider, javax.inject.Provider objectSignerProvider) {
        this.classId = 5;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.objectSignerProvider = objectSignerProvider;
    }

    /**
     * Sets classId 6, which get() handles in its default branch to build a DefaultSpaceService.
     * crossSigningServiceProvider is another RoomKeyBundleSender_Factory, so one instance can feed
     * another; whatever that instance's get() returns must be castable to CreateRoomTask, or the
     * default branch throws ClassCastException.
     */
    public RoomKeyBundleSender_Factory(javax.inject.Provider cryptoStoreProvider, RoomKeyBundleSender_Factory crossSigningServiceProvider, DraftRepository_Factory deviceListManagerProvider, SyncTokenStore_Factory ensureOlmSessionsForDevicesActionProvider, DelegateFactory messageEncrypterProvider, javax.inject.Provider sendToDeviceTaskProvider, RealmUserStore_Factory fileUploaderProvider, PeekRoomSearchTask_Factory myDeviceInfoHolderProvider, UrlPreviewFetcher_Factory bundleBuilderProvider, DefaultGetPreviewUrlTask_Factory objectSignerProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider coroutineDispatchersProvider) {
        this.classId = 6;
        this.cryptoStoreProvider = cryptoStoreProvider;
        this.crossSigningServiceProvider = crossSigningServiceProvider;
        this.deviceListManagerProvider = deviceListManagerProvider;
        this.ensureOlmSessionsForDevicesActionProvider = ensureOlmSessionsForDevicesActionProvider;
        this.messageEncrypterProvider = messageEncrypterProvider;
        this.sendToDeviceTaskProvider = sendToDeviceTaskProvider;
        this.fileUploaderProvider = fileUploaderProvider;
        this.myDeviceInfoHolderProvider = myDeviceInfoHolderProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.objectSignerProvider = objectSignerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Each call evaluates the chosen constructor's arguments left to right, so the field providers
     * are invoked in argument order, and each eager one exactly once per call. Nothing is cached
     * here, so two calls give two distinct objects even when the underlying providers return
     * shared dependencies.
     */
    @Override
    public final Object get() {
        // classId is final and set only by the constructors, so the switch sees only the values 0
        // through 6, and 6 falls to default. For example, an instance built with the seventh
        // constructor has classId 6, skips cases 0 to 5, and returns a DefaultSpaceService.
        switch (classId) {
            case 0:
                // Creates a new DefaultClock on each call instead of taking one from a provider;
                // cases 3 and 4 do the same, while the other branches pass no clock.
                // crossSigningServiceProvider and myDeviceInfoHolderProvider are handed over as
                // Lazy handles, so they run only when RoomKeyBundleSender first asks, at most once
                // each.
                return new RoomKeyBundleSender((IMXCryptoStore) cryptoStoreProvider.get(), DoubleCheck.lazy(crossSigningServiceProvider), (RoomKeyBundleBuilder) this.bundleBuilderProvider.get(), (DeviceListManager) deviceListManagerProvider.get(), (EnsureOlmSessionsForDevicesAction) ensureOlmSessionsForDevicesActionProvider.get(), (MessageEncrypter) messageEncrypterProvider.get(), (DefaultSendToDeviceTask) sendToDeviceTaskProvider.get(), (FileUploader) fileUploaderProvider.get(), DoubleCheck.lazy(myDeviceInfoHolderProvider), (ObjectSigner) objectSignerProvider.get(), (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get(), new DefaultClock());
            case 1:
                // The String and the CoroutineDispatcher come from the same untyped providers as
                // every other argument, so a wrong provider in those slots shows up only here, as
                // a ClassCastException.
                return new DefaultPushersService((WorkManagerTaskScheduler) cryptoStoreProvider.get(), (SessionSqlDatabaseImpl) crossSigningServiceProvider.get(), (CoroutineDispatcher) deviceListManagerProvider.get(), (SessionStores) ensureOlmSessionsForDevicesActionProvider.get(), (String) messageEncrypterProvider.get(), (DefaultGetPushersTask) fileUploaderProvider.get(), (PushGatewayNotifyTask) myDeviceInfoHolderProvider.get(), (DefaultAddPusherTask) objectSignerProvider.get(), (DefaultTogglePusherTask) coroutineDispatchersProvider.get(), (DefaultRemovePusherTask) this.bundleBuilderProvider.get(), (TaskExecutor) sendToDeviceTaskProvider.get());
            case 2:
                // The argument order follows constructor 2's parameter order, not the order in
                // which the fields are declared: the first argument comes from
                // fileUploaderProvider and the third from cryptoStoreProvider.
                return new DefaultPushRuleService((DefaultGetPushRulesTask) fileUploaderProvider.get(), (DefaultUpdatePushRuleEnableStatusTask) myDeviceInfoHolderProvider.get(), (DefaultAddPushRuleTask) cryptoStoreProvider.get(), (DefaultUpdatePushRuleActionsTask) objectSignerProvider.get(), (DefaultRemovePushRuleTask) crossSigningServiceProvider.get(), (PushRuleFinder) coroutineDispatchersProvider.get(), (TaskExecutor) deviceListManagerProvider.get(), (DefaultConditionResolver) this.bundleBuilderProvider.get(), (SessionSqlDatabaseImpl) ensureOlmSessionsForDevicesActionProvider.get(), (CoroutineDispatcher) messageEncrypterProvider.get(), (SessionStores) sendToDeviceTaskProvider.get());
            case 3:
                // DefaultCreateRoomTask receives eleven injected dependencies plus a fresh
                // DefaultClock. The SqlRoomSummaryUpdater is pulled from fileUploaderProvider,
                // which constructor 3 may fill with a DelegateFactory, so this call fails if that
                // delegate is not yet set.
                return new DefaultCreateRoomTask((RoomAPI) cryptoStoreProvider.get(), (SessionSqlDatabaseImpl) crossSigningServiceProvider.get(), (CoroutineDispatcher) deviceListManagerProvider.get(), (SessionStores) ensureOlmSessionsForDevicesActionProvider.get(), (RoomAliasAvailabilityChecker) messageEncrypterProvider.get(), (DirectChatsHelper) sendToDeviceTaskProvider.get(), (SqlRoomSummaryUpdater) fileUploaderProvider.get(), (DefaultUpdateUserAccountDataTask) myDeviceInfoHolderProvider.get(), (DefaultSetReadMarkersTask) objectSignerProvider.get(), (CreateRoomBodyBuilder) this.bundleBuilderProvider.get(), (GlobalErrorHandler) coroutineDispatchersProvider.get(), new DefaultClock());
            case 4:
                // Only myDeviceInfoHolderProvider is deferred here through DoubleCheck.lazy. Every
                // other dependency, including the CryptoSessionInfoProvider read from
                // fileUploaderProvider, is resolved immediately when get() runs.
                return new DefaultLoadRoomMembersTask((RoomAPI) cryptoStoreProvider.get(), (SessionSqlDatabaseImpl) crossSigningServiceProvider.get(), (CoroutineDispatcher) deviceListManagerProvider.get(), (SessionStores) ensureOlmSessionsForDevicesActionProvider.get(), (RoomDataSource) coroutineDispatchersProvider.get(), (SyncTokenStore) messageEncrypterProvider.get(), (SqlRoomSummaryUpdater) sendToDeviceTaskProvider.get(), (SqlRoomMemberEventHandler) this.bundleBuilderProvider.get(), (CryptoSessionInfoProvider) fileUploaderProvider.get(), DoubleCheck.lazy(myDeviceInfoHolderProvider), (GlobalErrorHandler) objectSignerProvider.get(), new DefaultClock());
            case 5:
                // The RoomAPI comes from messageEncrypterProvider. The Lazy between it and
                // GlobalErrorHandler wraps sendToDeviceTaskProvider, which is not invoked until
                // EventIndexer first reads it. SessionDbPriority is the last argument, and no
                // clock is appended.
                return new EventIndexer((SessionSqlDatabaseImpl) cryptoStoreProvider.get(), (CoroutineDispatcher) crossSigningServiceProvider.get(), (SessionStores) deviceListManagerProvider.get(), (EventIndexStore) ensureOlmSessionsForDevicesActionProvider.get(), (RedactedContentStore) coroutineDispatchersProvider.get(), (RoomAPI) messageEncrypterProvider.get(), DoubleCheck.lazy(sendToDeviceTaskProvider), (GlobalErrorHandler) fileUploaderProvider.get(), (MatrixCoroutineDispatchers) myDeviceInfoHolderProvider.get(), (DefaultBackgroundDetectionObserver) this.bundleBuilderProvider.get(), (SessionDbPriority) objectSignerProvider.get());
            default:
                // Reached only for classId 6. The String first argument is pulled eagerly, while
                // the fourth and fifth arguments are Lazy handles that defer
                // ensureOlmSessionsForDevicesActionProvider and messageEncrypterProvider until
                // DefaultSpaceService first uses them.
                return new DefaultSpaceService((String) cryptoStoreProvider.get(), (CreateRoomTask) crossSigningServiceProvider.get(), (DefaultJoinSpaceTask) deviceListManagerProvider.get(), DoubleCheck.lazy(ensureOlmSessionsForDevicesActionProvider), DoubleCheck.lazy(messageEncrypterProvider), (RoomSummaryDataSource) sendToDeviceTaskProvider.get(), (StateEventDataSource) fileUploaderProvider.get(), (DefaultPeekSpaceTask) myDeviceInfoHolderProvider.get(), (DefaultResolveSpaceInfoTask) this.bundleBuilderProvider.get(), (DefaultLeaveRoomTask) objectSignerProvider.get(), (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get());
        }
    }

}
