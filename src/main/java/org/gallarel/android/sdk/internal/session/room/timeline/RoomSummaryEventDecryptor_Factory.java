/*
 * Builds one of three session objects on demand for the dependency graph, with classId choosing
 * which constructor to call and which type each of the ten stored providers is cast to. The field
 * names describe only the first case. The other two cases read the same fields by position, so the
 * provider passed in each slot must match the cast used for that classId. Every get() pulls values
 * from the providers again and returns a new instance. The only exceptions are the two
 * dependencies wrapped lazily.
 */
package org.gallarel.android.sdk.internal.session.room.timeline;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultJoinRoomTask;
import org.gallarel.android.sdk.internal.session.room.read.DefaultSetReadMarkersTask;
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer;
import org.gallarel.android.sdk.internal.session.sync.handler.SqlUserAccountDataSyncHandler;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

public final class RoomSummaryEventDecryptor_Factory implements Provider {
  // Selects which object get() builds: 0 = RoomSummaryEventDecryptor, 1 = DefaultJoinRoomTask,
  // otherwise SqlUserAccountDataSyncHandler.
  public final int classId;

  /**
   * First slot: cast to the SQL database in case 0, to the room API in case 1 and to the session
   * stores otherwise.
   */
  public final javax.inject.Provider databaseProvider;

  /**
   * Second slot: the coroutine dispatcher in case 0, the read-marker task in case 1 and the avatar
   * resolver otherwise.
   */
  public final javax.inject.Provider dispatcherProvider;

  /**
   * Third slot: the session stores in case 0, the database in case 1 and the display-name resolver
   * otherwise.
   */
  public final javax.inject.Provider storesProvider;

  /**
   * Fourth slot: the Matrix dispatchers in case 0, a plain coroutine dispatcher in case 1 and the
   * user id string otherwise.
   */
  public final javax.inject.Provider coroutineDispatchersProvider;

  /**
   * Fifth slot: the crypto coroutine scope in case 0, the session stores in case 1 and the
   * direct-chats helper otherwise.
   */
  public final javax.inject.Provider cryptoCoroutineScopeProvider;

  /**
   * Sixth slot: wrapped lazily as the crypto service in case 0, read eagerly as Matrix dispatchers
   * in case 1, and the account-data update task otherwise.
   */
  public final javax.inject.Provider cryptoServiceProvider;

  /**
   * Seventh slot: preview invalidation in case 0, the membership-state data source in case 1 and
   * the ignored-users updater otherwise.
   */
  public final javax.inject.Provider previewInvalidationProvider;

  /**
   * Eighth slot: the event indexer in case 0, the global error handler in case 1 and the
   * ignored-users applier otherwise.
   */
  public final javax.inject.Provider eventIndexerProvider;

  /**
   * Ninth slot: the decryption signal in case 0, the crypto service in case 1 and the profile
   * overrides updater otherwise.
   */
  public final javax.inject.Provider decryptionSignalProvider;

  /**
   * Tenth slot: wrapped lazily as the room summary updater in case 0, the coroutine scope in case
   * 1 and the direct rooms cache otherwise.
   */
  public final javax.inject.Provider roomSummaryUpdaterProvider;

