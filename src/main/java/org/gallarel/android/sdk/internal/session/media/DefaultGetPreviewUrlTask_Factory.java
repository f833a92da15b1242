/*
 * Dagger provider that builds one of ten different objects from five provider slots, chosen by the
 * classId given at construction. The field names fit only case 0. Every other case reads the same
 * slots in the same positional order but casts each result to whatever its constructor needs, so
 * the type each slot must hold depends on the classId the factory was created with. Each get call
 * resolves the needed providers again and returns a fresh instance. Case 8 is the exception for
 * its fifth slot, which it passes on as a lazy value.
 */
package org.gallarel.android.sdk.internal.session.media;

import org.gallarel.android.sdk.internal.session.profile.DefaultAddThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.DefaultFinalizeAddingThreePidTask;
import org.gallarel.android.sdk.internal.session.profile.PendingThreePidMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.internal.crypto.EventDecryptor;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider;
import org.gallarel.android.sdk.internal.session.identity.EnsureIdentityTokenTask;
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore;
import org.gallarel.android.sdk.internal.session.profile.DefaultRefreshUserThreePidsTask;
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultProcessEventForPushTask;
import org.gallarel.android.sdk.internal.session.pushrules.DefaultPushRuleService;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomTask;
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomFromLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask;
import org.gallarel.android.sdk.internal.session.room.membership.threepid.DefaultInviteThreePidTask;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.room.timeline.SqlTimelineEventDataSource;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;
import org.gallarel.android.sdk.internal.session.widgets.DefaultCreateWidgetTask;

public final class DefaultGetPreviewUrlTask_Factory implements Provider {
    /**
     * Valid values run from 0 to 9. Any other value makes get() throw an IllegalStateException,
     * but only when get() is called, not at construction.
     */
    public final int classId;

    /**
     * First slot: the media API provider for case 0, but a profile API, push rule service,
     * database or room API for other cases.
     */
    public final javax.inject.Provider mediaAPIProvider;
    /**
     * Second slot: the global error handler for case 0; other cases read a database, a push rule
     * finder or a dispatcher from it.
     */
    public final javax.inject.Provider globalErrorReceiverProvider;
    /**
     * Third slot: the database for case 0; other cases use it for a dispatcher, a String, stores,
     * a state event source, an identity store or a room API.
     */
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    /**
     * Fifth slot: the stores for case 0. Case 8 wraps this provider itself instead of calling
     * get() on it.
     */
    public final javax.inject.Provider storesProvider;

    public DefaultGetPreviewUrlTask_Factory(
        javax.inject.Provider provider,
        javax.inject.Provider provider2,
        javax.inject.Provider provider3,
        javax.inject.Provider provider4,
        javax.inject.Provider provider5, int i) {
        // classId is fixed at construction and selects the case in get().
        this.classId = i;

        this.mediaAPIProvider = provider;
        this.globalErrorReceiverProvider = provider2;
        this.databaseProvider = provider3;
        this.dispatcherProvider = provider4;
        this.storesProvider = provider5;
    }

