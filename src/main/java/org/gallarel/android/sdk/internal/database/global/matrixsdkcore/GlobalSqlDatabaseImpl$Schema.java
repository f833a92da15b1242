/*
 * Creates the global database's two tables and reports schema version 1. One table caches raw text
 * by URL with its update time; the other is a set of known server URLs. Any migration wipes the
 * database and creates these tables again instead of converting the data.
 */
package org.gallarel.android.sdk.internal.database.global.matrixsdkcore;

import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/** Creates the tables of a new GlobalSqlDatabaseImpl file. */
public final class GlobalSqlDatabaseImpl$Schema implements SqlSchema {
    public static final GlobalSqlDatabaseImpl$Schema INSTANCE = new GlobalSqlDatabaseImpl$Schema();

    public final QueryResult create(FrameworkSqliteDriver driver) {
        // The url primary key keeps at most one cached entry per URL.
        driver.execute(null, "CREATE TABLE raw_cache_entity (\n    url TEXT NOT NULL PRIMARY KEY,\n    data TEXT NOT NULL,\n    last_updated_timestamp INTEGER NOT NULL\n)", null);
        driver.execute(null, "CREATE TABLE known_server_url_entity (\n    url TEXT NOT NULL PRIMARY KEY\n)", null);
        return FrameworkSqliteDriver.unitResult;
    }

    @Override // app.cash.sqldelight.db.SqlSchema
    public final long getVersion() {
        // A file at any other version goes through migrate, which discards its contents.
        return 1;
    }

    /** The driver is always a FrameworkSqliteDriver. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult create(SqlDriver driver) {
        // A driver of any other type fails this cast with a ClassCastException.
        return create((FrameworkSqliteDriver) driver);
    }

    /** Another version is not migrated: every table is dropped and the schema created again. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
        // Dropping comes first because create uses plain CREATE TABLE, which fails on tables that
        // already exist.
        DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
        return create(driver);
    }
}
