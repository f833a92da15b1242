/*
 * Builds a DefaultRoomService from twenty-eight injected dependencies for Dagger's generated
 * object graph. The constructor only records one provider per dependency, so creating the factory
 * resolves nothing. Each call to get then asks every provider for its value in argument order,
 * casts it to the type the service constructor expects, and passes it on. Nothing is cached here,
 * so every call returns a new service, and whether its dependencies are shared depends on the
 * providers supplied. Three dependencies arrive through DelegateFactory, which lets cyclic
 * bindings be wired before their targets exist.
 */
package org.gallarel.android.sdk.internal.session.room;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.internal.SessionManager_Factory;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomEncryptorsStore_Factory;
import org.gallarel.android.sdk.internal.crypto.RoomKeyBundleSender_Factory;
import org.gallarel.android.sdk.internal.crypto.store.db.sql.SqlCryptoStore_Factory;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.session.call.MxCallFactory_Factory;
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.directory.DefaultDeleteRoomAliasTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask;
import org.gallarel.android.sdk.internal.session.room.create.CreateLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultKnockRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.joining.JoinRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultForgetRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask;
import org.gallarel.android.sdk.internal.session.room.mentions.MentionsFinder;
import org.gallarel.android.sdk.internal.session.room.mentions.MentionsFinder_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager;
import org.gallarel.android.sdk.internal.session.room.read.DefaultMarkAllRoomsReadTask;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.summary.DefaultSyncWatchedRoomSummariesTask;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater_Factory;
import org.gallarel.android.sdk.internal.session.room.timeline.FetchInvitedRoomPreviewTask;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor_Factory;
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncRemovedRoomsTask;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions;
import org.gallarel.android.sdk.internal.session.user.RealmUserStore_Factory;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateBreadcrumbsTask;

/**
 * Implements the raw dagger.internal.Provider, so get returns Object and any caller needing a
 * DefaultRoomService must cast the result.
 */
public final class DefaultRoomService_Factory implements Provider {
    /**
     * Every field is public final and assigned exactly once in the constructor; most are held as
     * plain javax.inject.Provider, so their get also returns Object and needs the casts in get
     * below.
     */
    public final javax.inject.Provider databaseProvider;
    /**
     * Supplies the CoroutineDispatcher handed to the service; like every other provider it is read
     * only inside get, once per built service.
     */
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider createRoomTaskProvider;
    public final javax.inject.Provider createLocalRoomTaskProvider;
    public final javax.inject.Provider deleteLocalRoomTaskProvider;
    public final javax.inject.Provider joinRoomTaskProvider;
    public final javax.inject.Provider knockRoomTaskProvider;
    public final javax.inject.Provider markAllRoomsReadTaskProvider;
    public final javax.inject.Provider updateBreadcrumbsTaskProvider;
    public final javax.inject.Provider roomIdByAliasTaskProvider;
    public final javax.inject.Provider deleteRoomAliasTaskProvider;
    public final javax.inject.Provider resolveRoomStateTaskProvider;
    public final javax.inject.Provider peekRoomTaskProvider;
    public final javax.inject.Provider peekedRoomManagerProvider;
    /**
     * Held as the Dagger internal Provider type rather than javax.inject.Provider; get still
     * yields Object and is cast to DefaultSyncRemovedRoomsTask.
     */
    public final Provider syncRemovedRoomsTaskProvider;
    /**
     * These fields keep the concrete generated factory types they were declared with; get only
     * calls their get method, so swapping in another factory type means changing both the field
     * and the matching constructor parameter.
     */
    public final MxCallFactory_Factory fetchInvitedRoomPreviewTaskProvider;
    public final RealmUserStore_Factory syncWatchedRoomSummariesTaskProvider;
    public final javax.inject.Provider roomGetterProvider;
    public final javax.inject.Provider roomSummaryDataSourceProvider;
    public final javax.inject.Provider roomChangeMembershipStateDataSourceProvider;
    public final DefaultGetPreviewUrlTask_Factory leaveRoomTaskProvider;
    public final PeekRoomSearchTask_Factory forgetRoomTaskProvider;
    public final javax.inject.Provider homeServerCapabilitiesServiceProvider;
    public final javax.inject.Provider roomSummaryUpdaterProvider;
    public final javax.inject.Provider slidingSyncRoomSubscriptionsProvider;
    public final javax.inject.Provider localEchoEventFactoryProvider;
    public final MentionsFinder_Factory mentionsFinderProvider;