    @Override
    public final Object get() {
        // The casts below must match the providers supplied for this classId; if they do not, a
        // ClassCastException surfaces only when get() runs.
        switch (this.classId) {
            case 0:
                return new DefaultGetPreviewUrlTask((MediaAPIProvider) this.mediaAPIProvider.get(), (GlobalErrorHandler) this.globalErrorReceiverProvider.get(), (SessionSqlDatabaseImpl) this.databaseProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (SessionStores) this.storesProvider.get());
            case 1:
                // The mapper is made here for each task.
                return new DefaultAddThreePidTask((ProfileAPI) this.mediaAPIProvider.get(), (SessionSqlDatabaseImpl) this.globalErrorReceiverProvider.get(),
                        (CoroutineDispatcher) this.databaseProvider.get(), (SessionStores) this.dispatcherProvider.get(), new PendingThreePidMapper(),
                        (GlobalErrorHandler) this.storesProvider.get());
            case 2:
                // Takes its slots in the same order and with the same types as case 1.
                return new DefaultFinalizeAddingThreePidTask((ProfileAPI) this.mediaAPIProvider.get(), (SessionSqlDatabaseImpl) this.globalErrorReceiverProvider.get(),
                        (CoroutineDispatcher) this.databaseProvider.get(), (SessionStores) this.dispatcherProvider.get(), new PendingThreePidMapper(),
                        (GlobalErrorHandler) this.storesProvider.get());
            case 3:
                // The first two slots are read into locals before the call. This keeps the
                // providers resolved in slot order, first to fifth, even though the constructor
                // wants the dispatcher first and the profile API last.
                ProfileAPI profileAPI = (ProfileAPI) this.mediaAPIProvider.get();
                SessionSqlDatabaseImpl database = (SessionSqlDatabaseImpl) this.globalErrorReceiverProvider.get();
                return new DefaultRefreshUserThreePidsTask((CoroutineDispatcher) this.databaseProvider.get(), database, (SessionStores) this.dispatcherProvider.get(), (GlobalErrorHandler) this.storesProvider.get(), profileAPI);
            case 4:
                // Here the third slot yields a plain String and the fourth a decryptor, not the
                // database and dispatcher that case 0 expects in those positions.
                return new DefaultProcessEventForPushTask((DefaultPushRuleService) this.mediaAPIProvider.get(), (PushRuleFinder) this.globalErrorReceiverProvider.get(), (String) this.databaseProvider.get(), (EventDecryptor) this.dispatcherProvider.get(), (UserDataSource) this.storesProvider.get());
            case 5:
                return new DefaultCreateRoomFromLocalRoomTask((SessionSqlDatabaseImpl) this.mediaAPIProvider.get(), (CoroutineDispatcher) this.globalErrorReceiverProvider.get(), (SessionStores) this.databaseProvider.get(), (CreateRoomTask) this.dispatcherProvider.get(), (RoomSummaryDataSource) this.storesProvider.get());
            case 6:
                return new DefaultLeaveRoomTask(
                        (RoomAPI) this.mediaAPIProvider.get(),
                        (GlobalErrorHandler) this.globalErrorReceiverProvider.get(),
                        (StateEventDataSource) this.databaseProvider.get(),
                        (RoomSummaryDataSource) this.dispatcherProvider.get(),
                        (RoomChangeMembershipStateDataSource) this.storesProvider.get());
            case 7:
                return new DefaultInviteThreePidTask((RoomAPI) this.mediaAPIProvider.get(), (GlobalErrorHandler) this.globalErrorReceiverProvider.get(), (SqlIdentityStore) this.databaseProvider.get(), (EnsureIdentityTokenTask) this.dispatcherProvider.get(), (AccessTokenProvider) this.storesProvider.get());
            case 8:
                // DoubleCheck.lazy defers the fifth provider's get() until the data source first
                // asks for it, then reuses that one result. Building this case therefore does not
                // resolve that dependency.
                return new SqlTimelineEventDataSource(
                        (SessionSqlDatabaseImpl) this.mediaAPIProvider.get(),
                        (CoroutineDispatcher) this.globalErrorReceiverProvider.get(),
                        (SessionStores) this.databaseProvider.get(),
                        (TimelineEventMapper) this.dispatcherProvider.get(),
                        DoubleCheck.lazy(this.storesProvider));
            case 9:
                // Here the fourth slot supplies a String and the third carries the room API.
                return new DefaultCreateWidgetTask((SessionSqlDatabaseImpl) this.mediaAPIProvider.get(), (CoroutineDispatcher) this.globalErrorReceiverProvider.get(), (RoomAPI) this.databaseProvider.get(), (String) this.dispatcherProvider.get(), (GlobalErrorHandler) this.storesProvider.get());
            default:
                // Reached for any classId outside 0 to 9; the message includes the id that was
                // given.
                throw new IllegalStateException("DefaultGetPreviewUrlTask_Factory has no binding " + this.classId);
        }
    }
}
