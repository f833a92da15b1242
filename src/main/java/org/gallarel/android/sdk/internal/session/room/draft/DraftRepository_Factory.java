/*
 * A single Provider class that serves many session graph bindings. Each binding gets its own
 * instance holding four providers and a classId. get() switches on the classId, reads each
 * provider and casts the result to the matching constructor parameter. The provider order must
 * therefore follow the constructor's parameter order, or get() fails with a ClassCastException.
 */
package org.gallarel.android.sdk.internal.session.room.draft;

import org.gallarel.android.sdk.internal.crypto.verification.VerificationTransportLayer;
import dagger.internal.DoubleCheck;
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask;
import org.gallarel.android.sdk.internal.session.directory.DefaultAddRoomAliasTask;
import org.gallarel.android.sdk.internal.session.directory.DirectoryAPI;
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker;
import org.gallarel.android.sdk.internal.session.room.membership.joining.JoinRoomTask;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource;
import org.gallarel.android.sdk.internal.session.space.DefaultJoinSpaceTask;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.crypto.EventDecryptor;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.event.DefaultFilterAndStoreEventsTask;
import org.gallarel.android.sdk.internal.session.room.read.ReadReceiptQueue;
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier;
import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomFromLocalRoomTask;
import org.gallarel.android.sdk.internal.session.room.prune.RedactionEventProcessor;
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineRedactionSignal;
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionUpgradeTask;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;

/**
 * One factory class for the session graph's bindings that take four providers; classId picks what
 * get() builds: 0 the draft repository, 5 the redaction processor, 6 the read receipt queue, 7 the
 * edit history task, 8 the send state task, 9 the room upgrade task, 11 the ignored users applier.
 * The other ids are built by the session graph's own helpers once they exist.
 */
public final class DraftRepository_Factory implements Provider {
    /**
     * Picks which object get() builds; ids 0 to 11 are handled.
     */
    public final int classId;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;

    /**
     * The classId comes last, after the four providers.
     */
    public DraftRepository_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    /**
     * Each call reads the providers and builds a new object; nothing here keeps it.
     */
    @Override
    public Object get() {
        switch (this.classId) {
            // Builds the draft repository from the database, dispatcher, stores and preview
            // invalidation.
            case 0:
                return new DraftRepository((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get(), (RoomSummaryPreviewInvalidation) this.provider4.get());
            case 1:
                // Case 1 wraps providers 2 and 3 in DoubleCheck.lazy, so they are resolved at
                // first use rather than here. Provider 4 is read now.
                return new VerificationTransportLayer((String) this.provider1.get(), DoubleCheck.lazy(this.provider2), DoubleCheck.lazy(this.provider3), (DefaultSendToDeviceTask) this.provider4.get());
            case 2:
                // Case 2 builds the task that binds three pids, from the profile API, identity
                // store, identity token provider and error handler.
                return new org.gallarel.android.sdk.internal.session.identity.DefaultBindThreePidsTask((org.gallarel.android.sdk.internal.session.profile.ProfileAPI) this.provider1.get(), (org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore) this.provider2.get(), (org.gallarel.android.sdk.internal.session.identity.IdentityAccessTokenProvider) this.provider3.get(), (GlobalErrorHandler) this.provider4.get());
            case 3:
                // Case 3 builds the add room alias task.
                return new DefaultAddRoomAliasTask((String) this.provider1.get(), (DirectoryAPI) this.provider2.get(), (RoomAliasAvailabilityChecker) this.provider3.get(), (GlobalErrorHandler) this.provider4.get());
            case 4:
                // Case 4 builds the task that filters and stores events, which takes the event
                // decryptor.
                return new DefaultFilterAndStoreEventsTask((SessionSqlDatabaseImpl) this.provider1.get(), (CoroutineDispatcher) this.provider2.get(), (SessionStores) this.provider3.get(), (EventDecryptor) this.provider4.get());
            case 5:
                return new RedactionEventProcessor((SqlRoomSummaryUpdater) this.provider1.get(), (EventIndexer) this.provider2.get(), (RoomSummaryPreviewInvalidation) this.provider3.get(), (TimelineRedactionSignal) this.provider4.get());
            case 6:
                return new ReadReceiptQueue((SharedPreferencesKeyValueStoreFactory) this.provider1.get(), (String) this.provider2.get(), (RoomAPI) this.provider3.get(), (GlobalErrorHandler) this.provider4.get());
            case 7:
                return new org.gallarel.android.sdk.internal.session.room.relation.DefaultFetchEditHistoryTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(), (org.gallarel.android.sdk.internal.crypto.CryptoSessionInfoProvider) this.provider3.get(), (org.gallarel.android.sdk.internal.session.room.timeline.SqlTimelineEventDataSource) this.provider4.get());
            case 8:
                // Case 8 builds the send state task. Its third provider gives
                // CreateRoomFromLocalRoomTask.
                return new DefaultSendStateTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(), (CreateRoomFromLocalRoomTask) this.provider3.get(), (CryptoService) this.provider4.get());
            case 9:
                return new DefaultRoomVersionUpgradeTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(), (SessionSqlDatabaseImpl) this.provider3.get(), (CoroutineDispatcher) this.provider4.get());
            case 10:
                // Case 10 builds the join space task from the join room task, database, dispatcher
                // and summary data source.
                return new DefaultJoinSpaceTask((JoinRoomTask) this.provider1.get(), (SessionSqlDatabaseImpl) this.provider2.get(), (CoroutineDispatcher) this.provider3.get(), (RoomSummaryDataSource) this.provider4.get());
            case 11:
                // Case 11 builds the ignored users applier; its first provider gives a String.
                return new IgnoredUsersApplier((String) this.provider1.get(), (SqlRoomSummaryUpdater) this.provider2.get(), (ReactionSummaryRefresher) this.provider3.get(), (LightweightSettingsStorage) this.provider4.get());
            default:
                // Any id outside 0 to 11 fails here on each call to get(), not when the factory is
                // made.
                throw new IllegalStateException("DraftRepository_Factory has no binding " + this.classId);
        }
    }
}