    /**
     * Only stores its arguments; no provider is queried here, so dependencies that are not ready
     * yet, including DelegateFactory instances whose delegate is still unset, do not fail at this
     * point. Several parameters are typed as specific generated factories but stored into wider
     * javax.inject.Provider fields, which compiles because those factories implement that
     * interface.
     */
    public DefaultRoomService_Factory(javax.inject.Provider databaseProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider storesProvider, RoomKeyBundleSender_Factory createRoomTaskProvider, SqlRoomSummaryUpdater_Factory createLocalRoomTaskProvider, DecryptRoomEventUseCase_Factory deleteLocalRoomTaskProvider, RoomSummaryEventDecryptor_Factory joinRoomTaskProvider, PeekRoomSearchTask_Factory knockRoomTaskProvider, SyncTokenStore_Factory markAllRoomsReadTaskProvider, RoomEncryptorsStore_Factory updateBreadcrumbsTaskProvider, DecryptRoomEventUseCase_Factory roomIdByAliasTaskProvider, PeekRoomSearchTask_Factory deleteRoomAliasTaskProvider, PeekRoomSearchTask_Factory resolveRoomStateTaskProvider, SqlCryptoStore_Factory peekRoomTaskProvider, javax.inject.Provider peekedRoomManagerProvider, Provider syncRemovedRoomsTaskProvider, MxCallFactory_Factory fetchInvitedRoomPreviewTaskProvider, RealmUserStore_Factory syncWatchedRoomSummariesTaskProvider, DelegateFactory roomGetterProvider, javax.inject.Provider roomSummaryDataSourceProvider, javax.inject.Provider roomChangeMembershipStateDataSourceProvider, DefaultGetPreviewUrlTask_Factory leaveRoomTaskProvider, PeekRoomSearchTask_Factory forgetRoomTaskProvider, SessionManager_Factory homeServerCapabilitiesServiceProvider, DelegateFactory roomSummaryUpdaterProvider, javax.inject.Provider slidingSyncRoomSubscriptionsProvider, DelegateFactory localEchoEventFactoryProvider, MentionsFinder_Factory mentionsFinderProvider) {
        // Because every field is final, each one must be assigned in this constructor, and the
        // compiler rejects a constructor that leaves one out, so a new dependency needs a field, a
        // parameter and an assignment together.
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.createRoomTaskProvider = createRoomTaskProvider;
        this.createLocalRoomTaskProvider = createLocalRoomTaskProvider;
        this.deleteLocalRoomTaskProvider = deleteLocalRoomTaskProvider;
        this.joinRoomTaskProvider = joinRoomTaskProvider;
        this.knockRoomTaskProvider = knockRoomTaskProvider;
        this.markAllRoomsReadTaskProvider = markAllRoomsReadTaskProvider;
        this.updateBreadcrumbsTaskProvider = updateBreadcrumbsTaskProvider;
        this.roomIdByAliasTaskProvider = roomIdByAliasTaskProvider;
        this.deleteRoomAliasTaskProvider = deleteRoomAliasTaskProvider;
        this.resolveRoomStateTaskProvider = resolveRoomStateTaskProvider;
        this.peekRoomTaskProvider = peekRoomTaskProvider;
        this.peekedRoomManagerProvider = peekedRoomManagerProvider;
        this.syncRemovedRoomsTaskProvider = syncRemovedRoomsTaskProvider;
        this.fetchInvitedRoomPreviewTaskProvider = fetchInvitedRoomPreviewTaskProvider;
        this.syncWatchedRoomSummariesTaskProvider = syncWatchedRoomSummariesTaskProvider;
        // roomGetterProvider, roomSummaryUpdaterProvider and localEchoEventFactoryProvider are
        // DelegateFactory instances; Dagger's DelegateFactory throws IllegalStateException from
        // get if its delegate has not been set, so get on this factory must not run until the
        // graph has filled them in.
        this.roomGetterProvider = roomGetterProvider;
        this.roomSummaryDataSourceProvider = roomSummaryDataSourceProvider;
        this.roomChangeMembershipStateDataSourceProvider = roomChangeMembershipStateDataSourceProvider;
        this.leaveRoomTaskProvider = leaveRoomTaskProvider;
        this.forgetRoomTaskProvider = forgetRoomTaskProvider;
        this.homeServerCapabilitiesServiceProvider = homeServerCapabilitiesServiceProvider;
        this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
        this.slidingSyncRoomSubscriptionsProvider = slidingSyncRoomSubscriptionsProvider;
        this.localEchoEventFactoryProvider = localEchoEventFactoryProvider;
        this.mentionsFinderProvider = mentionsFinderProvider;
    }

