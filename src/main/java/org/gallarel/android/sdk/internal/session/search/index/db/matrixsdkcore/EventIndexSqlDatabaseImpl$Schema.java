/*
 * Defines the SQLite schema of the local event search index and what happens when its version
 * changes. create runs five CREATE TABLE statements and then three CREATE INDEX statements, which
 * must come after the tables they cover. The SqlSchema entry points cast the driver to
 * FrameworkSqliteDriver and hand off to that create. getVersion reports 2. When the stored version
 * differs, migrate empties the database and builds it fresh, so indexed events, crawl checkpoints
 * and mention hits are lost and must be gathered again.
 */
package org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

public final class EventIndexSqlDatabaseImpl$Schema implements SqlSchema {

    /**
     * One shared instance; the schema holds no state, so every caller can use it.
     */
    public static final EventIndexSqlDatabaseImpl$Schema INSTANCE = new EventIndexSqlDatabaseImpl$Schema();

    public final QueryResult create(FrameworkSqliteDriver driver) {
        // event_id is the primary key, so each event has at most one row.
        driver.execute(null, "CREATE TABLE indexed_event (\n"
        + "    event_id TEXT NOT NULL PRIMARY KEY,\n"
        + "    room_id TEXT NOT NULL,\n"
        + "    sender TEXT,\n"
        + "    origin_server_ts INTEGER NOT NULL,\n"
        + "    content_text TEXT NOT NULL,\n"
        + "    event_json TEXT NOT NULL,\n"
        + "    -- space-joined msgtypes the event answers has: with: its own, plus a gallery's item types, or\n"
        + "    -- the pseudo-msgtypes \"m.sticker\" / \"m.poll.start\"\n"
        + "    msgtype TEXT,\n"
        + "    -- space-joined lowercased user ids the event mentions (mentions: filter)\n"
        + "    mentions TEXT\n"
        + ")", null);
        // The key spans room, token and direction, so one token can be recorded for both
        // directions in the same room; full_crawl is 0 unless set.
        driver.execute(null, "CREATE TABLE crawler_checkpoint (\n"
        + "    room_id TEXT NOT NULL,\n"
        + "    token TEXT NOT NULL,\n"
        + "    direction TEXT NOT NULL,\n"
        + "    full_crawl INTEGER NOT NULL DEFAULT 0,\n"
        + "    PRIMARY KEY (room_id, token, direction)\n"
        + ")", null);
        // One row per room, holding a single last_token.
        driver.execute(null, "CREATE TABLE crawled_room (\n"
        + "    room_id TEXT NOT NULL PRIMARY KEY,\n"
        + "    last_token TEXT NOT NULL\n"
        + ")", null);
        // Keyed by event_id, so an event yields one hit and therefore one kind.
        driver.execute(null, "CREATE TABLE mention_hit (\n"
        + "    event_id TEXT NOT NULL PRIMARY KEY,\n"
        + "    room_id TEXT NOT NULL,\n"
        + "    origin_server_ts INTEGER NOT NULL,\n"
        + "    -- USER (mentions our id) or ROOM (an @room mention); USER wins when an event is both.\n"
        + "    kind TEXT NOT NULL\n"
        + ")", null);
        // Plain key/value pairs, with one value per key.
        driver.execute(null, "CREATE TABLE index_meta (\n"
        + "    key TEXT NOT NULL PRIMARY KEY,\n"
        + "    value TEXT NOT NULL\n"
        + ")", null);
        // Lets lookups by room and time range use the index instead of scanning indexed_event.
        driver.execute(null, "CREATE INDEX indexed_event_room_ts ON indexed_event(room_id, origin_server_ts)", null);
        driver.execute(null, "CREATE INDEX indexed_event_mentions ON indexed_event(mentions)", null);
        driver.execute(null, "CREATE INDEX mention_hit_ts ON mention_hit(origin_server_ts)", null);
        return FrameworkSqliteDriver.unitResult;
    }

    @Override
    public final long getVersion() {
        // Any change here sends existing databases through migrate, which wipes them.
        return 2L;
    }

    /** The driver is always a FrameworkSqliteDriver. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult create(SqlDriver driver) {
        // A driver of any other class fails here with ClassCastException.
        return create((FrameworkSqliteDriver) driver);
    }

    /** Another version is not migrated: every table is dropped and the schema created again. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
        // Dropping comes first because the CREATE statements have no IF NOT EXISTS, so running
        // them over existing tables would fail.
        DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
        return create(driver);
    }
}
