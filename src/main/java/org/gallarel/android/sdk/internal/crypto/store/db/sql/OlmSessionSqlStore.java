/*
 * Wraps a CryptoSqlDatabaseImpl and works through the inbound group session query object it holds.
 * get builds a primary-key query mapped to Olm_inbound_group_session, and setBackedUp sends one
 * key to the mark-backed-up query. The two getters hand out query objects read from the shared
 * database field.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl;

public final class OlmSessionSqlStore {
    public final CryptoSqlDatabaseImpl database;

    /**
     * Whatever the value of i, the constructor rejects a null database with checkNotNullParameter
     * and stores it; i itself is not kept.
     */
    public OlmSessionSqlStore(CryptoSqlDatabaseImpl database, int i) {
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                return;
            default:
                Intrinsics.checkNotNullParameter(database, "database");
                this.database = database;
                return;
        }
    }

    public Olm_inbound_group_session get(String primaryKey) {
        Intrinsics.checkNotNullParameter(primaryKey, "primaryKey");
        // queries.getClass() throws NullPointerException if the database holds no inbound group
        // session query object, before any query is built.
        CryptoRoomQueries queries = getQueries();
        queries.getClass();
        // Builds a primary-key query whose rows pass through SelectByPrimaryKeyRowMapper wrapped
        // in a cursor mapper, and returns what executeAsOneOrNull yields.
        return new SelectByPrimaryKeyQuery<>(queries, primaryKey, new SelectByPrimaryKeyCursorMapper<>(SelectByPrimaryKeyRowMapper.INSTANCE)).executeAsOneOrNull();
    }

    /** Marks the inbound group session under primaryKey as backed up. */
    public void setBackedUp(String primaryKey) {
        getQueries().inboundGroupSessionMarkBackedUp(primaryKey);
    }

    /**
     * Both getters read the database field on every call, so they return whatever query objects
     * that database currently holds.
     */
    public CryptoRoomQueries getQueries() {
        return this.database.olmInboundGroupSessionQueries;
    }

    public CryptoRoomQueries getRoomKeyBundleQueries() {
        return this.database.cryptoRoomKeyBundleQueries;
    }
}
