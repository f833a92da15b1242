/*
 * SQLDelight schema of the identity database at version 1, with two tables. One holds the chosen
 * server, the account token, the lookup pepper and the consent. The other holds pending three-pid
 * bindings keyed by the three-pid string. A migration keeps no data.
 */
package org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore;

import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/** Creates the tables of a new IdentitySqlDatabaseImpl file. */
public final class IdentitySqlDatabaseImpl$Schema implements SqlSchema {
    public static final IdentitySqlDatabaseImpl$Schema INSTANCE = new IdentitySqlDatabaseImpl$Schema();

    public final QueryResult create(FrameworkSqliteDriver driver) {
        // identity_data_entity has no key; SqlIdentityStore keeps a single row by deleting all
        // rows before inserting a URL. The empty default algorithm marks hash details not fetched
        // yet.
        driver.execute(null, "CREATE TABLE identity_data_entity (\n    identity_server_url TEXT,\n    token TEXT,\n    hash_lookup_pepper TEXT,\n    hash_lookup_algorithm TEXT NOT NULL DEFAULT '',\n    user_consent INTEGER NOT NULL DEFAULT 0\n)", null);
        // With three_pid as the primary key, each value has at most one pending binding.
        driver.execute(null, "CREATE TABLE identity_pending_binding_entity (\n    three_pid TEXT NOT NULL PRIMARY KEY,\n    client_secret TEXT NOT NULL,\n    send_attempt INTEGER NOT NULL,\n    sid TEXT NOT NULL\n)", null);
        return FrameworkSqliteDriver.unitResult;
    }

    @Override // app.cash.sqldelight.db.SqlSchema
    public final long getVersion() {
        return 1;
    }

    /** The driver is always a FrameworkSqliteDriver. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult create(SqlDriver driver) {
        return create((FrameworkSqliteDriver) driver);
    }

    /** Another version is not migrated: every table is dropped and the schema created again. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
        DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
        return create(driver);
    }
}
