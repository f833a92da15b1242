/*
 * Builds objects for dependency injection. Each instance holds three providers and a classId.
 * get() constructs the class that classId selects, passing the three provided values in order,
 * each cast to that constructor's parameter type. Fourteen ids, 0 to 13, are mapped, and any other
 * id throws. Nothing built is kept, so each get() returns a new object.
 */
package org.gallarel.android.sdk.internal.session.user;

import dagger.internal.Provider;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory;
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultAddTagToRoomTask;
import org.gallarel.android.sdk.internal.session.room.tags.DefaultDeleteTagFromRoomTask;
import org.gallarel.android.sdk.internal.session.room.typing.DefaultSendTypingTask;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.session.search.index.LocalEventSearchTask;
import org.gallarel.android.sdk.internal.session.sync.handler.ShieldSummaryUpdater;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper;
import org.gallarel.android.sdk.internal.session.room.summary.DefaultSyncWatchedRoomSummariesTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultSaveBreadcrumbsTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.util.Normalizer;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

/**
 * One factory class for the session graph's bindings that take three providers; classId picks
 * what get() builds from them.
 */
public final class RealmUserStore_Factory implements Provider {
    /**
     * classId is fixed at construction and selects the branch of get().
     */
    public final int classId;
    /**
     * provider1, provider2 and provider3 become the constructor's first, second and third
     * arguments. Their values must fit the types the chosen classId casts to, or get() throws
     * ClassCastException.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;

    /**
     * Nothing is checked here; a wrong id or provider shows up only when get() runs.
     */
    public RealmUserStore_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    @Override
    public Object get() {
        switch (this.classId) {
            case 0:
                // Ids 0, 2, 10, 11 and 13 all take database, dispatcher and stores in that order.
                return new RealmUserStore((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 1:
                return new org.gallarel.android.sdk.internal.session.room.relation.EventEditor((org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine) this.provider1.get(), (org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory) this.provider2.get(), (org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository) this.provider3.get());
            case 2:
                return new StateEventDataSource((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 3:
                // Besides the three provided values, this id creates a new Normalizer and
                // DefaultClock on each call instead of taking them from providers.
                return new DefaultSyncWatchedRoomSummariesTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get(), new Normalizer(), new DefaultClock());
            case 4:
                // Ids 4, 5 and 6 share one argument order: RoomAPI, then a String, then the error
                // handler.
                return new DefaultAddTagToRoomTask((RoomAPI) this.provider1.get(), (String) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 5:
                return new DefaultDeleteTagFromRoomTask((RoomAPI) this.provider1.get(), (String) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 6:
                return new DefaultSendTypingTask((RoomAPI) this.provider1.get(), (String) this.provider2.get(), (GlobalErrorHandler) this.provider3.get());
            case 7:
                // This id takes a File, a String and a driver factory instead of the database
                // trio.
                return new EventIndexStore((File) this.provider1.get(), (String) this.provider2.get(), (FrameworkSqlDriverFactory) this.provider3.get());
            case 8:
                // The EventIndexStore is whatever provider1 yields; this branch does not build
                // one.
                return new LocalEventSearchTask((EventIndexStore) this.provider1.get(), (EventIndexer) this.provider2.get(), (SessionStores) this.provider3.get());
            case 9:
                // Here the String comes first, while ids 4 to 6 take theirs second.
                return new ShieldSummaryUpdater((String) this.provider1.get(), (WorkManagerTaskScheduler) this.provider2.get(), (UpdateTrustWorkerDataRepository) this.provider3.get());
            case 10:
                return new UserDataSource((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 11:
                return new DefaultSaveBreadcrumbsTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            case 12:
                // The third argument is an AccountDataMapper, not the stores.
                return new UserAccountDataDataSource((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (AccountDataMapper) this.provider3.get());
            case 13:
                return new org.gallarel.android.sdk.internal.session.widgets.token.ScalarTokenStore((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get());
            default:
                // An id outside 0 to 13 fails at get() time, and the message includes the id.
                throw new IllegalStateException("RealmUserStore_Factory has no binding " + this.classId);
        }
    }
}