    /**
     * Each call builds a fresh DefaultRoomService and calls get on all twenty-eight providers;
     * Java evaluates the arguments left to right, so the providers are queried in declaration
     * order, starting with databaseProvider and ending with mentionsFinderProvider.
     */
    @Override
    public final Object get() {
        // The casts are checked at run time: a provider that yields an object of another type
        // fails here with ClassCastException rather than at construction. The argument order has
        // to match the DefaultRoomService constructor exactly, so adding or moving a dependency
        // means moving its cast too, e.g. inserting a provider between storesProvider and
        // createRoomTaskProvider means inserting its cast at the fourth position here as well.
        return new DefaultRoomService((SessionSqlDatabaseImpl) this.databaseProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (SessionStores) this.storesProvider.get(), (CreateRoomTask) this.createRoomTaskProvider.get(), (CreateLocalRoomTask) this.createLocalRoomTaskProvider.get(), (DefaultDeleteLocalRoomTask) this.deleteLocalRoomTaskProvider.get(), (JoinRoomTask) this.joinRoomTaskProvider.get(), (DefaultKnockRoomTask) this.knockRoomTaskProvider.get(), (DefaultMarkAllRoomsReadTask) this.markAllRoomsReadTaskProvider.get(), (DefaultUpdateBreadcrumbsTask) this.updateBreadcrumbsTaskProvider.get(), (DefaultGetRoomIdByAliasTask) this.roomIdByAliasTaskProvider.get(), (DefaultDeleteRoomAliasTask) this.deleteRoomAliasTaskProvider.get(), (DefaultResolveRoomStateTask) this.resolveRoomStateTaskProvider.get(), (DefaultPeekRoomTask) this.peekRoomTaskProvider.get(), (PeekedRoomManager) this.peekedRoomManagerProvider.get(), (DefaultSyncRemovedRoomsTask) this.syncRemovedRoomsTaskProvider.get(), (FetchInvitedRoomPreviewTask) this.fetchInvitedRoomPreviewTaskProvider.get(), (DefaultSyncWatchedRoomSummariesTask) this.syncWatchedRoomSummariesTaskProvider.get(), (DefaultRoomGetter) this.roomGetterProvider.get(), (RoomSummaryDataSource) this.roomSummaryDataSourceProvider.get(), (RoomChangeMembershipStateDataSource) this.roomChangeMembershipStateDataSourceProvider.get(), (DefaultLeaveRoomTask) this.leaveRoomTaskProvider.get(), (DefaultForgetRoomTask) this.forgetRoomTaskProvider.get(), (DefaultHomeServerCapabilitiesService) this.homeServerCapabilitiesServiceProvider.get(), (SqlRoomSummaryUpdater) this.roomSummaryUpdaterProvider.get(), (SlidingSyncRoomSubscriptions) this.slidingSyncRoomSubscriptionsProvider.get(), (LocalEchoEventFactory) this.localEchoEventFactoryProvider.get(), (MentionsFinder) this.mentionsFinderProvider.get());
    }
}
