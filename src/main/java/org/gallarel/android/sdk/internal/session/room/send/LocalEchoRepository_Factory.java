/*
 * Supplies one of two objects from a single provider class, chosen by which constructor built it:
 * the first builds a LocalEchoRepository, the second a TimelineEventDecryptor. Both variants fill
 * the same eight provider fields, so the field names describe only the LocalEchoRepository case,
 * and the decryptor reads the same slots as different dependencies. Each get() call resolves its
 * providers afresh and constructs a new instance; this class caches nothing itself.
 */
package org.gallarel.android.sdk.internal.session.room.send;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.session.crypto.CryptoService;
import org.gallarel.android.sdk.internal.database.mapper.TimelineEventMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineEventDecryptor;
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput;
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;

public final class LocalEchoRepository_Factory implements Provider {
    // Selects what get() builds: 0 for LocalEchoRepository, otherwise TimelineEventDecryptor.
    public final int classId;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider dispatcherProvider;
    /**
     * In the decryptor case this slot yields a CryptoService, timelineInputProvider yields a
     * RoomSummaryPreviewInvalidation, timelineEventMapperProvider an EventIndexer and
     * sendOutcomeTrackerProvider a TimelineDecryptionSignal, so the casts in get() hold only for
     * the constructor that filled the slots.
     */
    public final javax.inject.Provider roomSummaryUpdaterProvider;
    public final Provider sendOutcomeTrackerProvider;
    public final javax.inject.Provider sessionDbPriorityProvider;
    public final javax.inject.Provider storesProvider;
    public final javax.inject.Provider timelineEventMapperProvider;
    public final javax.inject.Provider timelineInputProvider;

    /**
     * Sets classId to 0; the two overloads differ only in the types and order of their last two
     * parameters, which is how a call's argument types pick the LocalEchoRepository variant.
     */
    public LocalEchoRepository_Factory(final javax.inject.Provider databaseProvider, final javax.inject.Provider dispatcherProvider, final javax.inject.Provider storesProvider, final DelegateFactory roomSummaryUpdaterProvider, final javax.inject.Provider timelineInputProvider, final javax.inject.Provider timelineEventMapperProvider, final javax.inject.Provider sessionDbPriorityProvider, final Provider sendOutcomeTrackerProvider) {
        this.classId = 0;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
        this.timelineInputProvider = timelineInputProvider;
        this.timelineEventMapperProvider = timelineEventMapperProvider;
        this.sessionDbPriorityProvider = sessionDbPriorityProvider;
        this.sendOutcomeTrackerProvider = sendOutcomeTrackerProvider;
    }

    /**
     * Sets classId to 1; the DelegateFactory in the last position is stored as
     * sessionDbPriorityProvider, and get() only reaches it through a lazy wrapper.
     */
    public LocalEchoRepository_Factory(final javax.inject.Provider databaseProvider, final javax.inject.Provider dispatcherProvider, final javax.inject.Provider storesProvider, final DelegateFactory roomSummaryUpdaterProvider, final javax.inject.Provider timelineInputProvider, final javax.inject.Provider timelineEventMapperProvider, final Provider sendOutcomeTrackerProvider, final DelegateFactory sessionDbPriorityProvider) {
        this.classId = 1;
        this.databaseProvider = databaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storesProvider = storesProvider;
        this.roomSummaryUpdaterProvider = roomSummaryUpdaterProvider;
        this.timelineInputProvider = timelineInputProvider;
        this.timelineEventMapperProvider = timelineEventMapperProvider;
        this.sendOutcomeTrackerProvider = sendOutcomeTrackerProvider;
        this.sessionDbPriorityProvider = sessionDbPriorityProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.classId) {
            case 0:
                // A fresh DefaultClock is created for each repository rather than taken from a
                // provider, and every dependency is resolved at this call, so each get() yields an
                // independent repository.
                return new LocalEchoRepository((SessionSqlDatabaseImpl) this.databaseProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (SessionStores) this.storesProvider.get(), (SqlRoomSummaryUpdater) this.roomSummaryUpdaterProvider.get(), (TimelineInput) this.timelineInputProvider.get(), (TimelineEventMapper) this.timelineEventMapperProvider.get(), (SessionDbPriority) this.sessionDbPriorityProvider.get(), (SendOutcomeTracker) this.sendOutcomeTrackerProvider.get(), new DefaultClock());
            default:
                // DoubleCheck.lazy defers the last provider until the decryptor first asks for it
                // and then reuses that value, so the DelegateFactory is not resolved while the
                // decryptor is being constructed.
                return new TimelineEventDecryptor((SessionSqlDatabaseImpl) this.databaseProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get(), (SessionStores) this.storesProvider.get(), (CryptoService) this.roomSummaryUpdaterProvider.get(), (RoomSummaryPreviewInvalidation) this.timelineInputProvider.get(), (EventIndexer) this.timelineEventMapperProvider.get(), (TimelineDecryptionSignal) this.sendOutcomeTrackerProvider.get(), DoubleCheck.lazy(this.sessionDbPriorityProvider));
        }
    }
}
