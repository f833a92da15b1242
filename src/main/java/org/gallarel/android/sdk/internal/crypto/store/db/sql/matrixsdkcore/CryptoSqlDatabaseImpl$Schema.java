/*
 * Creates the version-1 SQLite schema for the crypto store and, for any other stored version,
 * rebuilds it from scratch. The typed create runs a fixed list of statements through a
 * FrameworkSqliteDriver: all tables first, then the indexes that refer to them. The SqlSchema
 * create and migrate overrides both cast the generic driver to that class. Migrate empties the
 * database and then calls create, so no data survives a version change. The class holds no state,
 * so the single INSTANCE can be shared.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

public final class CryptoSqlDatabaseImpl$Schema implements SqlSchema {
    public static final CryptoSqlDatabaseImpl$Schema INSTANCE = new CryptoSqlDatabaseImpl$Schema();

    /**
     * Statements run one by one and in order, and every index is created after its table already
     * exists. Most tables use plain CREATE TABLE, which SQLite rejects when the table already
     * exists. So this expects an empty database, which migrate provides by dropping everything
     * first.
     */
    public final QueryResult create(FrameworkSqliteDriver frameworkSqliteDriver) {
        // An insert that leaves out primary_key stores 0 there, so a second such insert clashes
        // with the first row on the primary key.
        frameworkSqliteDriver.execute(null, "CREATE TABLE keys_backup_data (\n    primary_key INTEGER NOT NULL PRIMARY KEY DEFAULT 0,\n    backup_last_server_hash TEXT,\n    backup_last_server_number_of_keys INTEGER\n)", null);
        // A column declared "INTEGER PRIMARY KEY" aliases SQLite's rowid, so an insert without an
        // id gets the next free one. The same holds for key_info, outgoing_key_request,
        // key_request_reply, withheld_session and shared_session.
        frameworkSqliteDriver.execute(null, "CREATE TABLE audit_trail (\n    id INTEGER PRIMARY KEY,\n    age_local_ts INTEGER,\n    type TEXT,\n    content_json TEXT\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE cross_signing_info (\n    user_id TEXT NOT NULL PRIMARY KEY,\n    was_user_verified_once INTEGER NOT NULL DEFAULT 0\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE key_info (\n    id INTEGER PRIMARY KEY,\n    cross_signing_user_id TEXT NOT NULL,\n    public_key_base64 TEXT,\n    usages TEXT,\n    signatures TEXT,\n    has_trust_level INTEGER NOT NULL DEFAULT 0,\n    trust_cross_signed_verified INTEGER,\n    trust_locally_verified INTEGER\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE identity_pin (\n    user_id TEXT NOT NULL PRIMARY KEY,\n    pinned_master_key TEXT NOT NULL\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE crypto_user (\n    user_id TEXT NOT NULL PRIMARY KEY,\n    device_tracking_status INTEGER NOT NULL DEFAULT 0\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE device_info (\n    primary_key TEXT NOT NULL PRIMARY KEY,\n    device_id TEXT,\n    identity_key TEXT,\n    user_id TEXT,\n    is_blocked INTEGER,\n    algorithm_list_json TEXT,\n    keys_map_json TEXT,\n    signature_map_json TEXT,\n    unsigned_map_json TEXT,\n    has_trust_level INTEGER NOT NULL DEFAULT 0,\n    trust_cross_signed_verified INTEGER,\n    trust_locally_verified INTEGER,\n    first_time_seen_local_ts INTEGER\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE my_device_last_seen_info (\n    device_id TEXT NOT NULL PRIMARY KEY,\n    display_name TEXT,\n    last_seen_ts INTEGER,\n    last_seen_ip TEXT,\n    last_seen_user_agent TEXT\n)", null);
        // Rows inserted without a state start as 'UNSENT'. The okr_state index below supports
        // lookups by this column.
        frameworkSqliteDriver.execute(null, "CREATE TABLE outgoing_key_request (\n    id INTEGER PRIMARY KEY,\n    request_id TEXT,\n    requested_index INTEGER,\n    recipients_data TEXT,\n    requested_info_str TEXT,\n    creation_time_stamp INTEGER,\n    room_id TEXT,\n    megolm_session_id TEXT,\n    request_state_str TEXT NOT NULL DEFAULT 'UNSENT'\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE key_request_reply (\n    id INTEGER PRIMARY KEY,\n    request_id TEXT NOT NULL,\n    sender_id TEXT,\n    from_device TEXT,\n    event_json TEXT\n)", null);
        // Flags are stored as INTEGER 0/1. global_enable_key_gossiping defaults to 1 while the
        // other flags default to 0, so an insert that leaves them out turns gossiping on and the
        // rest off.
        frameworkSqliteDriver.execute(null, "CREATE TABLE crypto_metadata (\n    user_id TEXT NOT NULL PRIMARY KEY,\n    device_id TEXT,\n    olm_account_data TEXT,\n    device_sync_token TEXT,\n    global_blacklist_unverified_devices INTEGER NOT NULL DEFAULT 0,\n    global_enable_key_gossiping INTEGER NOT NULL DEFAULT 1,\n    enable_key_forwarding_on_invite INTEGER NOT NULL DEFAULT 0,\n    backup_version TEXT,\n    device_keys_sent_to_server INTEGER NOT NULL DEFAULT 0,\n    x_sign_master_private_key TEXT,\n    x_sign_user_private_key TEXT,\n    x_sign_self_signed_private_key TEXT,\n    key_backup_recovery_key TEXT,\n    key_backup_recovery_key_version TEXT\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE crypto_room (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    algorithm TEXT,\n    should_encrypt_for_invited_members INTEGER,\n    blacklist_unverified_devices INTEGER NOT NULL DEFAULT 0,\n    should_share_history INTEGER NOT NULL DEFAULT 0,\n    was_encrypted_once INTEGER,\n    rotation_period_ms INTEGER,\n    rotation_period_msgs INTEGER,\n    outbound_serialized_data TEXT,\n    outbound_creation_time INTEGER,\n    outbound_should_share_history INTEGER NOT NULL DEFAULT 0\n)", null);
        // Only this table and room_pending_key_bundle use IF NOT EXISTS, so these two statements
        // alone succeed when their table already exists. The composite key allows one row per
        // (room_id, sender_user_id) pair; a second insert for the same pair conflicts.
        frameworkSqliteDriver.execute(null, "CREATE TABLE IF NOT EXISTS received_room_key_bundle (\n    room_id TEXT NOT NULL,\n    sender_user_id TEXT NOT NULL,\n    sender_key TEXT,\n    bundle_json TEXT NOT NULL,\n    PRIMARY KEY (room_id, sender_user_id)\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE IF NOT EXISTS room_pending_key_bundle (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    inviter TEXT NOT NULL,\n    accepted_at INTEGER NOT NULL\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE withheld_session (\n    id INTEGER PRIMARY KEY,\n    room_id TEXT,\n    algorithm TEXT,\n    session_id TEXT,\n    sender_key TEXT,\n    code_string TEXT,\n    reason TEXT\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE shared_session (\n    id INTEGER PRIMARY KEY,\n    room_id TEXT,\n    algorithm TEXT,\n    session_id TEXT,\n    user_id TEXT,\n    device_id TEXT,\n    device_identity_key TEXT,\n    chain_index INTEGER\n)", null);
        // shared_history and backed_up default to 0. The olm_inbound_backed_up index further down
        // lets rows be selected by their backup state.
        frameworkSqliteDriver.execute(null, "CREATE TABLE olm_inbound_group_session (\n    primary_key TEXT NOT NULL PRIMARY KEY,\n    session_id TEXT,\n    sender_key TEXT,\n    room_id TEXT,\n    inbound_group_session_data_json TEXT,\n    serialized_olm_inbound_group_session TEXT,\n    shared_history INTEGER NOT NULL DEFAULT 0,\n    backed_up INTEGER NOT NULL DEFAULT 0\n)", null);
        frameworkSqliteDriver.execute(null, "CREATE TABLE olm_session (\n    primary_key TEXT NOT NULL PRIMARY KEY,\n    session_id TEXT,\n    device_key TEXT,\n    olm_session_data TEXT,\n    last_received_message_ts INTEGER NOT NULL DEFAULT 0\n)", null);
        // Each index speeds up lookups by a column the table does not use as its key; primary-key
        // columns already get SQLite's own index.
        frameworkSqliteDriver.execute(null, "CREATE INDEX audit_trail_type ON audit_trail(type)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX key_info_user ON key_info(cross_signing_user_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX device_info_user_id ON device_info(user_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX device_info_identity_key ON device_info(identity_key)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX okr_request_id ON outgoing_key_request(request_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX okr_room_id ON outgoing_key_request(room_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX okr_megolm_session_id ON outgoing_key_request(megolm_session_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX okr_state ON outgoing_key_request(request_state_str)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX krr_request_id ON key_request_reply(request_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX withheld_session_session_id ON withheld_session(session_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX withheld_session_sender_key ON withheld_session(sender_key)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX shared_session_session_id ON shared_session(session_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX shared_session_user_id ON shared_session(user_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX shared_session_device_id ON shared_session(device_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX shared_session_device_identity_key ON shared_session(device_identity_key)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX olm_inbound_room_id ON olm_inbound_group_session(room_id)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX olm_inbound_backed_up ON olm_inbound_group_session(backed_up)", null);
        frameworkSqliteDriver.execute(null, "CREATE INDEX olm_session_device_key ON olm_session(device_key)", null);
        // No statement here returns data, so the shared unit result is returned.
        return FrameworkSqliteDriver.unitResult;
    }

    @Override // app.cash.sqldelight.db.SqlSchema
    public final long getVersion() {
        // This is the schema version this code produces. Any other stored version goes through
        // migrate, which does not read the number.
        return 1;
    }

    /** The driver is always a FrameworkSqliteDriver. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult create(SqlDriver driver) {
        // Passing a driver of any other class throws ClassCastException here, before any statement
        // runs.
        return create((FrameworkSqliteDriver) driver);
    }

    /** Another version is not migrated: every table is dropped and the schema created again. */
    @Override // app.cash.sqldelight.db.SqlSchema
    public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
        // oldVersion, newVersion and the AfterVersion callbacks are never read, so no callback
        // runs and all stored crypto data is lost. Emptying must come first, because create's
        // plain CREATE TABLE statements fail while the old tables remain.
        DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
        // Goes through the SqlDriver overload, which casts again and then builds every table and
        // index as on a fresh install.
        return create(driver);
    }
}
