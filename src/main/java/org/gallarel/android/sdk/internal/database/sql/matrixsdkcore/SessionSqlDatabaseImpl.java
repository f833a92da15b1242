/*
 * Builds the SQLDelight database object for one session. The constructor hands a single SqlDriver
 * to the transaction base class and to thirty RoomQueries and five UserQueries instances, so every
 * query group runs over the same connection and shares its transactions. The nested Schema reports
 * version 11. Its create step issues a fixed list of CREATE TABLE statements, then CREATE INDEX
 * statements, through a FrameworkSqliteDriver. Its migrate step ignores the version numbers, wipes
 * the database and runs create again, so the schema is rebuilt from scratch instead of altered.
 */
package org.gallarel.android.sdk.internal.database.sql.matrixsdkcore;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

import org.gallarel.android.sdk.internal.database.sql.RoomQueries;
import org.gallarel.android.sdk.internal.database.sql.UserQueries;
import org.gallarel.android.sdk.internal.database.sqldelight.DbPagingKt;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

/**
 * Extending TransacterImpl lets callers wrap calls on any of the query fields in one transaction
 * on the shared driver. Every field is final and is assigned exactly once in the constructor.
 */
public final class SessionSqlDatabaseImpl extends TransacterImpl implements Transacter {
    /**
     * Each RoomQueries field gets the same driver plus its own integer. Across the thirty fields
     * these integers cover 0 to 29 with no repeats, and that integer is the only thing that sets
     * one RoomQueries field apart from another in this class.
     */
    public final RoomQueries breadcrumbsQueries;
    public final RoomQueries chunkQueries;
    public final RoomQueries currentStateEventQueries;
    public final RoomQueries draftQueries;
    public final RoomQueries eventAnnotationsSummaryQueries;
    public final RoomQueries eventInsertQueries;
    public final RoomQueries eventQueries;
    public final RoomQueries filterQueries;
    public final RoomQueries homeServerCapabilitiesQueries;
    public final RoomQueries ignoredUserQueries;
    public final RoomQueries liveLocationShareAggregatedSummaryQueries;
    public final RoomQueries localRoomSummaryQueries;
    public final RoomQueries pendingThreePidQueries;
    public final RoomQueries pollHistoryStatusQueries;
    public final RoomQueries previewUrlCacheQueries;
    public final RoomQueries pushRulesQueries;
    public final RoomQueries pusherQueries;
    public final RoomQueries readMarkerQueries;
    public final RoomQueries readReceiptQueries;
    public final RoomQueries roomQueries;
    public final RoomQueries roomAccountDataQueries;
    public final RoomQueries roomMemberSummaryQueries;
    public final RoomQueries roomSummaryQueries;
    public final RoomQueries roomTagQueries;
    public final RoomQueries scalarTokenQueries;
    public final RoomQueries sessionDeleteAllQueries;
    public final RoomQueries spaceQueries;
    public final RoomQueries syncQueries;
    public final RoomQueries threadSummaryQueries;
    public final RoomQueries timelineEventQueries;
    /**
     * The five UserQueries fields follow the same pattern with the integers 0 to 4. Numbering
     * restarts at 0 because these go to a separate class from the RoomQueries values.
     */
    public final UserQueries userQueries;
    public final UserQueries userAccountDataQueries;
    public final UserQueries userPresenceQueries;
    public final UserQueries userThreePidQueries;
    public final UserQueries wellknownIntegrationManagerConfigQueries;

    /**
     * Nothing here creates tables. Schema.create or Schema.migrate has to have run on the same
     * database before queries against these tables can succeed.
     */
    public SessionSqlDatabaseImpl(SqlDriver driver) {
        // Handing the driver to TransacterImpl first means the base class manages transactions on
        // the very connection that the query objects below use.
        super(driver);
        this.breadcrumbsQueries = new RoomQueries(driver, 1);
        this.chunkQueries = new RoomQueries(driver, 2);
        this.currentStateEventQueries = new RoomQueries(driver, 3);
        this.draftQueries = new RoomQueries(driver, 4);
        this.eventAnnotationsSummaryQueries = new RoomQueries(driver, 5);
        this.eventInsertQueries = new RoomQueries(driver, 6);
        this.eventQueries = new RoomQueries(driver, 7);
        this.filterQueries = new RoomQueries(driver, 8);
        this.homeServerCapabilitiesQueries = new RoomQueries(driver, 9);
        this.ignoredUserQueries = new RoomQueries(driver, 10);
        this.liveLocationShareAggregatedSummaryQueries = new RoomQueries(driver, 11);
        this.localRoomSummaryQueries = new RoomQueries(driver, 12);
        this.pendingThreePidQueries = new RoomQueries(driver, 13);
        this.pollHistoryStatusQueries = new RoomQueries(driver, 14);
        this.previewUrlCacheQueries = new RoomQueries(driver, 15);
        this.pushRulesQueries = new RoomQueries(driver, 16);
        this.pusherQueries = new RoomQueries(driver, 17);
        this.readMarkerQueries = new RoomQueries(driver, 18);
        this.readReceiptQueries = new RoomQueries(driver, 19);
        // The integers follow the order of assignment, not the field names. roomQueries takes 0,
        // while breadcrumbsQueries, declared earlier, takes 1.
        this.roomQueries = new RoomQueries(driver, 0);
        this.roomAccountDataQueries = new RoomQueries(driver, 20);
        this.roomMemberSummaryQueries = new RoomQueries(driver, 21);
        this.roomSummaryQueries = new RoomQueries(driver, 22);
        this.roomTagQueries = new RoomQueries(driver, 23);
        this.scalarTokenQueries = new RoomQueries(driver, 24);
        this.sessionDeleteAllQueries = new RoomQueries(driver, 25);
        this.spaceQueries = new RoomQueries(driver, 26);
        this.syncQueries = new RoomQueries(driver, 27);
        this.threadSummaryQueries = new RoomQueries(driver, 28);
        this.timelineEventQueries = new RoomQueries(driver, 29);
        // userQueries takes 0 here, the same number as roomQueries, but the two values go to
        // different classes.
        this.userQueries = new UserQueries(driver, 0);
        this.userAccountDataQueries = new UserQueries(driver, 1);
        this.userPresenceQueries = new UserQueries(driver, 2);
        this.userThreePidQueries = new UserQueries(driver, 3);
        this.wellknownIntegrationManagerConfigQueries = new UserQueries(driver, 4);
    }

