package org.gallarel.android.sdk.internal.database.sql.store;

import dagger.internal.Provider;

import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;

/**
 * One factory class serves two types; classId picks which one get() builds: 0 the session stores
 * (from the database and the preview invalidation), 1 the thread summary helper (from the user id
 * and the room summary event decryptor).
 */
public final class SessionStores_Factory implements Provider {
    public final int classId;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public SessionStores_Factory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int classId) {
        this.classId = classId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new SessionStores((SessionSqlDatabaseImpl) this.firstProvider.get(), (RoomSummaryPreviewInvalidation) this.secondProvider.get());
            default:
                return new ThreadSummarySqlHelper((String) this.firstProvider.get(), (RoomSummaryEventDecryptor) this.secondProvider.get());
        }
    }
}
