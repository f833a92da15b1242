package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

// Insert and upsert query helpers that bind values to SQL statements and then notify listeners.
// They use the inherited driver and notifyQueries members from TransacterImpl; the classId
// constructor property selects the branch where several tables share one signature.
@Suppress("unused", "LocalVariableName", "ObjectPropertyName")
public class RoomQueries(
    driver: SqlDriver,
    public val classId: Int
) : TransacterImpl(driver) {
  // Fails the same way a non-null Kotlin parameter would when a required value is missing.
  private fun checkParameter(value: String?, name: String) {
    // The text matches what Kotlin's own null check on a non-null parameter throws, so callers see
    // one kind of failure.
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
  }

  fun insert(
    email: String?,
    msisdn: String?,
    client_secret: String,
    send_attempt: Long,
    sid: String,
    submit_url: String?
  ) {
    // SQLDelight caches the prepared statement under this identifier. Each distinct SQL text needs
    // its own number, and notifyQueries below reuses the same one.
    driver.execute(
      identifier = -1857055001,
      sql = """
      |INSERT INTO pending_three_pid(email, msisdn, client_secret, send_attempt, sid, submit_url)
      |VALUES (?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 6
    ) {
      // Nullable values such as email and msisdn are bound as SQL NULL, and no check runs here for
      // them.
      bindString(0, email)
      bindString(1, msisdn)
      bindString(2, client_secret)
      bindLong(3, send_attempt)
      bindString(4, sid)
      bindString(5, submit_url)
    }
    // This runs only after execute returns, so a failing insert notifies no one. Inside a
    // transaction, TransacterImpl holds the notification until commit. Listeners are found by the
    // emitted table name.
    notifyQueries(-1857055001) { emit ->
      emit("pending_three_pid")
    }
  }

  fun upsert(
    room_id: String,
    tag_name: String,
    tag_order: Double?
  ) {
    // With INSERT OR REPLACE, a row that hits a uniqueness constraint is deleted and rewritten
    // whole. Any column passed as null ends up NULL rather than keeping its old value.
    driver.execute(
      identifier = 834884248,
      sql = """
      |INSERT OR REPLACE INTO room_tag(room_id, tag_name, tag_order) VALUES (?, ?, ?)
      """.trimMargin(),
      parameters = 3
    ) {
      bindString(0, room_id)
      bindString(1, tag_name)
      // tag_order may be null, which stores NULL for the tag's order.
      bindDouble(2, tag_order)
    }
    notifyQueries(834884248) { emit ->
      emit("room_tag")
    }
  }

  fun insert(
    can_be_processed: Long,
    event_id: String,
    event_type: String,
    insert_type_str: String
  ) {
    // Kotlin takes can_be_processed first, but the SQL lists event_id first.
    driver.execute(
      identifier = -907084202,
      sql = """
      |INSERT INTO event_insert(event_id, event_type, can_be_processed, insert_type_str) VALUES (?, ?, ?, ?)
      """.trimMargin(),
      parameters = 4
    ) {
      // Bind indices follow the placeholder order in the SQL, not the order of the Kotlin
      // parameters.
      bindString(0, event_id)
      bindString(1, event_type)
      bindLong(2, can_be_processed)
      bindString(3, insert_type_str)
    }
    notifyQueries(-907084202) { emit ->
      emit("event_insert")
    }
  }

  fun upsert(
    room_id: String?,
    type: String?,
    state_key: String?,
    event_id: String?,
    root_event_id: String?
  ) {
    // The same Kotlin signature serves two tables, so classId alone picks the SQL. 3 writes
    // current_state_event, and every other value writes local_room_summary.
    when (classId) {
      3 -> {
        // These checks run before driver.execute, so a missing value throws and nothing is
        // written. root_event_id is not checked and may be stored as NULL.
        checkParameter(room_id, "room_id")
        checkParameter(type, "type")
        checkParameter(state_key, "state_key")
        checkParameter(event_id, "event_id")
        driver.execute(
          identifier = 279304699,
          sql = """
          |INSERT OR REPLACE INTO current_state_event(room_id, type, state_key, event_id, root_event_id)
          |VALUES (?, ?, ?, ?, ?)
          """.trimMargin(),
          parameters = 5
        ) {
          bindString(0, room_id)
          bindString(1, type)
          bindString(2, state_key)
          bindString(3, event_id)
          bindString(4, root_event_id)
        }
        notifyQueries(279304699) { emit ->
          emit("current_state_event")
        }
      }
      else -> {
        // In this branch the parameters fill columns by position, not by name. type goes to
        // room_summary_room_id, state_key to replacement_room_id, event_id to state_str and
        // root_event_id to create_room_params_str.
        checkParameter(room_id, "room_id")
        // The message names state_str because that is the column event_id fills here. Only room_id
        // and this value are required, and the other three may be stored as NULL.
        checkParameter(event_id, "state_str")
        driver.execute(
          identifier = 1207902081,
          sql = """
          |INSERT OR REPLACE INTO local_room_summary(room_id, room_summary_room_id, replacement_room_id, state_str, create_room_params_str)
          |VALUES (?, ?, ?, ?, ?)
          """.trimMargin(),
          parameters = 5
        ) {
          bindString(0, room_id)
          bindString(1, type)
          bindString(2, state_key)
          bindString(3, event_id)
          bindString(4, root_event_id)
        }
        notifyQueries(1207902081) { emit ->
          emit("local_room_summary")
        }
      }
    }
  }

  fun insert(
    push_key: String,
    kind: String?,
    app_id: String,
    app_display_name: String?,
    device_display_name: String?,
    profile_tag: String?,
    lang: String?,
    data_url: String?,
    data_format: String?,
    enabled: Long,
    device_id: String?,
    state_str: String
  ) {
    // parameters must equal the number of ? placeholders (12 here), and every index from 0 to 11
    // is bound exactly once.
    driver.execute(
      identifier = -959615822,
      sql = """
      |INSERT INTO pusher(
      |    push_key, kind, app_id, app_display_name, device_display_name, profile_tag, lang,
      |    data_url, data_format, enabled, device_id, state_str
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 12
    ) {
      bindString(0, push_key)
      bindString(1, kind)
      bindString(2, app_id)
      bindString(3, app_display_name)
      bindString(4, device_display_name)
      bindString(5, profile_tag)
      bindString(6, lang)
      bindString(7, data_url)
      bindString(8, data_format)
      bindLong(9, enabled)
      bindString(10, device_id)
      bindString(11, state_str)
    }
    notifyQueries(-959615822) { emit ->
      emit("pusher")
    }
  }

  fun insert(
    room_id: String,
    root_thread_event_id: String?,
    root_thread_event_db_id: Long?,
    latest_thread_event_db_id: Long?,
    root_thread_sender_name: String?,
    latest_thread_sender_name: String?,
    root_thread_sender_avatar: String?,
    latest_thread_sender_avatar: String?,
    root_thread_is_unique_display_name: Long,
    is_user_participating: Long,
    latest_thread_is_unique_display_name: Long,
    number_of_threads: Long
  ) {
    driver.execute(
      identifier = -35879841,
      sql = """
      |INSERT INTO thread_summary(
      |    room_id, root_thread_event_id, root_thread_event_db_id, latest_thread_event_db_id,
      |    root_thread_sender_name, latest_thread_sender_name, root_thread_sender_avatar, latest_thread_sender_avatar,
      |    root_thread_is_unique_display_name, is_user_participating, latest_thread_is_unique_display_name, number_of_threads
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 12
    ) {
      bindString(0, room_id)
      bindString(1, root_thread_event_id)
      bindLong(2, root_thread_event_db_id)
      bindLong(3, latest_thread_event_db_id)
      bindString(4, root_thread_sender_name)
      bindString(5, latest_thread_sender_name)
      bindString(6, root_thread_sender_avatar)
      bindString(7, latest_thread_sender_avatar)
      bindLong(8, root_thread_is_unique_display_name)
      bindLong(9, is_user_participating)
      bindLong(10, latest_thread_is_unique_display_name)
      bindLong(11, number_of_threads)
    }
    notifyQueries(-35879841) { emit ->
      emit("thread_summary")
    }
  }

  fun insert(
    is_last_forward: Long,
    is_last_backward: Long,
    is_last_forward_thread: Long,
    room_id: String,
    prev_token: String?,
    next_token: String?,
    root_thread_event_id: String?
  ) {
    // The Kotlin parameters start with the three flags, but the SQL starts with room_id. Indices
    // must follow the SQL order.
    driver.execute(
      identifier = 1781311312,
      sql = """
      |INSERT INTO chunk(room_id, prev_token, next_token, is_last_forward, is_last_backward, root_thread_event_id, is_last_forward_thread)
      |VALUES (?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 7
    ) {
      bindString(0, room_id)
      bindString(1, prev_token)
      bindString(2, next_token)
      bindLong(3, is_last_forward)
      bindLong(4, is_last_backward)
      bindString(5, root_thread_event_id)
      bindLong(6, is_last_forward_thread)
    }
    notifyQueries(1781311312) { emit ->
      emit("chunk")
    }
  }

  fun upsert(
    room_id: String,
    current_timestamp_target_backward_ms: Long?,
    oldest_timestamp_target_reached_ms: Long?,
    oldest_event_id_reached: String?,
    most_recent_event_id_reached: String?,
    is_end_of_polls_backward: Long
  ) {
    driver.execute(
      identifier = 128993536,
      sql = """
      |INSERT OR REPLACE INTO poll_history_status(
      |    room_id, current_timestamp_target_backward_ms, oldest_timestamp_target_reached_ms,
      |    oldest_event_id_reached, most_recent_event_id_reached, is_end_of_polls_backward
      |) VALUES (?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 6
    ) {
      bindString(0, room_id)
      bindLong(1, current_timestamp_target_backward_ms)
      bindLong(2, oldest_timestamp_target_reached_ms)
      bindString(3, oldest_event_id_reached)
      bindString(4, most_recent_event_id_reached)
      bindLong(5, is_end_of_polls_backward)
    }
    notifyQueries(128993536) { emit ->
      emit("poll_history_status")
    }
  }

  fun insert(
    local_id: Long,
    event_id: String,
    room_id: String,
    chunk_id: Long?,
    ts: Long,
    root_event_db_id: Long?,
    sender_name: String?,
    is_unique_display_name: Long,
    sender_avatar: String?,
    sender_membership_event_id: String?,
    owned_by_thread_chunk: Long
  ) {
    // local_id is supplied by the caller and not generated by the insert.
    driver.execute(
      identifier = -189849412,
      sql = """
      |INSERT INTO timeline_event(
      |    local_id, event_id, room_id, chunk_id, ts, root_event_db_id, sender_name,
      |    is_unique_display_name, sender_avatar, sender_membership_event_id, owned_by_thread_chunk
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 11
    ) {
      bindLong(0, local_id)
      bindString(1, event_id)
      bindString(2, room_id)
      bindLong(3, chunk_id)
      bindLong(4, ts)
      bindLong(5, root_event_db_id)
      bindString(6, sender_name)
      bindLong(7, is_unique_display_name)
      bindString(8, sender_avatar)
      bindString(9, sender_membership_event_id)
      bindLong(10, owned_by_thread_chunk)
    }
    notifyQueries(-189849412) { emit ->
      emit("timeline_event")
    }
  }

  fun upsert(
    last_updated_timestamp: Long,
    url: String,
    image_width: Long?,
    url_from_server: String?,
    site_name: String?,
    image_height: Long?,
    title: String?,
    description: String?,
    mxc_url: String?
  ) {
    // last_updated_timestamp is the first Kotlin parameter but the ninth placeholder, so it binds
    // at index 8.
    driver.execute(
      identifier = 1840455188,
      sql = """
      |INSERT OR REPLACE INTO preview_url_cache(
      |    url, url_from_server, site_name, title, description, mxc_url, image_width, image_height, last_updated_timestamp
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 9
    ) {
      bindString(0, url)
      bindString(1, url_from_server)
      bindString(2, site_name)
      bindString(3, title)
      bindString(4, description)
      bindString(5, mxc_url)
      bindLong(6, image_width)
      bindLong(7, image_height)
      bindLong(8, last_updated_timestamp)
    }
    notifyQueries(1840455188) { emit ->
      emit("preview_url_cache")
    }
  }

  fun insert(
    event_id: String?,
    room_id: String?,
    type: String?,
    content: String?,
    prev_content: String?,
    is_useless: Long,
    state_key: String?,
    origin_server_ts: Long?,
    sender: String?,
    send_state_details: String?,
    age: Long?,
    unsigned_data: String?,
    redacts: String?,
    decryption_result_json: String?,
    age_local_ts: Long?,
    is_root_thread: Long,
    root_thread_event_id: String?,
    number_of_threads: Long,
    is_verification_state_dirty: Long?,
    send_state_str: String,
    thread_notification_state_str: String,
    decryption_error_code: String?,
    decryption_error_reason: String?
  ) {
    // The SQL has 24 placeholders for 23 Kotlin parameters. The extra slot is index 18.
    driver.execute(
      identifier = -874618051,
      sql = """
      |INSERT INTO event(
      |    event_id, room_id, type, content, prev_content, is_useless, state_key, origin_server_ts, sender,
      |    send_state_details, age, unsigned_data, redacts, decryption_result_json, age_local_ts, is_root_thread,
      |    root_thread_event_id, number_of_threads, thread_summary_latest_timeline_id, is_verification_state_dirty,
      |    send_state_str, thread_notification_state_str, decryption_error_code, decryption_error_reason
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 24
    ) {
      bindString(0, event_id)
      bindString(1, room_id)
      bindString(2, type)
      bindString(3, content)
      bindString(4, prev_content)
      bindLong(5, is_useless)
      bindString(6, state_key)
      bindLong(7, origin_server_ts)
      bindString(8, sender)
      bindString(9, send_state_details)
      bindLong(10, age)
      bindString(11, unsigned_data)
      bindString(12, redacts)
      bindString(13, decryption_result_json)
      bindLong(14, age_local_ts)
      bindLong(15, is_root_thread)
      bindString(16, root_thread_event_id)
      bindLong(17, number_of_threads)
      // thread_summary_latest_timeline_id is always inserted empty
      bindLong(18, null)
      bindLong(19, is_verification_state_dirty)
      bindString(20, send_state_str)
      bindString(21, thread_notification_state_str)
      bindString(22, decryption_error_code)
      bindString(23, decryption_error_reason)
    }
    notifyQueries(-874618051) { emit ->
      emit("event")
    }
  }

  fun upsert(value_: String?) {
    // classId 1 writes breadcrumbs, and every other value writes sync.
    when (classId) {
      1 -> {
        // The literal id 0 means every call targets the same key, so this table keeps at most one
        // row per that key.
        driver.execute(
          identifier = -1941983383,
          sql = """
          |INSERT OR REPLACE INTO breadcrumbs(id, recent_room_ids) VALUES (0, ?)
          """.trimMargin(),
          parameters = 1
        ) {
          bindString(0, value_)
        }
        notifyQueries(-1941983383) { emit ->
          emit("breadcrumbs")
        }
      }
      else -> {
        driver.execute(
          identifier = 1981900924,
          sql = """
          |INSERT OR REPLACE INTO sync(id, next_batch) VALUES (0, ?)
          """.trimMargin(),
          parameters = 1
        ) {
          bindString(0, value_)
        }
        notifyQueries(1981900924) { emit ->
          emit("sync")
        }
      }
    }
  }

  fun upsert(
    room_id: String?,
    value_: String?,
    value__: String?
  ) {
    // classId picks the table. 0 writes room, 8 writes filter, and any other value writes
    // room_account_data.
    when (classId) {
      0 -> {
        checkParameter(room_id, "room_id")
        checkParameter(value_, "membership_str")
        checkParameter(value__, "members_load_status_str")
        driver.execute(
          identifier = 465960636,
          sql = """
          |INSERT OR REPLACE INTO room(room_id, membership_str, members_load_status_str) VALUES (?, ?, ?)
          """.trimMargin(),
          parameters = 3
        ) {
          bindString(0, room_id)
          bindString(1, value_)
          bindString(2, value__)
        }
        notifyQueries(465960636) { emit ->
          emit("room")
        }
      }
      8 -> {
        // For filter only filter_id is required. room_id and value_ may be null and then leave
        // filter_body_json and room_event_filter_json as NULL.
        checkParameter(value__, "filter_id")
        driver.execute(
          identifier = -696522727,
          sql = """
          |INSERT OR REPLACE INTO filter(id, filter_body_json, room_event_filter_json, filter_id)
          |VALUES (0, ?, ?, ?)
          """.trimMargin(),
          parameters = 3
        ) {
          // Here room_id fills filter_body_json and value_ fills room_event_filter_json, by
          // position.
          bindString(0, room_id)
          bindString(1, value_)
          bindString(2, value__)
        }
        notifyQueries(-696522727) { emit ->
          emit("filter")
        }
      }
      else -> {
        // content_str comes from value__, which is not checked, so a room_account_data row may
        // hold NULL content.
        checkParameter(room_id, "room_id")
        checkParameter(value_, "type")
        driver.execute(
          identifier = 1230930229,
          sql = """
          |INSERT OR REPLACE INTO room_account_data(room_id, type, content_str) VALUES (?, ?, ?)
          """.trimMargin(),
          parameters = 3
        ) {
          bindString(0, room_id)
          bindString(1, value_)
          bindString(2, value__)
        }
        notifyQueries(1230930229) { emit ->
          emit("room_account_data")
        }
      }
    }
  }

  fun upsert(
    event_id: String,
    related_event_ids: String?,
    room_id: String,
    user_id: String,
    is_active: Long?,
    start_of_live_timestamp_millis: Long?,
    end_of_live_timestamp_millis: Long?,
    last_location_content: String?
  ) {
    driver.execute(
      identifier = 109167172,
      sql = """
      |INSERT OR REPLACE INTO live_location_share_aggregated_summary(
      |    event_id, related_event_ids, room_id, user_id, is_active, start_of_live_timestamp_millis,
      |    end_of_live_timestamp_millis, last_location_content
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 8
    ) {
      bindString(0, event_id)
      bindString(1, related_event_ids)
      bindString(2, room_id)
      bindString(3, user_id)
      bindLong(4, is_active)
      bindLong(5, start_of_live_timestamp_millis)
      bindLong(6, end_of_live_timestamp_millis)
      bindString(7, last_location_content)
    }
    notifyQueries(109167172) { emit ->
      emit("live_location_share_aggregated_summary")
    }
  }

  fun upsert(
    can_change_password: Long,
    can_change_display_name: Long,
    can_change_avatar: Long,
    can_change_3pid: Long,
    room_versions_json: String?,
    max_upload_file_size: Long,
    last_version_identity_server_supported: Long,
    default_identity_server_url: String?,
    last_updated_timestamp: Long,
    can_use_threading: Long,
    can_control_logout_devices: Long,
    can_login_with_qr_code: Long,
    can_use_thread_read_receipts_and_notifications: Long,
    can_remotely_toggle_push_notifications_of_devices: Long,
    can_redact_event_with_relations: Long,
    can_view_unredacted_content: Long,
    external_account_management_url: String?,
    external_account_management_supported_actions: String?,
    authentication_issuer: String?,
    disable_network_constraint: Long?,
    can_use_authenticated_media: Long,
    forget_forced_upon_leave: Long,
    can_block_invites: Long,
    can_use_simplified_sliding_sync: Long,
    can_use_paginated_sync: Long,
    sync_profile_fields_support: Long,
    can_use_sliding_sync_profiles: Long
  ) {
    // id is the literal 0, so the SQL lists 28 columns but only 27 placeholders. The bind index is
    // therefore one less than the column's position in the list.
    driver.execute(
      identifier = -1570358663,
      sql = """
      |INSERT OR REPLACE INTO home_server_capabilities(
      |    id, can_change_password, can_change_display_name, can_change_avatar, can_change_3pid,
      |    room_versions_json, max_upload_file_size, last_version_identity_server_supported,
      |    default_identity_server_url, last_updated_timestamp, can_use_threading, can_control_logout_devices,
      |    can_login_with_qr_code, can_use_thread_read_receipts_and_notifications,
      |    can_remotely_toggle_push_notifications_of_devices, can_redact_event_with_relations,
      |    can_view_unredacted_content,
      |    external_account_management_url, external_account_management_supported_actions,
      |    authentication_issuer, disable_network_constraint, can_use_authenticated_media,
      |    forget_forced_upon_leave, can_block_invites,
      |    can_use_simplified_sliding_sync, can_use_paginated_sync, sync_profile_fields_support,
      |    can_use_sliding_sync_profiles
      |) VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 27
    ) {
      // Index 0 is can_change_password, not id, because id is already fixed in the SQL.
      bindLong(0, can_change_password)
      bindLong(1, can_change_display_name)
      bindLong(2, can_change_avatar)
      bindLong(3, can_change_3pid)
      bindString(4, room_versions_json)
      bindLong(5, max_upload_file_size)
      bindLong(6, last_version_identity_server_supported)
      bindString(7, default_identity_server_url)
      bindLong(8, last_updated_timestamp)
      bindLong(9, can_use_threading)
      bindLong(10, can_control_logout_devices)
      bindLong(11, can_login_with_qr_code)
      bindLong(12, can_use_thread_read_receipts_and_notifications)
      bindLong(13, can_remotely_toggle_push_notifications_of_devices)
      bindLong(14, can_redact_event_with_relations)
      bindLong(15, can_view_unredacted_content)
      bindString(16, external_account_management_url)
      bindString(17, external_account_management_supported_actions)
      bindString(18, authentication_issuer)
      bindLong(19, disable_network_constraint)
      bindLong(20, can_use_authenticated_media)
      bindLong(21, forget_forced_upon_leave)
      bindLong(22, can_block_invites)
      bindLong(23, can_use_simplified_sliding_sync)
      bindLong(24, can_use_paginated_sync)
      bindLong(25, sync_profile_fields_support)
      bindLong(26, can_use_sliding_sync_profiles)
    }
    notifyQueries(-1570358663) { emit ->
      emit("home_server_capabilities")
    }
  }

  fun upsert(
    primary_key: String,
    user_id: String,
    room_id: String,
    display_name: String?,
    avatar_url: String?,
    reason: String?,
    is_direct: Long,
    membership_str: String,
    user_presence_user_id: String?,
    color_on_light: String?,
    color_on_dark: String?
  ) {
    // primary_key is passed in, so the caller decides which row this replaces.
    driver.execute(
      identifier = -1908202774,
      sql = """
      |INSERT OR REPLACE INTO room_member_summary(
      |    primary_key, user_id, room_id, display_name, avatar_url, reason, is_direct, membership_str, user_presence_user_id,
      |    color_on_light, color_on_dark
      |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 11
    ) {
      bindString(0, primary_key)
      bindString(1, user_id)
      bindString(2, room_id)
      bindString(3, display_name)
      bindString(4, avatar_url)
      bindString(5, reason)
      bindLong(6, is_direct)
      bindString(7, membership_str)
      bindString(8, user_presence_user_id)
      bindString(9, color_on_light)
      bindString(10, color_on_dark)
    }
    notifyQueries(-1908202774) { emit ->
      emit("room_member_summary")
    }
  }

  fun upsert(
    room_id: String,
    room_type: String?,
    display_name: String?,
    normalized_display_name: String?,
    avatar_url: String?,
    name: String?,
    topic: String?,
    topic_formatted: String?,
    latest_previewable_event_id: String?,
    last_activity_time: Long?,
    heroes: String?,
    joined_members_count: Long?,
    invited_members_count: Long?,
    is_direct: Long,
    direct_user_id: String?,
    other_member_ids: String?,
    notification_count: Long,
    highlight_count: Long,
    thread_notification_count: Long,
    thread_highlight_count: Long,
    read_marker_id: String?,
    has_unread_messages: Long,
    marked_unread: Long,
    is_favourite: Long,
    is_low_priority: Long,
    is_server_notice: Long,
    breadcrumbs_index: Long,
    canonical_alias: String?,
    aliases: String?,
    flat_aliases: String,
    is_encrypted: Long,
    e2e_algorithm: String?,
    encryption_event_ts: Long?,
    room_encryption_trust_level_str: String?,
    inviter_id: String?,
    direct_user_presence_user_id: String?,
    has_failed_sending: Long,
    flatten_parent_ids: String?,
    membership_str: String,
    is_hidden_from_user: Long,
    versioning_state_str: String,
    join_rules_str: String?,
    direct_parent_names: String?,
    is_removed_from_room: Long,
    is_watched: Long
  ) {
    // 45 placeholders, bound at indices 0 to 44 in the same order as the column list.
    driver.execute(
      identifier = 1501340452,
      sql = """
      |INSERT OR REPLACE INTO room_summary(
      |    room_id, room_type, display_name, normalized_display_name, avatar_url, name, topic, topic_formatted,
      |    latest_previewable_event_id, last_activity_time, heroes, joined_members_count, invited_members_count,
      |    is_direct, direct_user_id, other_member_ids, notification_count, highlight_count,
      |    thread_notification_count, thread_highlight_count, read_marker_id, has_unread_messages, marked_unread,
      |    is_favourite, is_low_priority, is_server_notice, breadcrumbs_index, canonical_alias, aliases,
      |    flat_aliases, is_encrypted, e2e_algorithm, encryption_event_ts, room_encryption_trust_level_str,
      |    inviter_id, direct_user_presence_user_id, has_failed_sending, flatten_parent_ids, membership_str,
      |    is_hidden_from_user, versioning_state_str, join_rules_str, direct_parent_names, is_removed_from_room,
      |    is_watched
      |) VALUES (
      |    ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,
      |    ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?
      |)
      """.trimMargin(),
      parameters = 45
    ) {
      bindString(0, room_id)
      bindString(1, room_type)
      bindString(2, display_name)
      bindString(3, normalized_display_name)
      bindString(4, avatar_url)
      bindString(5, name)
      bindString(6, topic)
      bindString(7, topic_formatted)
      bindString(8, latest_previewable_event_id)
      bindLong(9, last_activity_time)
      bindString(10, heroes)
      bindLong(11, joined_members_count)
      bindLong(12, invited_members_count)
      bindLong(13, is_direct)
      bindString(14, direct_user_id)
      bindString(15, other_member_ids)
      bindLong(16, notification_count)
      bindLong(17, highlight_count)
      bindLong(18, thread_notification_count)
      bindLong(19, thread_highlight_count)
      bindString(20, read_marker_id)
      bindLong(21, has_unread_messages)
      bindLong(22, marked_unread)
      bindLong(23, is_favourite)
      bindLong(24, is_low_priority)
      bindLong(25, is_server_notice)
      bindLong(26, breadcrumbs_index)
      bindString(27, canonical_alias)
      bindString(28, aliases)
      bindString(29, flat_aliases)
      bindLong(30, is_encrypted)
      bindString(31, e2e_algorithm)
      bindLong(32, encryption_event_ts)
      bindString(33, room_encryption_trust_level_str)
      bindString(34, inviter_id)
      bindString(35, direct_user_presence_user_id)
      bindLong(36, has_failed_sending)
      bindString(37, flatten_parent_ids)
      bindString(38, membership_str)
      bindLong(39, is_hidden_from_user)
      bindString(40, versioning_state_str)
      bindString(41, join_rules_str)
      bindString(42, direct_parent_names)
      bindLong(43, is_removed_from_room)
      bindLong(44, is_watched)
    }
    notifyQueries(1501340452) { emit ->
      emit("room_summary")
    }
  }
}