    // Creates all tables and indexes of a fresh session database.
    public static final class Schema implements SqlSchema {
        /**
         * Schema holds no state besides this instance, so one shared object can serve any number
         * of databases.
         */
        public static final Schema INSTANCE = new Schema();

        @Override // app.cash.sqldelight.db.SqlSchema
        public final long getVersion() {
            // migrate never compares this value with oldVersion or newVersion. Within this class,
            // the number only matters as what the driver is told.
            return 11;
        }

        /** The driver is always a FrameworkSqliteDriver. */
        @Override // app.cash.sqldelight.db.SqlSchema
        public final QueryResult create(SqlDriver driver) {
            // A driver of any other type throws ClassCastException here before any statement runs.
            return create((FrameworkSqliteDriver) driver);
        }

        /** Another version is not migrated: every table is dropped and the schema created again. */
        @Override // app.cash.sqldelight.db.SqlSchema
        public final QueryResult migrate(SqlDriver driver, long oldVersion, long newVersion, AfterVersion... callbacks) {
            // The wipe has to come first. create issues plain CREATE TABLE and CREATE INDEX
            // statements without IF NOT EXISTS, so running it over existing tables would fail at
            // the very first one, breadcrumbs. The oldVersion, newVersion and callbacks arguments
            // are never read, so no AfterVersion callback is ever invoked.
            DbPagingKt.dropAllContents(((FrameworkSqliteDriver) driver).getDatabase());
            // This goes through the SqlDriver overload, which casts again and forwards to the
            // FrameworkSqliteDriver overload. The unit result it returns becomes migrate's result.
            return create(driver);
        }