  public RoomSummaryEventDecryptor_Factory(javax.inject.Provider databaseProvider,
      javax.inject.Provider dispatcherProvider, javax.inject.Provider storesProvider,
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider cryptoCoroutineScopeProvider,
      Provider cryptoServiceProvider,
      javax.inject.Provider previewInvalidationProvider,
      javax.inject.Provider eventIndexerProvider,
      javax.inject.Provider decryptionSignalProvider,
      javax.inject.Provider roomSummaryUpdaterProvider, int classId) {
    // No provider is queried here; each one is first read inside get().
    this.classId = classId;
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storesProvider = storesProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.cryptoCoroutineScopeProvider = cryptoCoroutineScopeProvider;
    this.cryptoServiceProvider = cryptoServiceProvider;
    this.previewInvalidationProvider = previewInvalidationProvider;
    this.eventIndexerProvider = eventIndexerProvider;
    this.decryptionSignalProvider = decryptionSignalProvider;
    this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        {
          SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) databaseProvider.get();
          CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
          SessionStores stores = (SessionStores) storesProvider.get();
          MatrixCoroutineDispatchers coroutineDispatchers = (MatrixCoroutineDispatchers) coroutineDispatchersProvider.get();
          CoroutineScope cryptoCoroutineScope = (CoroutineScope) cryptoCoroutineScopeProvider.get();
          // DoubleCheck.lazy waits to call the provider until the Lazy is first read, then keeps
          // that single instance. So the crypto service is not resolved while this decryptor is
          // being constructed.
          Lazy cryptoService = DoubleCheck.lazy(cryptoServiceProvider);
          RoomSummaryPreviewInvalidation previewInvalidation = (RoomSummaryPreviewInvalidation) previewInvalidationProvider.get();
          DecryptedEventIndexer eventIndexer = (DecryptedEventIndexer) eventIndexerProvider.get();
          TimelineDecryptionSignal decryptionSignal = (TimelineDecryptionSignal) decryptionSignalProvider.get();
          // The summary updater is wrapped the same way, so it is resolved on first use and then
          // reused by this decryptor.
          Lazy roomSummaryUpdater = DoubleCheck.lazy(roomSummaryUpdaterProvider);
          return new RoomSummaryEventDecryptor(database, dispatcher, stores, coroutineDispatchers, cryptoCoroutineScope, cryptoService, previewInvalidation, eventIndexer, decryptionSignal, roomSummaryUpdater);
        }
      case 1:
        {
          RoomAPI roomAPI = (RoomAPI) databaseProvider.get();
          DefaultSetReadMarkersTask setReadMarkersTask = (DefaultSetReadMarkersTask) dispatcherProvider.get();
          SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) storesProvider.get();
          CoroutineDispatcher dispatcher = (CoroutineDispatcher) coroutineDispatchersProvider.get();
          SessionStores stores = (SessionStores) cryptoCoroutineScopeProvider.get();
          MatrixCoroutineDispatchers coroutineDispatchers = (MatrixCoroutineDispatchers) cryptoServiceProvider.get();
          RoomChangeMembershipStateDataSource membershipStateDataSource = (RoomChangeMembershipStateDataSource) previewInvalidationProvider.get();
          GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler) eventIndexerProvider.get();
          // The clock is created here rather than taken from a provider, so each join task gets
          // its own DefaultClock.
          DefaultClock clock = new DefaultClock();
          CryptoService cryptoService = (CryptoService) decryptionSignalProvider.get();
          CoroutineScope coroutineScope = (CoroutineScope) roomSummaryUpdaterProvider.get();
          return new DefaultJoinRoomTask(roomAPI, setReadMarkersTask, database, dispatcher, stores, coroutineDispatchers, membershipStateDataSource, globalErrorHandler, clock, cryptoService, coroutineScope);
        }
      // Covers every classId other than 0 and 1 (the graph's is 2).
      case 2:
      default:
        {
          SessionStores stores = (SessionStores) databaseProvider.get();
          SqlRoomAvatarResolver avatarResolver = (SqlRoomAvatarResolver) dispatcherProvider.get();
          SqlRoomDisplayNameResolver displayNameResolver = (SqlRoomDisplayNameResolver) storesProvider.get();
          // In this branch the fourth slot carries the user id as a plain String. A provider of
          // any other type fails this cast with a ClassCastException.
          String userId = (String) coroutineDispatchersProvider.get();
          DirectChatsHelper directChatsHelper = (DirectChatsHelper) cryptoCoroutineScopeProvider.get();
          DefaultUpdateUserAccountDataTask updateUserAccountDataTask = (DefaultUpdateUserAccountDataTask) cryptoServiceProvider.get();
          IgnoredUsersUpdater ignoredUsersUpdater = (IgnoredUsersUpdater) previewInvalidationProvider.get();
          IgnoredUsersApplier ignoredUsersApplier = (IgnoredUsersApplier) eventIndexerProvider.get();
          ProfileOverridesUpdater profileOverridesUpdater = (ProfileOverridesUpdater) decryptionSignalProvider.get();
          DirectRoomsCache directRoomsCache = (DirectRoomsCache) roomSummaryUpdaterProvider.get();
          return new SqlUserAccountDataSyncHandler(stores, avatarResolver, displayNameResolver, userId, directChatsHelper, updateUserAccountDataTask, ignoredUsersUpdater, ignoredUsersApplier, profileOverridesUpdater, directRoomsCache);
        }
    }
  }
}
