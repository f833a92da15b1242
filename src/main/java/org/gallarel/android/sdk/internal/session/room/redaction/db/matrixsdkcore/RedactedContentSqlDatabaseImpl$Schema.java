/*
 * Defines the redacted_content schema at version 1 through a single shared instance. The table is
 * created together with an index on room_id. Any migration drops the whole database's contents and
 * creates the schema again, so stored rows are lost.
 */
package org.gallarel.android.sdk.internal.session.room.redaction.db.matrixsdkcore;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

public final class RedactedContentSqlDatabaseImpl$Schema implements SqlSchema {
    public static final RedactedContentSqlDatabaseImpl$Schema INSTANCE = new RedactedContentSqlDatabaseImpl$Schema();

    /**
     * Creates the table first and then the index, because the index refers to the table.
     */
    public QueryResult create(FrameworkSqliteDriver driver) {
        // source defaults to 0 for inserts that leave it out; the SQL comments are executed as
        // part of the statement and have no effect.
        driver.execute(null, "CREATE TABLE redacted_content (\n    event_id TEXT NOT NULL PRIMARY KEY,\n    room_id TEXT NOT NULL,\n    content TEXT NOT NULL,\n    -- The event's type BEFORE redaction, and decrypted for E2EE rooms. Needed to rebuild a renderable\n    -- event: a redacted encrypted event keeps type m.room.encrypted, which routes it to the\n    -- undecryptable renderer no matter what content is restored.\n    clear_type TEXT,\n    sender TEXT,\n    origin_server_ts INTEGER,\n    source INTEGER NOT NULL DEFAULT 0,\n    fetched_at INTEGER NOT NULL,\n    evict_after INTEGER\n)", null);
        driver.execute(null, "CREATE INDEX redacted_content_room_idx ON redacted_content(room_id)", null);
        // Returns the driver's shared unit result, since creating the schema yields no value.
        return FrameworkSqliteDriver.unitResult;
    }

    @Override
    public long getVersion() {
        // The version that migrate is asked to reach from any other stored version.
        return 1L;
    }

    /** The driver is always a FrameworkSqliteDriver. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult create(SqlDriver driver) {
        return create((FrameworkSqliteDriver) driver);
    }

    /** Another version is not migrated: every table is dropped and the schema created again. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
        // Dropping has to come first, because the CREATE statements have no IF NOT EXISTS and
        // would fail on tables that already exist; the AfterVersion callbacks are never run.
        DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
        return create(driver);
    }
}
