/*
 * One Provider class that can build any of three objects, chosen by the classId its constructor
 * sets. The three constructors differ only in parameter types, so the static types of the
 * arguments decide the mode. The seven provider slots are shared between modes, and each slot
 * supplies a different dependency depending on the mode. Each get() call fetches the dependencies
 * at that moment and returns a new instance.
 */
package org.gallarel.android.sdk.internal.session.room.mentions;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase_Factory;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.filter.DefaultFilterRepository;
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekLiveEventsTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomInitialSyncTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomMembersTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomMessagesTask;
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomUploadsTask;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultFetchTokenAndPaginateTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask_Factory;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;

public final class MentionsFinder_Factory
  implements Provider
{
  // Selects what get() builds: 0 MentionsFinder, 1 PeekedRoomManager, 2 DefaultFetchTokenAndPaginateTask
  public final int classId;
  /**
   * The slot names fit mode 0. In the other modes the same slots carry other dependencies, for
   * example this one supplies RoomAPI in mode 2, so get() is the reference for each mapping.
   */
  public final javax.inject.Provider userIdProvider;
  public final javax.inject.Provider dispatcherProvider;
  public final javax.inject.Provider storesProvider;
  public final javax.inject.Provider indexStoreProvider;
  public final javax.inject.Provider pushRulesApiProvider;
  /**
   * Unlike the other slots this is a dagger.internal.Provider. Mode 0 casts it to
   * javax.inject.Provider, so the object stored here must also implement that interface.
   */
  public final Provider eventIndexServiceProvider;
  public final javax.inject.Provider globalErrorReceiverProvider;
  
  /**
   * Mode 1 constructor. The last two parameters are stored in globalErrorReceiverProvider and
   * eventIndexServiceProvider, which supply the members task and the uploads task in get().
   */
  public MentionsFinder_Factory(javax.inject.Provider userIdProvider, DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider dispatcherProvider, PeekRoomSearchTask_Factory storesProvider, PeekRoomSearchTask_Factory indexStoreProvider, PeekRoomSearchTask_Factory pushRulesApiProvider, PeekRoomSearchTask_Factory globalErrorReceiverProvider, PeekRoomSearchTask_Factory eventIndexServiceProvider)
  {
    classId = 1;
    this.userIdProvider = userIdProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storesProvider = storesProvider;
    this.indexStoreProvider = indexStoreProvider;
    this.pushRulesApiProvider = pushRulesApiProvider;
    this.globalErrorReceiverProvider = globalErrorReceiverProvider;
    this.eventIndexServiceProvider = eventIndexServiceProvider;
  }
  
  public final Object get()
  {
    // Any classId other than 0 or 1 falls to default, which builds the mode 2 task.
    switch (classId)
    {
    case 0: 
    {
      String userId = (String)userIdProvider.get();
      CoroutineDispatcher dispatcher = (CoroutineDispatcher)dispatcherProvider.get();
      SessionStores stores = (SessionStores)storesProvider.get();
      EventIndexStore indexStore = (EventIndexStore)indexStoreProvider.get();
      // DoubleCheck.lazy defers the event index service until the Lazy is first read and then
      // keeps that instance. The other six dependencies are fetched right away.
      Lazy eventIndexService = DoubleCheck.lazy((javax.inject.Provider)eventIndexServiceProvider);
      PushRulesApi pushRulesApi = (PushRulesApi)pushRulesApiProvider.get();
      GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler)globalErrorReceiverProvider.get();
      return new MentionsFinder(userId, dispatcher, stores, indexStore, eventIndexService, pushRulesApi, globalErrorHandler);
    }
    case 1: 
    {
      // Mode 1 reads the slots as dispatchers, initial sync, live events, messages, members and
      // uploads, in that order. The mode 1 constructor only sets classId to 1, so this branch runs
      // only for instances built through it.
      String userId = (String)userIdProvider.get();
      MatrixCoroutineDispatchers dispatchers = (MatrixCoroutineDispatchers)dispatcherProvider.get();
      DefaultPeekRoomInitialSyncTask initialSyncTask = (DefaultPeekRoomInitialSyncTask)storesProvider.get();
      DefaultPeekLiveEventsTask liveEventsTask = (DefaultPeekLiveEventsTask)indexStoreProvider.get();
      DefaultPeekRoomMessagesTask messagesTask = (DefaultPeekRoomMessagesTask)pushRulesApiProvider.get();
      DefaultPeekRoomMembersTask membersTask = (DefaultPeekRoomMembersTask)globalErrorReceiverProvider.get();
      DefaultPeekRoomUploadsTask uploadsTask = (DefaultPeekRoomUploadsTask)eventIndexServiceProvider.get();
      return new PeekedRoomManager(userId, dispatchers, initialSyncTask, liveEventsTask, messagesTask, membersTask, uploadsTask);
    }
    default: 
    {
      // Mode 2 reads userIdProvider as RoomAPI, dispatcherProvider as the database, storesProvider
      // as the dispatcher, indexStoreProvider as the stores, pushRulesApiProvider as the filter
      // repository and eventIndexServiceProvider as the pagination task.
      RoomAPI roomAPI = (RoomAPI)userIdProvider.get();
      SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl)dispatcherProvider.get();
      CoroutineDispatcher dispatcher = (CoroutineDispatcher)storesProvider.get();
      SessionStores stores = (SessionStores)indexStoreProvider.get();
      DefaultFilterRepository filterRepository = (DefaultFilterRepository)pushRulesApiProvider.get();
      DefaultPaginationTask paginationTask = (DefaultPaginationTask)eventIndexServiceProvider.get();
      GlobalErrorHandler globalErrorHandler = (GlobalErrorHandler)globalErrorReceiverProvider.get();
      return new DefaultFetchTokenAndPaginateTask(roomAPI, database, dispatcher, stores, filterRepository, paginationTask, globalErrorHandler);
    }
    }
  }
  
  /**
   * Mode 2 constructor. The DecryptRoomEventUseCase_Factory argument fills the slot that get()
   * reads as DefaultFilterRepository, and the DefaultPaginationTask_Factory argument fills the
   * pagination-task slot.
   */
  public MentionsFinder_Factory(javax.inject.Provider userIdProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider storesProvider, javax.inject.Provider indexStoreProvider, DecryptRoomEventUseCase_Factory pushRulesApiProvider, DefaultPaginationTask_Factory eventIndexServiceProvider, javax.inject.Provider globalErrorReceiverProvider)
  {
    classId = 2;
    this.userIdProvider = userIdProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storesProvider = storesProvider;
    this.indexStoreProvider = indexStoreProvider;
    this.pushRulesApiProvider = pushRulesApiProvider;
    this.eventIndexServiceProvider = eventIndexServiceProvider;
    this.globalErrorReceiverProvider = globalErrorReceiverProvider;
  }
  
  /**
   * Mode 0 constructor. The fifth argument fills the event-index slot that get() wraps lazily, and
   * the sixth fills the push-rules slot, so the parameter order swaps those two compared with the
   * field order.
   */
  public MentionsFinder_Factory(javax.inject.Provider userIdProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider storesProvider, javax.inject.Provider indexStoreProvider, PeekRoomSearchTask_Factory eventIndexServiceProvider, SyncTokenStore_Factory pushRulesApiProvider, javax.inject.Provider globalErrorReceiverProvider)
  {
    classId = 0;
    this.userIdProvider = userIdProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storesProvider = storesProvider;
    this.indexStoreProvider = indexStoreProvider;
    this.eventIndexServiceProvider = eventIndexServiceProvider;
    this.pushRulesApiProvider = pushRulesApiProvider;
    this.globalErrorReceiverProvider = globalErrorReceiverProvider;
  }
}