        /**
         * Statement order matters. Every table is created before any index, because CREATE INDEX
         * on a table that does not exist yet fails. None of the statements has placeholders, so
         * nothing is bound.
         */
        public final QueryResult create(FrameworkSqliteDriver driver) {
            // A bare INTEGER PRIMARY KEY without AUTOINCREMENT aliases SQLite's rowid, so an
            // explicit id is stored as given. The room id list lives in one TEXT column whose
            // default is the empty string.
            driver.execute(null, "CREATE TABLE breadcrumbs (\n    id INTEGER NOT NULL PRIMARY KEY,\n    recent_room_ids TEXT NOT NULL DEFAULT ''\n)", null);
            // AUTOINCREMENT ids are never reused, because SQLite keeps the highest id ever issued
            // in sqlite_sequence. For example, after rows 1 to 5 exist and row 5 is deleted, the
            // next insert gets 6, not 5. The flags are INTEGER 0 or 1 with a default of 0, and
            // both tokens may be NULL.
            driver.execute(null, "CREATE TABLE chunk (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    room_id TEXT NOT NULL DEFAULT '',\n    prev_token TEXT,\n    next_token TEXT,\n    is_last_forward INTEGER NOT NULL DEFAULT 0,\n    is_last_backward INTEGER NOT NULL DEFAULT 0,\n    root_thread_event_id TEXT,\n    is_last_forward_thread INTEGER NOT NULL DEFAULT 0\n)", null);
            // The three-column primary key allows one row per (room_id, type, state_key). A second
            // insert for the same triple conflicts unless the statement replaces the row. Because
            // state_key defaults to '', rows written without one all share that key.
            driver.execute(null, "CREATE TABLE current_state_event (\n    room_id TEXT NOT NULL,\n    type TEXT NOT NULL DEFAULT '',\n    state_key TEXT NOT NULL DEFAULT '',\n    event_id TEXT NOT NULL DEFAULT '',\n    root_event_id TEXT,\n    PRIMARY KEY (room_id, type, state_key)\n)", null);
            // draft_order has no uniqueness constraint, so two drafts of one room may share a
            // value. Every column besides id has a default, so an insert that names only room_id
            // still yields a complete row.
            driver.execute(null, "CREATE TABLE draft (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    room_id TEXT NOT NULL DEFAULT '',\n    draft_order INTEGER NOT NULL DEFAULT 0,\n    content TEXT NOT NULL DEFAULT '',\n    draft_mode TEXT NOT NULL DEFAULT 'REGULAR',\n    linked_event_id TEXT NOT NULL DEFAULT ''\n)", null);
            // event_id is not unique at the table level, since the key is the autoincrement id.
            // The same event_id may therefore appear in several rows, and lookups by it depend on
            // the event_event_id and event_room_event indexes. is_verification_state_dirty is a
            // nullable INTEGER, so besides 0 and 1 it has a third state, NULL.
            driver.execute(null, "CREATE TABLE event (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    event_id TEXT NOT NULL DEFAULT '',\n    room_id TEXT NOT NULL DEFAULT '',\n    type TEXT NOT NULL DEFAULT '',\n    content TEXT,\n    prev_content TEXT,\n    is_useless INTEGER NOT NULL DEFAULT 0,\n    state_key TEXT,\n    origin_server_ts INTEGER,\n    sender TEXT,\n    send_state_details TEXT,\n    age INTEGER,\n    unsigned_data TEXT,\n    redacts TEXT,\n    decryption_result_json TEXT,\n    age_local_ts INTEGER,\n    is_root_thread INTEGER NOT NULL DEFAULT 0,\n    root_thread_event_id TEXT,\n    number_of_threads INTEGER NOT NULL DEFAULT 0,\n    thread_summary_latest_timeline_id INTEGER,\n    is_verification_state_dirty INTEGER,\n    send_state_str TEXT NOT NULL DEFAULT 'UNKNOWN',\n    thread_notification_state_str TEXT NOT NULL DEFAULT 'NO_NEW_MESSAGE',\n    decryption_error_code TEXT,\n    decryption_error_reason TEXT\n)", null);
            // No table in this schema declares a FOREIGN KEY, so SQLite enforces no link between
            // rows. This includes the annotation_event_id columns below and this table, and
            // deleting a row here never cascades to them.
            driver.execute(null, "CREATE TABLE event_annotations_summary (\n    event_id TEXT NOT NULL PRIMARY KEY,\n    room_id TEXT\n)", null);
            // annotation_event_id is NOT NULL with no default, so every insert must supply it. The
            // count, added_by_me and first_timestamp columns all start at 0.
            driver.execute(null, "CREATE TABLE reaction_aggregated_summary (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    annotation_event_id TEXT NOT NULL,\n    reaction_order INTEGER NOT NULL DEFAULT 0,\n    reaction_key TEXT NOT NULL DEFAULT '',\n    reaction_count INTEGER NOT NULL DEFAULT 0,\n    added_by_me INTEGER NOT NULL DEFAULT 0,\n    first_timestamp INTEGER NOT NULL DEFAULT 0,\n    source_events TEXT NOT NULL DEFAULT '',\n    source_local_echo TEXT NOT NULL DEFAULT ''\n)", null);
            // Apart from id, event_db_id is the only nullable column, so an edition row can be
            // stored without it.
            driver.execute(null, "CREATE TABLE edition_of_event (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    annotation_event_id TEXT NOT NULL,\n    edition_order INTEGER NOT NULL DEFAULT 0,\n    event_id TEXT NOT NULL DEFAULT '',\n    timestamp INTEGER NOT NULL DEFAULT 0,\n    is_local_echo INTEGER NOT NULL DEFAULT 0,\n    event_db_id INTEGER\n)", null);
            // Unlike the reaction and edition tables, this one is keyed by annotation_event_id
            // itself, so it holds at most one row per value.
            driver.execute(null, "CREATE TABLE references_aggregated_summary (\n    annotation_event_id TEXT NOT NULL PRIMARY KEY,\n    event_id TEXT NOT NULL DEFAULT '',\n    content TEXT,\n    source_events TEXT NOT NULL DEFAULT '',\n    source_local_echo TEXT NOT NULL DEFAULT ''\n)", null);
            // This table is also keyed by annotation_event_id. aggregated_content and closed_time
            // may be NULL, while the three list-like columns default to the empty string.
            driver.execute(null, "CREATE TABLE poll_response_aggregated_summary (\n    annotation_event_id TEXT NOT NULL PRIMARY KEY,\n    aggregated_content TEXT,\n    closed_time INTEGER,\n    nb_options INTEGER NOT NULL DEFAULT 0,\n    source_events TEXT NOT NULL DEFAULT '',\n    source_local_echo_events TEXT NOT NULL DEFAULT '',\n    encrypted_related_event_ids TEXT NOT NULL DEFAULT ''\n)", null);
            // can_be_processed defaults to 1, unlike most flags in this schema, which default to
            // 0. insert_type_str defaults to 'INCREMENTAL_SYNC', so a bare insert takes both of
            // those values.
            driver.execute(null, "CREATE TABLE event_insert (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    event_id TEXT NOT NULL DEFAULT '',\n    event_type TEXT NOT NULL DEFAULT '',\n    can_be_processed INTEGER NOT NULL DEFAULT 1,\n    insert_type_str TEXT NOT NULL DEFAULT 'INCREMENTAL_SYNC'\n)", null);
            // Like breadcrumbs, the key is a plain INTEGER PRIMARY KEY, and all three text columns
            // are NOT NULL with '' as their default.
            driver.execute(null, "CREATE TABLE filter (\n    id INTEGER NOT NULL PRIMARY KEY,\n    filter_body_json TEXT NOT NULL DEFAULT '',\n    room_event_filter_json TEXT NOT NULL DEFAULT '',\n    filter_id TEXT NOT NULL DEFAULT ''\n)", null);
            // max_upload_file_size is NOT NULL and has no default, so an insert that omits it
            // fails with a constraint error. Every other column either has a default or allows
            // NULL. The SQL comments inside the string are kept by SQLite as part of the stored
            // table definition and do not change the table.
            driver.execute(null, "CREATE TABLE home_server_capabilities (\n    id INTEGER NOT NULL PRIMARY KEY,\n    can_change_password INTEGER NOT NULL DEFAULT 1,\n    can_change_display_name INTEGER NOT NULL DEFAULT 1,\n    can_change_avatar INTEGER NOT NULL DEFAULT 1,\n    can_change_3pid INTEGER NOT NULL DEFAULT 1,\n    room_versions_json TEXT,\n    max_upload_file_size INTEGER NOT NULL,\n    last_version_identity_server_supported INTEGER NOT NULL DEFAULT 0,\n    default_identity_server_url TEXT,\n    last_updated_timestamp INTEGER NOT NULL DEFAULT 0,\n    can_use_threading INTEGER NOT NULL DEFAULT 0,\n    can_control_logout_devices INTEGER NOT NULL DEFAULT 0,\n    can_login_with_qr_code INTEGER NOT NULL DEFAULT 0,\n    can_use_thread_read_receipts_and_notifications INTEGER NOT NULL DEFAULT 0,\n    can_remotely_toggle_push_notifications_of_devices INTEGER NOT NULL DEFAULT 0,\n    can_redact_event_with_relations INTEGER NOT NULL DEFAULT 0,\n    can_view_unredacted_content INTEGER NOT NULL DEFAULT 0,\n    external_account_management_url TEXT,\n    external_account_management_supported_actions TEXT,\n    authentication_issuer TEXT,\n    disable_network_constraint INTEGER,\n    can_use_authenticated_media INTEGER NOT NULL DEFAULT 0,\n    forget_forced_upon_leave INTEGER NOT NULL DEFAULT 0,\n    can_block_invites INTEGER NOT NULL DEFAULT 0,\n    can_use_simplified_sliding_sync INTEGER NOT NULL DEFAULT 0,\n    can_use_paginated_sync INTEGER NOT NULL DEFAULT 0,\n    -- MSC4429 sync profile fields: 0 unsupported, 1 unstable prefixes, 2 stable.\n    sync_profile_fields_support INTEGER NOT NULL DEFAULT 0,\n    -- MSC4262, the sliding-sync counterpart of MSC4429.\n    can_use_sliding_sync_profiles INTEGER NOT NULL DEFAULT 0\n)", null);
            // This table has only its key column, so each user id can be stored just once.
            driver.execute(null, "CREATE TABLE ignored_user (\n    user_id TEXT NOT NULL PRIMARY KEY\n)", null);
            // is_active is a nullable INTEGER, so it can hold 0, 1 or NULL. Both live timestamps
            // are nullable as well.
            driver.execute(null, "CREATE TABLE live_location_share_aggregated_summary (\n    event_id TEXT NOT NULL PRIMARY KEY,\n    related_event_ids TEXT NOT NULL DEFAULT '',\n    room_id TEXT NOT NULL DEFAULT '',\n    user_id TEXT NOT NULL DEFAULT '',\n    is_active INTEGER,\n    start_of_live_timestamp_millis INTEGER,\n    end_of_live_timestamp_millis INTEGER,\n    last_location_content TEXT\n)", null);
            // state_str starts as 'NOT_CREATED', and the link to a room summary row may be NULL.
            driver.execute(null, "CREATE TABLE local_room_summary (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    room_summary_room_id TEXT,\n    replacement_room_id TEXT,\n    state_str TEXT NOT NULL DEFAULT 'NOT_CREATED',\n    create_room_params_str TEXT\n)", null);
            // email and msisdn are both nullable and no CHECK ties them together, so a row may
            // carry either one, both or neither.
            driver.execute(null, "CREATE TABLE pending_three_pid (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    email TEXT,\n    msisdn TEXT,\n    client_secret TEXT NOT NULL DEFAULT '',\n    send_attempt INTEGER NOT NULL DEFAULT 0,\n    sid TEXT NOT NULL DEFAULT '',\n    submit_url TEXT\n)", null);
            driver.execute(null, "CREATE TABLE poll_history_status (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    current_timestamp_target_backward_ms INTEGER,\n    oldest_timestamp_target_reached_ms INTEGER,\n    oldest_event_id_reached TEXT,\n    most_recent_event_id_reached TEXT,\n    is_end_of_polls_backward INTEGER NOT NULL DEFAULT 0\n)", null);
            // Being keyed by the url text, each url maps to a single cached row.
            // last_updated_timestamp defaults to 0 when it is not given.
            driver.execute(null, "CREATE TABLE preview_url_cache (\n    url TEXT NOT NULL PRIMARY KEY,\n    url_from_server TEXT,\n    site_name TEXT,\n    title TEXT,\n    description TEXT,\n    mxc_url TEXT,\n    image_width INTEGER,\n    image_height INTEGER,\n    last_updated_timestamp INTEGER NOT NULL DEFAULT 0\n)", null);
            // kind_str defaults to 'CONTENT'. scope defaults to '', so rows inserted without a
            // scope all share that value.
            driver.execute(null, "CREATE TABLE push_rules (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    scope TEXT NOT NULL DEFAULT '',\n    kind_str TEXT NOT NULL DEFAULT 'CONTENT'\n)", null);
            // push_rules_id is NOT NULL and indexed below, but nothing stops a push_rules row from
            // being deleted while rows referring to it remain.
            driver.execute(null, "CREATE TABLE push_rule (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    push_rules_id INTEGER NOT NULL,\n    rule_order INTEGER NOT NULL DEFAULT 0,\n    actions_str TEXT,\n    is_default INTEGER NOT NULL DEFAULT 0,\n    enabled INTEGER NOT NULL DEFAULT 1,\n    rule_id TEXT NOT NULL DEFAULT '',\n    pattern TEXT\n)", null);
            // push_rule_id is NOT NULL and indexed in the same way, and condition_order has no
            // uniqueness constraint.
            driver.execute(null, "CREATE TABLE push_condition (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    push_rule_id INTEGER NOT NULL,\n    condition_order INTEGER NOT NULL DEFAULT 0,\n    kind TEXT NOT NULL DEFAULT '',\n    condition_key TEXT,\n    pattern TEXT,\n    iz TEXT\n)", null);
            // enabled defaults to 1 and state_str defaults to 'UNREGISTERED'. All of the
            // descriptive columns are nullable.
            driver.execute(null, "CREATE TABLE pusher (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    push_key TEXT NOT NULL DEFAULT '',\n    kind TEXT,\n    app_id TEXT NOT NULL DEFAULT '',\n    app_display_name TEXT,\n    device_display_name TEXT,\n    profile_tag TEXT,\n    lang TEXT,\n    data_url TEXT,\n    data_format TEXT,\n    enabled INTEGER NOT NULL DEFAULT 1,\n    device_id TEXT,\n    state_str TEXT NOT NULL DEFAULT 'UNREGISTERED'\n)", null);
            driver.execute(null, "CREATE TABLE read_marker (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    event_id TEXT NOT NULL DEFAULT ''\n)", null);
            driver.execute(null, "CREATE TABLE read_receipts_summary (\n    event_id TEXT NOT NULL PRIMARY KEY,\n    room_id TEXT NOT NULL DEFAULT ''\n)", null);
            // primary_key is a text column with no default, so every insert must supply the key
            // value itself. origin_server_ts is REAL here, while the other tables store times as
            // INTEGER.
            driver.execute(null, "CREATE TABLE read_receipt (\n    primary_key TEXT NOT NULL PRIMARY KEY,\n    event_id TEXT NOT NULL DEFAULT '',\n    room_id TEXT NOT NULL DEFAULT '',\n    user_id TEXT NOT NULL DEFAULT '',\n    thread_id TEXT,\n    origin_server_ts REAL NOT NULL DEFAULT 0.0\n)", null);
            driver.execute(null, "CREATE TABLE room (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    membership_str TEXT NOT NULL DEFAULT 'NONE',\n    members_load_status_str TEXT NOT NULL DEFAULT 'NONE'\n)", null);
            // The composite key allows one row per (room_id, type), and the content itself may be
            // NULL.
            driver.execute(null, "CREATE TABLE room_account_data (\n    room_id TEXT NOT NULL,\n    type TEXT NOT NULL,\n    content_str TEXT,\n    PRIMARY KEY (room_id, type)\n)", null);
            // As in read_receipt, the primary key is a single text value that the insert must
            // supply, rather than a composite of user_id and room_id.
            driver.execute(null, "CREATE TABLE room_member_summary (\n    primary_key TEXT NOT NULL PRIMARY KEY,\n    user_id TEXT NOT NULL DEFAULT '',\n    room_id TEXT NOT NULL DEFAULT '',\n    display_name TEXT,\n    avatar_url TEXT,\n    reason TEXT,\n    is_direct INTEGER NOT NULL DEFAULT 0,\n    membership_str TEXT NOT NULL DEFAULT 'NONE',\n    user_presence_user_id TEXT,\n    color_on_light TEXT,\n    color_on_dark TEXT\n)", null);
            // breadcrumbs_index defaults to -1, the only negative default in the schema. List-like
            // columns such as heroes, aliases and other_member_ids default to '' rather than NULL,
            // and the count columns that are NOT NULL start at 0.
            driver.execute(null, "CREATE TABLE room_summary (\n    room_id TEXT NOT NULL PRIMARY KEY,\n    room_type TEXT,\n    display_name TEXT,\n    normalized_display_name TEXT,\n    avatar_url TEXT,\n    name TEXT,\n    topic TEXT,\n    topic_formatted TEXT,\n    latest_previewable_event_id TEXT,\n    last_activity_time INTEGER,\n    heroes TEXT NOT NULL DEFAULT '',\n    joined_members_count INTEGER,\n    invited_members_count INTEGER,\n    is_direct INTEGER NOT NULL DEFAULT 0,\n    direct_user_id TEXT,\n    other_member_ids TEXT NOT NULL DEFAULT '',\n    notification_count INTEGER NOT NULL DEFAULT 0,\n    highlight_count INTEGER NOT NULL DEFAULT 0,\n    thread_notification_count INTEGER NOT NULL DEFAULT 0,\n    thread_highlight_count INTEGER NOT NULL DEFAULT 0,\n    read_marker_id TEXT,\n    has_unread_messages INTEGER NOT NULL DEFAULT 0,\n    marked_unread INTEGER NOT NULL DEFAULT 0,\n    is_favourite INTEGER NOT NULL DEFAULT 0,\n    is_low_priority INTEGER NOT NULL DEFAULT 0,\n    is_server_notice INTEGER NOT NULL DEFAULT 0,\n    breadcrumbs_index INTEGER NOT NULL DEFAULT -1,\n    canonical_alias TEXT,\n    aliases TEXT NOT NULL DEFAULT '',\n    flat_aliases TEXT NOT NULL DEFAULT '',\n    is_encrypted INTEGER NOT NULL DEFAULT 0,\n    e2e_algorithm TEXT,\n    encryption_event_ts INTEGER,\n    room_encryption_trust_level_str TEXT,\n    inviter_id TEXT,\n    direct_user_presence_user_id TEXT,\n    has_failed_sending INTEGER NOT NULL DEFAULT 0,\n    flatten_parent_ids TEXT,\n    membership_str TEXT NOT NULL DEFAULT 'NONE',\n    is_hidden_from_user INTEGER NOT NULL DEFAULT 0,\n    versioning_state_str TEXT NOT NULL DEFAULT 'NONE',\n    join_rules_str TEXT,\n    direct_parent_names TEXT NOT NULL DEFAULT '',\n    is_removed_from_room INTEGER NOT NULL DEFAULT 0,\n    is_watched INTEGER NOT NULL DEFAULT 0\n)", null);
            // The composite key allows one row per tag name per room. tag_order is a nullable
            // REAL, so rows without an order can be stored.
            driver.execute(null, "CREATE TABLE room_tag (\n    room_id TEXT NOT NULL,\n    tag_name TEXT NOT NULL DEFAULT '',\n    tag_order REAL,\n    PRIMARY KEY (room_id, tag_name)\n)", null);
            driver.execute(null, "CREATE TABLE scalar_token (\n    server_url TEXT NOT NULL PRIMARY KEY,\n    token TEXT NOT NULL DEFAULT ''\n)", null);
            // Both child room columns are nullable, and via_servers defaults to ''.
            driver.execute(null, "CREATE TABLE space_child_summary (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    space_room_id TEXT NOT NULL DEFAULT '',\n    child_order TEXT,\n    auto_join INTEGER,\n    suggested INTEGER,\n    child_room_id TEXT,\n    child_summary_room_id TEXT,\n    via_servers TEXT NOT NULL DEFAULT ''\n)", null);
            // This table mirrors space_child_summary from the parent side, with canonical as a
            // nullable INTEGER flag.
            driver.execute(null, "CREATE TABLE space_parent_summary (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    room_id TEXT NOT NULL DEFAULT '',\n    canonical INTEGER,\n    parent_room_id TEXT,\n    parent_summary_room_id TEXT,\n    via_servers TEXT NOT NULL DEFAULT ''\n)", null);
            driver.execute(null, "CREATE TABLE sync (\n    id INTEGER NOT NULL PRIMARY KEY,\n    next_batch TEXT\n)", null);
            // Each list column has its own has_been_set flag defaulting to 0, so whether a list
            // was set is stored apart from its value, which may be NULL.
            driver.execute(null, "CREATE TABLE sync_filter_params (\n    id INTEGER NOT NULL PRIMARY KEY,\n    lazy_load_members_for_state_events INTEGER,\n    lazy_load_members_for_message_events INTEGER,\n    use_thread_notifications INTEGER,\n    list_of_supported_event_types TEXT,\n    list_of_supported_event_types_has_been_set INTEGER NOT NULL DEFAULT 0,\n    list_of_supported_state_event_types TEXT,\n    list_of_supported_state_event_types_has_been_set INTEGER NOT NULL DEFAULT 0\n)", null);
            driver.execute(null, "CREATE TABLE thread_list_page (\n    room_id TEXT NOT NULL PRIMARY KEY\n)", null);
            driver.execute(null, "CREATE TABLE thread_summary (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    room_id TEXT NOT NULL DEFAULT '',\n    root_thread_event_id TEXT,\n    root_thread_event_db_id INTEGER,\n    latest_thread_event_db_id INTEGER,\n    root_thread_sender_name TEXT,\n    latest_thread_sender_name TEXT,\n    root_thread_sender_avatar TEXT,\n    latest_thread_sender_avatar TEXT,\n    root_thread_is_unique_display_name INTEGER NOT NULL DEFAULT 0,\n    is_user_participating INTEGER NOT NULL DEFAULT 0,\n    latest_thread_is_unique_display_name INTEGER NOT NULL DEFAULT 0,\n    number_of_threads INTEGER NOT NULL DEFAULT 0\n)", null);
            // ts is NOT NULL with a default of 0. A row inserted without a ts therefore sorts
            // before every dated row in the ts-ordered indexes below.
            driver.execute(null, "CREATE TABLE timeline_event (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    local_id INTEGER NOT NULL DEFAULT 0,\n    event_id TEXT NOT NULL DEFAULT '',\n    room_id TEXT NOT NULL DEFAULT '',\n    chunk_id INTEGER,\n    -- Denormalized origin_server_ts for stable keyset pagination by (ts, event_id).\n    ts INTEGER NOT NULL DEFAULT 0,\n    root_event_db_id INTEGER,\n    sender_name TEXT,\n    is_unique_display_name INTEGER NOT NULL DEFAULT 0,\n    sender_avatar TEXT,\n    sender_membership_event_id TEXT,\n    owned_by_thread_chunk INTEGER NOT NULL DEFAULT 0\n)", null);
            // Unlike user_presence, display_name and avatar_url here are NOT NULL with '' as their
            // default, so an absent value is read back as an empty string.
            driver.execute(null, "CREATE TABLE user (\n    user_id TEXT NOT NULL PRIMARY KEY,\n    display_name TEXT NOT NULL DEFAULT '',\n    avatar_url TEXT NOT NULL DEFAULT ''\n)", null);
            driver.execute(null, "CREATE TABLE user_account_data (\n    type TEXT NOT NULL PRIMARY KEY,\n    content_str TEXT\n)", null);
            driver.execute(null, "CREATE TABLE user_presence (\n    user_id TEXT NOT NULL PRIMARY KEY,\n    last_active_ago INTEGER,\n    status_message TEXT,\n    is_currently_active INTEGER,\n    avatar_url TEXT,\n    display_name TEXT,\n    presence_str TEXT NOT NULL DEFAULT 'UNAVAILABLE'\n)", null);
            // validated_at and added_at default to 0 when an insert leaves them out.
            driver.execute(null, "CREATE TABLE user_three_pid (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    medium TEXT NOT NULL DEFAULT '',\n    address TEXT NOT NULL DEFAULT '',\n    validated_at INTEGER NOT NULL DEFAULT 0,\n    added_at INTEGER NOT NULL DEFAULT 0\n)", null);
            driver.execute(null, "CREATE TABLE wellknown_integration_manager_config (\n    id INTEGER NOT NULL PRIMARY KEY,\n    api_url TEXT NOT NULL DEFAULT '',\n    ui_url TEXT NOT NULL DEFAULT ''\n)", null);
            // Every index in this list is a plain, non-unique index, so none of them rejects
            // duplicate values. Their job is to let SQLite find rows by the indexed columns
            // without scanning the whole table.
            driver.execute(null, "CREATE INDEX chunk_room ON chunk(room_id)", null);
            driver.execute(null, "CREATE INDEX chunk_prev_token ON chunk(prev_token)", null);
            driver.execute(null, "CREATE INDEX chunk_next_token ON chunk(next_token)", null);
            driver.execute(null, "CREATE INDEX chunk_is_last_forward ON chunk(is_last_forward)", null);
            driver.execute(null, "CREATE INDEX chunk_is_last_backward ON chunk(is_last_backward)", null);
            driver.execute(null, "CREATE INDEX chunk_root_thread ON chunk(root_thread_event_id)", null);
            driver.execute(null, "CREATE INDEX chunk_is_last_forward_thread ON chunk(is_last_forward_thread)", null);
            driver.execute(null, "CREATE INDEX current_state_event_room ON current_state_event(room_id)", null);
            driver.execute(null, "CREATE INDEX current_state_event_type ON current_state_event(type)", null);
            driver.execute(null, "CREATE INDEX draft_room ON draft(room_id)", null);
            driver.execute(null, "CREATE INDEX event_event_id ON event(event_id)", null);
            driver.execute(null, "CREATE INDEX event_room_id ON event(room_id)", null);
            driver.execute(null, "CREATE INDEX event_type ON event(type)", null);
            driver.execute(null, "CREATE INDEX event_state_key ON event(state_key)", null);
            driver.execute(null, "CREATE INDEX event_sender ON event(sender)", null);
            driver.execute(null, "CREATE INDEX event_root_thread ON event(root_thread_event_id)", null);
            // The composite index can serve a filter on room_id alone or on room_id together with
            // origin_server_ts, because SQLite can use any leftmost prefix of an index's columns.
            driver.execute(null, "CREATE INDEX event_room_ts ON event(room_id, origin_server_ts)", null);
            driver.execute(null, "CREATE INDEX event_room_event ON event(room_id, event_id)", null);
            driver.execute(null, "CREATE INDEX event_annotations_summary_room ON event_annotations_summary(room_id)", null);
            driver.execute(null, "CREATE INDEX reaction_aggregated_summary_parent ON reaction_aggregated_summary(annotation_event_id)", null);
            driver.execute(null, "CREATE INDEX edition_of_event_parent ON edition_of_event(annotation_event_id)", null);
            driver.execute(null, "CREATE INDEX event_insert_event_id ON event_insert(event_id)", null);
            driver.execute(null, "CREATE INDEX live_location_share_room ON live_location_share_aggregated_summary(room_id)", null);
            driver.execute(null, "CREATE INDEX push_rule_parent ON push_rule(push_rules_id)", null);
            driver.execute(null, "CREATE INDEX push_condition_parent ON push_condition(push_rule_id)", null);
            driver.execute(null, "CREATE INDEX read_receipts_summary_room ON read_receipts_summary(room_id)", null);
            driver.execute(null, "CREATE INDEX read_receipt_event ON read_receipt(event_id)", null);
            driver.execute(null, "CREATE INDEX read_receipt_room ON read_receipt(room_id)", null);
            driver.execute(null, "CREATE INDEX read_receipt_user ON read_receipt(user_id)", null);
            driver.execute(null, "CREATE INDEX room_account_data_type ON room_account_data(type)", null);
            driver.execute(null, "CREATE INDEX room_member_summary_user_id ON room_member_summary(user_id)", null);
            driver.execute(null, "CREATE INDEX room_member_summary_room_id ON room_member_summary(room_id)", null);
            driver.execute(null, "CREATE INDEX room_member_summary_display_name ON room_member_summary(display_name)", null);
            driver.execute(null, "CREATE INDEX room_summary_last_activity_time ON room_summary(last_activity_time)", null);
            driver.execute(null, "CREATE INDEX room_summary_is_direct ON room_summary(is_direct)", null);
            driver.execute(null, "CREATE INDEX room_summary_is_favourite ON room_summary(is_favourite)", null);
            driver.execute(null, "CREATE INDEX room_summary_is_low_priority ON room_summary(is_low_priority)", null);
            driver.execute(null, "CREATE INDEX room_summary_is_server_notice ON room_summary(is_server_notice)", null);
            driver.execute(null, "CREATE INDEX room_summary_membership ON room_summary(membership_str)", null);
            driver.execute(null, "CREATE INDEX room_summary_is_hidden ON room_summary(is_hidden_from_user)", null);
            driver.execute(null, "CREATE INDEX room_summary_versioning_state ON room_summary(versioning_state_str)", null);
            driver.execute(null, "CREATE INDEX space_child_summary_space ON space_child_summary(space_room_id)", null);
            driver.execute(null, "CREATE INDEX space_parent_summary_room ON space_parent_summary(room_id)", null);
            driver.execute(null, "CREATE INDEX thread_summary_room ON thread_summary(room_id)", null);
            driver.execute(null, "CREATE INDEX thread_summary_root ON thread_summary(root_thread_event_id)", null);
            driver.execute(null, "CREATE INDEX timeline_event_event_id ON timeline_event(event_id)", null);
            driver.execute(null, "CREATE INDEX timeline_event_room_id ON timeline_event(room_id)", null);
            // With event_id as the last column, rows that share a ts still have a fixed order. For
            // example, two events in chunk 7 with ts 1000 come out in event_id order, so a page
            // boundary at (1000, some event_id) falls at one exact place.
            driver.execute(null, "CREATE INDEX timeline_event_chunk_order ON timeline_event(chunk_id, ts, event_id)", null);
            // This index carries the same ordering as the chunk index above, but scoped to a room
            // instead of a chunk.
            driver.execute(null, "CREATE INDEX timeline_event_room_order ON timeline_event(room_id, ts, event_id)", null);
            driver.execute(null, "CREATE INDEX timeline_event_room_event ON timeline_event(room_id, event_id)", null);
            // local_id defaults to 0, so every row inserted without one shares that value under
            // this index.
            driver.execute(null, "CREATE INDEX timeline_event_local_id ON timeline_event(local_id)", null);
            driver.execute(null, "CREATE INDEX timeline_event_sender_membership ON timeline_event(sender_membership_event_id)", null);
            // The caller receives the driver's shared unit result, which carries no value.
            return FrameworkSqliteDriver.unitResult;
        }
    }
}
