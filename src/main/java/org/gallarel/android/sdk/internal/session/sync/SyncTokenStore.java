package org.gallarel.android.sdk.internal.session.sync;

import androidx.multidex.ZipUtil;

import org.gallarel.android.sdk.internal.database.sql.Sync;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;

public final class SyncTokenStore {
    public final SessionStores stores;

    public SyncTokenStore(SessionStores sessionStores) {
        ZipUtil.checkNotNullParameter(sessionStores, "stores");
        this.stores = sessionStores;
    }

    /**
     * Returns null when no sync row is stored. Otherwise returns next_batch from the row that
     * selectFirst$1 picks.
     */
    public final String getLastToken() {
        Sync sync = (Sync) this.stores.syncToken.getQueries$3().selectFirst$1().executeAsOneOrNull();
        if (sync != null) {
            return sync.next_batch;
        }
        return null;
    }

    /**
     * Passes the store's sliding sync position through unchanged.
     */
    public final String getSlidingSyncPos() {
        return this.stores.syncToken.getSlidingSyncPos();
    }
}
