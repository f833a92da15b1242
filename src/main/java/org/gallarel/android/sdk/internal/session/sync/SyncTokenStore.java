/*
 * Reads the stored sync positions through SessionStores: the last next_batch token and the sliding
 * sync position.
 */
package org.gallarel.android.sdk.internal.session.sync;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.internal.database.model.SyncEntity;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;

public final class SyncTokenStore {
    public final SessionStores stores;

    public SyncTokenStore(SessionStores sessionStores) {
        // A null stores argument is rejected here with an exception, so later methods dereference
        // stores without checks.
        Intrinsics.checkNotNullParameter(sessionStores, "stores");
        this.stores = sessionStores;
    }

    /**
     * Returns null when no sync row is stored. Otherwise returns next_batch from the row that
     * selectFirst picks.
     */
    public final String getLastToken() {
        SyncEntity sync = (SyncEntity) this.stores.syncToken.getSyncQueries().selectFirst().executeAsOneOrNull();
        if (sync != null) {
            return sync.getNext_batch();
        }
        return null;
    }

    /**
     * Delegates entirely to the syncToken store; any handling of a missing position happens there,
     * not here.
     */
    public final String getSlidingSyncPos() {
        return this.stores.syncToken.getSlidingSyncPos();
    }
}
