/*
 * Reads and writes the crypto store's SQLite tables through SQLDelight's TransacterImpl over a
 * FrameworkSqliteDriver. Every write executes its statement on the driver and then calls
 * notifyQueries with a numeric identifier and the names of the tables it touched. It does this
 * either directly, through the private update helper, or through write with separate binder and
 * notifier objects. TableQuery and RoomSelectByIdQuery register their listeners under a table
 * name, so a write that emits that name makes those live queries run again. Device statements go
 * through a lazily built CryptoDevicesQueries on the same driver.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/** The driver, for the query classes that run on these queries. */
internal val CryptoRoomQueries.driver: FrameworkSqliteDriver get() = queriesDriver

/**
 * Exposes the class's placeholder-list builder to code outside the class; for a count of 3 the
 * result is three comma-separated ? marks in parentheses.
 */
internal fun CryptoRoomQueries.createArguments(count: Int): String = createQueryArguments(count)

/**
 * Takes the concrete driver type, which is what lets the cast in queriesDriver always hold.
 */
public class CryptoRoomQueries(
    driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
  // Narrows the driver kept by TransacterImpl back to FrameworkSqliteDriver, which gives access to
  // the execute and executeQuery overloads used below.
  internal val queriesDriver: FrameworkSqliteDriver get() = driver as FrameworkSqliteDriver

  // Inside the class the member createArguments inherited from TransacterImpl takes precedence
  // over the extension of the same name, so this call reaches the library builder instead of
  // recursing.
  internal fun createQueryArguments(count: Int): String = createArguments(count)

  // Reads the eleven columns by index, in the order of the SELECT in RoomSelectByIdQuery.execute,
  // so reordering either side shifts values into the wrong parameters. The !! reads on room_id,
  // blacklist_unverified_devices, should_share_history and outbound_should_share_history throw a
  // NullPointerException if the row holds NULL in any of them.
  public fun <T : Any> roomSelectById(room_id: String, mapper: (
    room_id: String,
    algorithm: String?,
    should_encrypt_for_invited_members: Long?,
    blacklist_unverified_devices: Long,
    should_share_history: Long,
    was_encrypted_once: Long?,
    rotation_period_ms: Long?,
    rotation_period_msgs: Long?,
    outbound_serialized_data: String?,
    outbound_creation_time: Long?,
    outbound_should_share_history: Long,
  ) -> T): RoomSelectByIdQuery<T> =
      RoomSelectByIdQuery(room_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getLong(9),
      cursor.getLong(10)!!
    )
  }

  // The default mapper copies each column straight into a Crypto_room; room_id_ is named so only
  // to avoid shadowing the room_id argument.
  public fun roomSelectById(room_id: String): RoomSelectByIdQuery<Crypto_room> =
      roomSelectById(room_id) { room_id_, algorithm, should_encrypt_for_invited_members,
        blacklist_unverified_devices, should_share_history, was_encrypted_once,
        rotation_period_ms, rotation_period_msgs, outbound_serialized_data, outbound_creation_time,
        outbound_should_share_history ->
    Crypto_room(
      room_id_,
      algorithm,
      should_encrypt_for_invited_members,
      blacklist_unverified_devices,
      should_share_history,
      was_encrypted_once,
      rotation_period_ms,
      rotation_period_msgs,
      outbound_serialized_data,
      outbound_creation_time,
      outbound_should_share_history
    )
  }

  // OR IGNORE leaves an existing row untouched, so calling this for a known room changes nothing,
  // and the update methods below then have a row to change.
  public fun roomInsertIgnore(room_id: String) {
    // The trailing 1 is the parameter count, for the single room id placeholder.
    driver.execute(-1651199795, """INSERT OR IGNORE INTO crypto_room(room_id) VALUES (?)""", 1) {
          bindString(0, room_id)
        }
    // Emits crypto_room even when the insert was ignored, so crypto_room listeners still run
    // again.
    notifyQueries(-1651199795) { emit ->
      emit("crypto_room")
    }
  }

  // Shared path for most single-table writes, where one identifier keys both the statement and the
  // notification. Inside a transaction, SQLDelight's notifyQueries records each identifier only
  // once and defers the emission to commit. Two statements that share an identifier in one
  // transaction would therefore emit only the first one's table.
  private fun update(identifier: Int, table: String, sql: String, binders: app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit) {
    queriesDriver.execute(identifier, sql, binders)
    notifyQueries(identifier) { emit ->
      emit(table)
    }
  }

  // Changes no row unless roomInsertIgnore has created the room first; a null algorithm stores SQL
  // NULL.
  public fun roomUpdateAlgorithm(algorithm: String?, room_id: String) {
    // The literal negative identifiers are all different across the writes in this class, which
    // keeps each statement's notification separate.
    update(-1_062_170_115, "crypto_room", "UPDATE crypto_room SET algorithm = ? WHERE room_id = ?") {
      bindString(0, algorithm)
      bindString(1, room_id)
    }
  }

  // Only ever sets the flag to 1; apart from deleting the row, nothing in this class clears it
  // again.
  public fun roomMarkEncryptedOnce(room_id: String) {
    update(-1_062_170_116, "crypto_room", "UPDATE crypto_room SET was_encrypted_once = 1 WHERE room_id = ?") {
      bindString(0, room_id)
    }
  }

  // The value is a non-null Long here, matching the !! read of this column in roomSelectById.
  public fun roomUpdateBlacklist(blacklist_unverified_devices: Long, room_id: String) {
    update(-1_062_170_117, "crypto_room", "UPDATE crypto_room SET blacklist_unverified_devices = ? WHERE room_id = ?") {
      bindLong(0, blacklist_unverified_devices)
      bindString(1, room_id)
    }
  }

  // A null value stores SQL NULL, which roomSelectById reads back as null for this nullable
  // column.
  public fun roomUpdateShouldEncrypt(should_encrypt_for_invited_members: Long?, room_id: String) {
    update(-1_062_170_118, "crypto_room", "UPDATE crypto_room SET should_encrypt_for_invited_members = ? WHERE room_id = ?") {
      bindLong(0, should_encrypt_for_invited_members)
      bindString(1, room_id)
    }
  }

  // Non-null like the blacklist flag, because roomSelectById reads should_share_history with !!.
  public fun roomUpdateShouldShareHistory(should_share_history: Long, room_id: String) {
    update(-1_062_170_119, "crypto_room", "UPDATE crypto_room SET should_share_history = ? WHERE room_id = ?") {
      bindLong(0, should_share_history)
      bindString(1, room_id)
    }
  }

  // Column 0 is read with !! as a Long; the other six columns are read as nullable strings.
  public fun withheldSelectByRoomSession(room_id: String?, session_id: String?): WithheldSelectByRoomSessionQuery<Withheld_session> =
      WithheldSelectByRoomSessionQuery(this, room_id, session_id) { cursor ->
    Withheld_session(cursor.getLong(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
        cursor.getString(4), cursor.getString(5), cursor.getString(6))
  }

  // A plain INSERT with no conflict clause, unlike the OR IGNORE and OR REPLACE writes elsewhere
  // in this class.
  public fun withheldInsert(room_id: String?, algorithm: String?, session_id: String?, sender_key: String?, code_string: String?, reason: String?) {
    update(-1_062_170_120, "withheld_session",
        "INSERT INTO withheld_session(room_id, algorithm, session_id, sender_key, code_string, reason) VALUES (?, ?, ?, ?, ?, ?)") {
      bindString(0, room_id)
      bindString(1, algorithm)
      bindString(2, session_id)
      bindString(3, sender_key)
      bindString(4, code_string)
      bindString(5, reason)
    }
  }

  public fun withheldUpdate(sender_key: String?, code_string: String?, reason: String?, room_id: String?, session_id: String?, algorithm: String?) {
    // Matches with IS rather than =, so NULL arguments match rows whose column is NULL. With
    // room_id null, room_id IS NULL selects those rows, whereas room_id = NULL would select none.
    update(-1_062_170_121, "withheld_session",
        "UPDATE withheld_session SET sender_key = ?, code_string = ?, reason = ? WHERE room_id IS ? AND session_id IS ? AND algorithm IS ?") {
      bindString(0, sender_key)
      bindString(1, code_string)
      bindString(2, reason)
      bindString(3, room_id)
      bindString(4, session_id)
      bindString(5, algorithm)
    }
  }

  public fun sharedSelectExact(room_id: String?, session_id: String?, user_id: String?, device_id: String?, device_identity_key: String?): SharedSelectExactQuery<Shared_session> =
      SharedSelectExactQuery(this, room_id, session_id, user_id, device_id, device_identity_key) { cursor ->
    Shared_session(cursor.getLong(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getLong(7))
  }

  public fun sharedDeleteExact(room_id: String?, session_id: String?, algorithm: String?, user_id: String?, device_id: String?, device_identity_key: String?) {
    // IS matching on all six columns deletes a row only when every column equals its argument,
    // with NULL matching NULL.
    update(-1_062_170_122, "shared_session",
        "DELETE FROM shared_session WHERE room_id IS ? AND session_id IS ? AND algorithm IS ? AND user_id IS ? AND device_id IS ? AND device_identity_key IS ?") {
      bindString(0, room_id)
      bindString(1, session_id)
      bindString(2, algorithm)
      bindString(3, user_id)
      bindString(4, device_id)
      bindString(5, device_identity_key)
    }
  }

  // chain_index goes through bindLong, so a null index stores SQL NULL.
  public fun sharedInsert(room_id: String?, algorithm: String?, session_id: String?, user_id: String?, device_id: String?, device_identity_key: String?, chain_index: Long?) {
    update(-1_062_170_123, "shared_session",
        "INSERT INTO shared_session(room_id, algorithm, session_id, user_id, device_id, device_identity_key, chain_index) VALUES (?, ?, ?, ?, ?, ?, ?)") {
      bindString(0, room_id)
      bindString(1, algorithm)
      bindString(2, session_id)
      bindString(3, user_id)
      bindString(4, device_id)
      bindString(5, device_identity_key)
      bindLong(6, chain_index)
    }
  }

  // Built on the first device call and then reused, over the same queriesDriver as every other
  // statement here.
  private val devices: CryptoDevicesQueries by lazy { CryptoDevicesQueries(queriesDriver) }

  // One mapper serves every device select. Indices 0 to 12 follow the same column order as
  // deviceUpsert's INSERT list, and primary_key and has_trust_level are read with !!, so NULL in
  // either of them throws.
  private val deviceRow: (SqlCursor) -> Device_info = { cursor ->
    Device_info(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
        cursor.getLong(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
        cursor.getString(8), cursor.getLong(9)!!, cursor.getLong(10), cursor.getLong(11), cursor.getLong(12))
  }

  public fun deviceSelectByPrimaryKey(primary_key: String): Query<Device_info> =
      devices.DeviceSelectByPrimaryKeyQuery(primary_key, deviceRow)

  public fun deviceSelectByUserId(user_id: String?): Query<Device_info> =
      devices.DeviceSelectByUserIdQuery(user_id, deviceRow)

  // OR REPLACE rewrites the whole conflicting row, so every column has to be passed, including
  // those the caller does not mean to change.
  public fun deviceUpsert(
    primary_key: String,
    device_id: String?,
    identity_key: String?,
    user_id: String?,
    is_blocked: Long?,
    algorithm_list_json: String?,
    keys_map_json: String?,
    signature_map_json: String?,
    unsigned_map_json: String?,
    has_trust_level: Long,
    trust_cross_signed_verified: Long?,
    trust_locally_verified: Long?,
    first_time_seen_local_ts: Long?,
  ) {
    // trimMargin strips each line up to its | marker and joins the lines with newlines. Binding is
    // delegated to devices.DeviceUpsertBinder, which must follow this thirteen-column order.
    queriesDriver.execute(-1_062_170_130, """INSERT OR REPLACE INTO device_info(primary_key, device_id, identity_key, user_id,
        |is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level,
        |trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
        devices.DeviceUpsertBinder(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json,
            keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified,
            trust_locally_verified, first_time_seen_local_ts))
    // Notified by hand because this statement skips update in order to use the binder object.
    notifyQueries(-1_062_170_130) { emit ->
      emit("device_info")
    }
  }

  public fun deviceDeleteByPrimaryKey(primary_key: String) {
    update(-1_062_170_131, "device_info", "DELETE FROM device_info WHERE primary_key = ?") {
      bindString(0, primary_key)
    }
  }

  public fun deviceDeleteByUserId(user_id: String?) {
    // IS lets a null user_id delete the rows whose user_id is NULL.
    update(-1_062_170_132, "device_info", "DELETE FROM device_info WHERE user_id IS ?") {
      bindString(0, user_id)
    }
  }

  // OR IGNORE keeps an existing user's tracking status as it is, while userUpsertTracking
  // overwrites it.
  public fun userInsertIgnore(user_id: String) {
    update(-1_062_170_133, "crypto_user", "INSERT OR IGNORE INTO crypto_user(user_id) VALUES (?)") {
      bindString(0, user_id)
    }
  }

  public fun userDelete(user_id: String) {
    update(-1_062_170_134, "crypto_user", "DELETE FROM crypto_user WHERE user_id = ?") {
      bindString(0, user_id)
    }
  }

  // SqlPreparedStatement offers bindLong but no Int binder, so the status is widened. OR REPLACE
  // overwrites any status already stored for the user.
  public fun userUpsertTracking(user_id: String, device_tracking_status: Int) {
    update(-1_062_170_135, "crypto_user", "INSERT OR REPLACE INTO crypto_user(user_id, device_tracking_status) VALUES (?, ?)") {
      bindString(0, user_id)
      bindLong(1, device_tracking_status.toLong())
    }
  }

  public fun myDeviceDeleteAll() {
    // The empty binder matches a statement with no placeholders, which removes every row.
    update(-1_062_170_136, "my_device_last_seen_info", "DELETE FROM my_device_last_seen_info") {}
  }

  // Like deviceUpsert, this calls execute and notifyQueries directly because binding is delegated
  // to devices.MyDeviceUpsertBinder.
  public fun myDeviceUpsert(device_id: String, display_name: String?, last_seen_ts: Long?, last_seen_ip: String?, last_seen_user_agent: String?) {
    queriesDriver.execute(-1_062_170_137, """INSERT OR REPLACE INTO my_device_last_seen_info(device_id, display_name,
        |last_seen_ts, last_seen_ip, last_seen_user_agent) VALUES (?, ?, ?, ?, ?)""".trimMargin(),
        devices.MyDeviceUpsertBinder(device_id, display_name, last_seen_ts, last_seen_ip, last_seen_user_agent))
    notifyQueries(-1_062_170_137) { emit ->
      emit("my_device_last_seen_info")
    }
  }

  // OR REPLACE swaps a conflicting row for the new session data and last_received_message_ts.
  public fun olmSessionUpsert(primary_key: String, session_id: String?, device_key: String?, olm_session_data: String?, last_received_message_ts: Long) {
    update(-1_062_170_140, "olm_session", """INSERT OR REPLACE INTO olm_session(primary_key, session_id, device_key,
        |olm_session_data, last_received_message_ts) VALUES (?, ?, ?, ?, ?)""".trimMargin()) {
      bindString(0, primary_key)
      bindString(1, session_id)
      bindString(2, device_key)
      bindString(3, olm_session_data)
      bindLong(4, last_received_message_ts)
    }
  }

  // Maps only column 0, read with !!, so a NULL id in the result throws.
  public fun olmSessionSelectIdsByDeviceKey(device_key: String?): Query<Any> =
      OlmSessionQueries.SelectIdsByDeviceKeyQuery(this, device_key) { cursor -> cursor.getString(0)!! }

  public fun olmSessionSelectLastUsedByDeviceKey(device_key: String?): Query<Any> =
      OlmSessionQueries.SelectLastUsedByDeviceKeyQuery(this, device_key) { cursor -> cursor.getString(0)!! }

  // shared_history and backed_up are non-null Longs; a backed_up value other than 1 keeps the row
  // out of inboundGroupSessionCountBackedUp.
  public fun inboundGroupSessionUpsert(
    primary_key: String,
    session_id: String?,
    sender_key: String?,
    room_id: String?,
    inbound_group_session_data_json: String?,
    serialized_olm_inbound_group_session: String?,
    shared_history: Long,
    backed_up: Long,
  ) {
    update(-1_062_170_141, "olm_inbound_group_session", """INSERT OR REPLACE INTO olm_inbound_group_session(primary_key,
        |session_id, sender_key, room_id, inbound_group_session_data_json, serialized_olm_inbound_group_session,
        |shared_history, backed_up) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin()) {
      bindString(0, primary_key)
      bindString(1, session_id)
      bindString(2, sender_key)
      bindString(3, room_id)
      bindString(4, inbound_group_session_data_json)
      bindString(5, serialized_olm_inbound_group_session)
      bindLong(6, shared_history)
      bindLong(7, backed_up)
    }
  }

  // Variant of update for methods that pass a standalone binder object and notifier object instead
  // of lambdas. The notifier alone decides which tables are emitted, so a notifier naming the
  // wrong table leaves the changed table's listeners silent.
  private fun write(identifier: Int, sql: String, binder: (SqlPreparedStatement) -> Unit, notifier: ((String) -> Unit) -> Unit) {
    queriesDriver.execute(identifier, sql, binder)
    notifyQueries(identifier, notifier)
  }

  // Wraps the statement in a TableQuery that listens on exactly one table; binders stays null for
  // statements without placeholders.
  private fun <T : Any> select(table: String, label: String, sql: String, mapper: (SqlCursor) -> T, binders: (SqlPreparedStatement.() -> Unit)? = null): Query<T> =
      TableQuery(table, label, sql, binders, mapper)

  // CryptoMetadata.sq

  public fun metadataSelectFirst(): Query<Crypto_metadata> = select("crypto_metadata", "CryptoMetadata.sq:selectFirst",
      """SELECT crypto_metadata.user_id, crypto_metadata.device_id, crypto_metadata.olm_account_data, crypto_metadata.device_sync_token,
      |crypto_metadata.global_blacklist_unverified_devices, crypto_metadata.global_enable_key_gossiping, crypto_metadata.enable_key_forwarding_on_invite,
      |crypto_metadata.backup_version, crypto_metadata.device_keys_sent_to_server, crypto_metadata.x_sign_master_private_key,
      |crypto_metadata.x_sign_user_private_key, crypto_metadata.x_sign_self_signed_private_key, crypto_metadata.key_backup_recovery_key,
      |crypto_metadata.key_backup_recovery_key_version FROM crypto_metadata LIMIT 1""".trimMargin(), SelectFirstCursorMapper(CryptoMetadataRowFactory))

  // If this insert conflicts with an existing row, OR REPLACE deletes that row and inserts one in
  // which every other column takes its default, so account data and keys stored on it are lost.
  public fun metadataInsert(user_id: String, device_id: String) =
      write(-1_062_170_150, "INSERT OR REPLACE INTO crypto_metadata(user_id, device_id) VALUES (?, ?)", InsertBinder(user_id, device_id), InsertNotifier)

  // None of the metadata updates has a WHERE clause, so each changes every row of crypto_metadata,
  // and nothing when the table is empty.
  public fun metadataUpdateOlmAccountData(olm_account_data: String?) =
      write(-1_062_170_151, "UPDATE crypto_metadata SET olm_account_data = ?", UpdateOlmAccountDataBinder(olm_account_data), UpdateOlmAccountDataNotifier)

  public fun metadataUpdateDeviceKeysUploaded(device_keys_sent_to_server: Long) = write(-1_062_170_152,
      "UPDATE crypto_metadata SET device_keys_sent_to_server = ?", UpdateDeviceKeysUploadedBinder(device_keys_sent_to_server), UpdateDeviceKeysUploadedNotifier)

  public fun metadataUpdateGlobalBlacklist(global_blacklist_unverified_devices: Long) = write(-1_062_170_153,
      "UPDATE crypto_metadata SET global_blacklist_unverified_devices = ?", UpdateGlobalBlacklistBinder(global_blacklist_unverified_devices), UpdateGlobalBlacklistNotifier)

  public fun metadataUpdateBackupVersion(backup_version: String?) =
      write(-1_062_170_154, "UPDATE crypto_metadata SET backup_version = ?", UpdateBackupVersionBinder(backup_version), UpdateBackupVersionNotifier)

  public fun metadataUpdateMskPrivateKey(key: String?) =
      write(-1_062_170_155, "UPDATE crypto_metadata SET x_sign_master_private_key = ?", UpdateMskPrivateKeyBinder(key), UpdateMskPrivateKeyNotifier)

  public fun metadataUpdateSskPrivateKey(key: String?) =
      write(-1_062_170_156, "UPDATE crypto_metadata SET x_sign_self_signed_private_key = ?", UpdateSskPrivateKeyBinder(key), UpdateSskPrivateKeyNotifier)

  public fun metadataUpdateUskPrivateKey(key: String?) =
      write(-1_062_170_157, "UPDATE crypto_metadata SET x_sign_user_private_key = ?", UpdateUskPrivateKeyBinder(key), UpdateUskPrivateKeyNotifier)

  // Writes all three cross-signing private keys in one statement; a null argument clears its
  // column.
  public fun metadataUpdatePrivateKeys(master: String?, user: String?, selfSigned: String?) = write(-1_062_170_158,
      "UPDATE crypto_metadata SET x_sign_master_private_key = ?, x_sign_user_private_key = ?, x_sign_self_signed_private_key = ?",
      UpdatePrivateKeysBinder(master, user, selfSigned), UpdatePrivateKeysNotifier)

  public fun metadataUpdateRecoveryKey(key: String?, version: String?) = write(-1_062_170_159,
      "UPDATE crypto_metadata SET key_backup_recovery_key = ?, key_backup_recovery_key_version = ?", UpdateRecoveryKeyBinder(key, version), UpdateRecoveryKeyNotifier)

  // CryptoBackupAudit.sq

  public fun auditInsert(age_local_ts: Long?, type: String?, content_json: String?) = write(-1_062_170_160,
      "INSERT INTO audit_trail(age_local_ts, type, content_json) VALUES (?, ?, ?)",
      CryptoBackupAuditQueriesAuditInsert1(age_local_ts, type, content_json), CryptoBackupAuditQueriesAuditInsert2)

  // The strict < keeps rows exactly at the cutoff, and a null cutoff makes the comparison NULL, so
  // nothing is deleted.
  public fun auditDeleteOlderThan(age_local_ts: Long?) = write(-1_062_170_161, "DELETE FROM audit_trail WHERE age_local_ts < ?",
      CryptoBackupAuditQueriesAuditDeleteOlderThan1(age_local_ts), CryptoBackupAuditQueriesAuditDeleteOlderThan2)

  // Orders by age_local_ts descending, so the newest entries come first.
  public fun auditSelectAllOrdered(): Query<Audit_trail> = select("audit_trail", "CryptoBackupAudit.sq:auditSelectAllOrdered",
      "SELECT audit_trail.id, audit_trail.age_local_ts, audit_trail.type, audit_trail.content_json FROM audit_trail ORDER BY age_local_ts DESC",
      CryptoBackupAuditQueriesAuditSelectAllOrdered1(CryptoBackupAuditQueriesAuditSelectAllOrdered2))

  public fun auditSelectByTypeOrdered(type: String?): Query<Audit_trail> = CryptoBackupAuditQueriesAuditSelectByTypeOrderedQuery(this, type,
      CryptoBackupAuditQueriesAuditSelectByTypeOrdered1(CryptoBackupAuditQueriesAuditSelectByTypeOrdered2))

  public fun backupDataSelectFirst(): Query<Keys_backup_data> = select("keys_backup_data", "CryptoBackupAudit.sq:backupDataSelectFirst",
      "SELECT primary_key, backup_last_server_hash, backup_last_server_number_of_keys FROM keys_backup_data LIMIT 1",
      CryptoBackupAuditQueriesBackupDataSelectFirst1(CryptoBackupAuditQueriesBackupDataSelectFirst2))

  // primary_key is fixed at 0, so every call replaces the same row, which backupDataSelectFirst
  // then reads.
  public fun backupDataUpsert(hash: String?, number_of_keys: Long?) = write(-1_062_170_162,
      "INSERT OR REPLACE INTO keys_backup_data(primary_key, backup_last_server_hash, backup_last_server_number_of_keys) VALUES (0, ?, ?)",
      CryptoBackupAuditQueriesBackupDataUpsert1(hash, number_of_keys), CryptoBackupAuditQueriesBackupDataUpsert2)

  // The empty lambda binds nothing because the statement has no placeholders.
  public fun backupDataDeleteAll() = write(-1_062_170_163, "DELETE FROM keys_backup_data", {}, CryptoBackupAuditQueriesBackupDataDeleteAll1)

  // CryptoCrossSigning.sq

  public fun xsignSelectByUserId(user_id: String): Query<Any> =
      XsignSelectByUserIdQuery(this, user_id, XsignSelectByUserIdMapper(XsignSelectByUserIdRowMapper))

  public fun xsignSelectAllUserIds(): Query<String> = select("cross_signing_info", "CryptoCrossSigning.sq:xsignSelectAllUserIds",
      "SELECT user_id FROM cross_signing_info", XsignSelectAllUserIdsMapper)

  public fun xsignInsertIgnore(user_id: String) = write(-1_062_170_164, "INSERT OR IGNORE INTO cross_signing_info(user_id) VALUES (?)",
      XsignInsertIgnoreBinder(user_id), XsignInsertIgnoreNotifier)

  public fun xsignDelete(user_id: String) = write(-1_062_170_165, "DELETE FROM cross_signing_info WHERE user_id = ?", XsignDeleteBinder(user_id), XsignDeleteNotifier)

  // Changes nothing unless xsignInsertIgnore created the user's row first.
  public fun xsignSetVerifiedOnce(user_id: String) = write(-1_062_170_166, "UPDATE cross_signing_info SET was_user_verified_once = 1 WHERE user_id = ?",
      XsignSetVerifiedOnceBinder(user_id), XsignSetVerifiedOnceNotifier)

  public fun keyInfoSelectByUser(cross_signing_user_id: String): Query<Any> =
      KeyInfoSelectByUserQuery(this, cross_signing_user_id, KeyInfoSelectByUserMapper(KeyInfoSelectByUserRowMapper))

  public fun keyInfoInsert(user_id: String, public_key_base64: String, usages: String, signatures: String, has_trust_level: Long,
      trust_cross_signed_verified: Long?, trust_locally_verified: Long?) = write(-1_062_170_167,
      """INSERT INTO key_info(cross_signing_user_id, public_key_base64, usages, signatures, has_trust_level, trust_cross_signed_verified,
      |trust_locally_verified) VALUES (?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
      KeyInfoInsertBinder(user_id, public_key_base64, usages, signatures, has_trust_level, trust_cross_signed_verified, trust_locally_verified),
      KeyInfoInsertNotifier)

  public fun keyInfoDeleteByUser(user_id: String) = write(-1_062_170_168, "DELETE FROM key_info WHERE cross_signing_user_id = ?",
      KeyInfoDeleteByUserBinder(user_id), KeyInfoDeleteByUserNotifier)

  // Both trust updates set has_trust_level to 1 unconditionally, alongside the trust values they
  // store.
  public fun keyInfoUpdateLocalTrust(trust_locally_verified: Long?, id: Long) = write(-1_062_170_169,
      "UPDATE key_info SET has_trust_level = 1, trust_locally_verified = ? WHERE id = ?", KeyInfoUpdateLocalTrustBinder(trust_locally_verified, id),
      KeyInfoUpdateLocalTrustNotifier)

  public fun keyInfoUpdateTrustByUser(cross_signed: Long?, locally: Long?, user_id: String) = write(-1_062_170_170,
      "UPDATE key_info SET has_trust_level = 1, trust_cross_signed_verified = ?, trust_locally_verified = ? WHERE cross_signing_user_id = ?",
      KeyInfoUpdateTrustByUserBinder(cross_signed, locally, user_id), KeyInfoUpdateTrustByUserNotifier)

  public fun identityPinSelect(user_id: String): Query<Any> = IdentityPinSelectQuery(this, user_id, IdentityPinSelectMapper)

  public fun identityPinUpsert(user_id: String, pinned_master_key: String) = write(-1_062_170_171,
      "INSERT OR REPLACE INTO identity_pin(user_id, pinned_master_key) VALUES (?, ?)", IdentityPinUpsertBinder(user_id, pinned_master_key),
      IdentityPinUpsertNotifier)

  // CryptoKeyRequest.sq

  private val okrColumns = "outgoing_key_request.id, outgoing_key_request.request_id, outgoing_key_request.requested_index, " +
      "outgoing_key_request.recipients_data, outgoing_key_request.requested_info_str, outgoing_key_request.creation_time_stamp, " +
      "outgoing_key_request.room_id, outgoing_key_request.megolm_session_id, outgoing_key_request.request_state_str"

  // okrColumns fixes the nine-column order that OkrSelectAllRowMapper reads, which is why
  // okrSelectByRequestId can reuse that mapper.
  public fun okrSelectAll(): Query<Outgoing_key_request> = select("outgoing_key_request", "CryptoKeyRequest.sq:okrSelectAll",
      "SELECT $okrColumns FROM outgoing_key_request", OkrSelectAllRowMapper(OkrSelectAllCreator))

  public fun okrSelectByRoomAndSession(room_id: String?, megolm_session_id: String?): Query<Outgoing_key_request> =
      OkrSelectByRoomAndSessionQuery(this, room_id, megolm_session_id, OkrSelectByRoomAndSessionRowMapper(OkrSelectByRoomAndSessionCreator))

  public fun okrSelectByStates(request_state_str: ArrayList<String>): Query<Outgoing_key_request> =
      OkrSelectByStatesQuery(this, request_state_str, OkrSelectByStatesRowMapper(OkrSelectByStatesCreator))

  // The trailing lambda becomes TableQuery's binders and binds the request id on every execution.
  public fun okrSelectByRequestId(request_id: String?): Query<Outgoing_key_request> = select("outgoing_key_request",
      "CryptoKeyRequest.sq:okrSelectByRequestId", "SELECT $okrColumns FROM outgoing_key_request WHERE request_id = ?",
      OkrSelectAllRowMapper(OkrSelectAllCreator)) { bindString(0, request_id) }

  public fun okrSelectRequestIdsOlderThan(creation_time_stamp: Long?): Query<OkrSelectRequestIdsOlderThan> = OkrSelectRequestIdsOlderThanQuery(
      this, creation_time_stamp, OkrSelectRequestIdsOlderThanRowMapper(OkrSelectRequestIdsOlderThanCreator))

  public fun okrSelectRequestIdsByState(request_state_str: String?): Query<OkrSelectRequestIdsByState> = OkrSelectRequestIdsByStateQuery(
      this, request_state_str, OkrSelectRequestIdsByStateRowMapper(OkrSelectRequestIdsByStateCreator))

  public fun okrInsert(request_id: String, requested_index: Long?, recipients_data: String, requested_info_str: String,
      creation_time_stamp: Long?, room_id: String, megolm_session_id: String, request_state_str: String) = write(-1_062_170_172,
      """INSERT INTO outgoing_key_request(request_id, requested_index, recipients_data, requested_info_str, creation_time_stamp, room_id,
      |megolm_session_id, request_state_str) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
      OkrInsertBinder(request_id, requested_index, recipients_data, requested_info_str, creation_time_stamp, room_id, megolm_session_id,
          request_state_str), OkrInsertNotifier)

  public fun okrUpdateState(request_state_str: String, request_id: String) = write(-1_062_170_173,
      "UPDATE outgoing_key_request SET request_state_str = ? WHERE request_id = ?", OkrUpdateStateBinder(request_state_str, request_id), OkrUpdateStateNotifier)

  public fun okrUpdateRequiredIndex(requested_index: Long?, request_id: String) = write(-1_062_170_174,
      "UPDATE outgoing_key_request SET requested_index = ? WHERE request_id = ?", OkrUpdateRequiredIndexBinder(requested_index, request_id),
      OkrUpdateRequiredIndexNotifier)

  public fun okrDeleteByRequestId(request_id: String) = write(-1_062_170_175, "DELETE FROM outgoing_key_request WHERE request_id = ?",
      OkrDeleteByRequestIdBinder(request_id), OkrDeleteByRequestIdNotifier)

  // The strict < and NULL rules are the same as in auditDeleteOlderThan, so a null timestamp
  // deletes nothing.
  public fun okrDeleteOlderThan(creation_time_stamp: Long?) = write(-1_062_170_176, "DELETE FROM outgoing_key_request WHERE creation_time_stamp < ?",
      OkrDeleteOlderThanBinder(creation_time_stamp), OkrDeleteOlderThanNotifier)

  public fun okrDeleteByState(request_state_str: String) = write(-1_062_170_177, "DELETE FROM outgoing_key_request WHERE request_state_str = ?",
      OkrDeleteByStateBinder(request_state_str), OkrDeleteByStateNotifier)

  public fun krrSelectByRequestId(request_id: String): Query<Key_request_reply> =
      KrrSelectByRequestIdQuery(this, request_id, KrrSelectByRequestIdRowMapper(KrrSelectByRequestIdCreator))

  // Reuses KrrSelectByRequestIdRowMapper, so this column list has to stay in the order that mapper
  // reads.
  public fun krrSelectAll(): Query<Key_request_reply> = select("key_request_reply", "CryptoKeyRequest.sq:krrSelectAll",
      "SELECT id, request_id, sender_id, from_device, event_json FROM key_request_reply ORDER BY id", KrrSelectByRequestIdRowMapper(KrrSelectByRequestIdCreator))

  public fun krrInsert(request_id: String, sender_id: String, from_device: String, event_json: String) = write(-1_062_170_178,
      "INSERT INTO key_request_reply(request_id, sender_id, from_device, event_json) VALUES (?, ?, ?, ?)",
      KrrInsertBinder(request_id, sender_id, from_device, event_json), KrrInsertNotifier)

  public fun krrDeleteByRequestId(request_id: String) = write(-1_062_170_179, "DELETE FROM key_request_reply WHERE request_id = ?",
      KrrDeleteByRequestIdBinder(request_id), KrrDeleteByRequestIdNotifier)

  // OlmSession.sq and OlmInboundGroupSession.sq

  public fun olmSessionSelectByPrimaryKey(primary_key: String): Query<Any> =
      OlmSessionQueries.SelectByPrimaryKeyQuery(this, primary_key, OlmSessionSelectByPrimaryKeyCursorMapper(SelectByPrimaryKeyRowFactory))

  // Column list for inboundGroupSessionSelectAll; its order must match what SelectAllRowMapper
  // reads.
  private val inboundColumns = "primary_key, session_id, sender_key, room_id, inbound_group_session_data_json, " +
      "serialized_olm_inbound_group_session, shared_history, backed_up"

  public fun inboundGroupSessionSelectAll(): Query<Olm_inbound_group_session> = select("olm_inbound_group_session",
      "OlmInboundGroupSession.sq:selectAll", "SELECT $inboundColumns FROM olm_inbound_group_session", SelectAllCursorMapper(SelectAllRowMapper))

  public fun inboundGroupSessionSelectByRoomId(room_id: String?): Query<Olm_inbound_group_session> =
      SelectByRoomIdQuery(this, room_id, SelectByRoomIdCursorMapper(SelectByRoomIdRowMapper))

  public fun inboundGroupSessionSelectNotBackedUp(limit: Long): Query<Olm_inbound_group_session> =
      SelectNotBackedUpQuery(this, limit, SelectNotBackedUpCursorMapper(SelectNotBackedUpRowMapper))

  public fun inboundGroupSessionSelectAllPrimaryKeys(): Query<String> = select("olm_inbound_group_session",
      "OlmInboundGroupSession.sq:selectAllPrimaryKeys", "SELECT primary_key FROM olm_inbound_group_session", SelectAllPrimaryKeysCursorMapper)

  // COUNT(*) always yields exactly one row, holding 0 for an empty table.
  public fun inboundGroupSessionCount(): Query<Long> = select("olm_inbound_group_session", "OlmInboundGroupSession.sq:countAll",
      "SELECT COUNT(*) FROM olm_inbound_group_session", CountAllCursorMapper)

  // Counts only rows whose backed_up is exactly 1, the value that inboundGroupSessionMarkBackedUp
  // sets.
  public fun inboundGroupSessionCountBackedUp(): Query<Long> = select("olm_inbound_group_session", "OlmInboundGroupSession.sq:countBackedUp",
      "SELECT COUNT(*) FROM olm_inbound_group_session WHERE backed_up = 1", CountBackedUpCursorMapper)

  public fun inboundGroupSessionMarkBackedUp(primary_key: String) = write(-1_062_170_180,
      "UPDATE olm_inbound_group_session SET backed_up = 1 WHERE primary_key = ?", MarkBackedUpBinder(primary_key), MarkBackedUpTableEmitter)

  // Resets every row to 0, so inboundGroupSessionCountBackedUp returns 0 until rows are marked
  // again.
  public fun inboundGroupSessionMarkAllNotBackedUp() =
      write(-1_062_170_181, "UPDATE olm_inbound_group_session SET backed_up = 0", {}, MarkAllNotBackedUpTableEmitter)

  public fun inboundGroupSessionDeleteByPrimaryKey(primary_key: String) = write(-1_062_170_182,
      "DELETE FROM olm_inbound_group_session WHERE primary_key = ?", DeleteByPrimaryKeyBinder(primary_key), DeleteByPrimaryKeyTableEmitter)

  // CryptoRoom.sq, CryptoWithheldShared.sq and CryptoRoomKeyBundle.sq

  public fun roomUpdateOutbound(outbound_serialized_data: String?, outbound_creation_time: Long?, outbound_should_share_history: Long, room_id: String?) =
      write(-1_062_170_183, """UPDATE crypto_room SET outbound_serialized_data = ?, outbound_creation_time = ?, outbound_should_share_history = ?
      |WHERE room_id = ?""".trimMargin(), RoomUpdateOutboundBinder(outbound_serialized_data, outbound_creation_time, outbound_should_share_history, room_id),
      RoomUpdateOutboundNotify)

  // Clears only the serialized data and creation time, leaving outbound_should_share_history as it
  // was. A null room_id matches no row because room_id = NULL is never true, and the same holds
  // for roomUpdateOutbound.
  public fun roomClearOutbound(room_id: String?) = write(-1_062_170_184,
      "UPDATE crypto_room SET outbound_serialized_data = NULL, outbound_creation_time = NULL WHERE room_id = ?", RoomClearOutboundBinder(room_id),
      RoomClearOutboundNotify)

  public fun sharedSelectByRoomSession(room_id: String?, session_id: String?): Query<Shared_session> =
      SharedSelectByRoomSessionQuery(this, room_id, session_id, SharedSelectByRoomSessionMapper(SharedSelectByRoomSessionRowFactory))

  public fun withheldSelectByRoom(room_id: String?): Query<Withheld_session> =
      WithheldSelectByRoomQuery(this, room_id, WithheldSelectByRoomMapper(WithheldSelectByRoomRowFactory))

  // The lambda binds both parameters on each execution; with = in the WHERE, only rows with
  // exactly this room and sender key are returned.
  public fun receivedBundleSelect(room_id: String, sender_key: String): Query<Any> = select("received_room_key_bundle",
      "CryptoRoomKeyBundle.sq:receivedBundleSelect",
      "SELECT room_id, sender_user_id, sender_key, bundle_json FROM received_room_key_bundle WHERE room_id = ? AND sender_key = ?",
      ReceivedBundleSelectCursorMapper(ReceivedBundleSelectRowMapper)) {
    bindString(0, room_id)
    bindString(1, sender_key)
  }

  public fun receivedBundleUpsert(room_id: String, sender_user_id: String, sender_key: String, bundle_json: String) = write(-1_062_170_185,
      "INSERT OR REPLACE INTO received_room_key_bundle(room_id, sender_user_id, sender_key, bundle_json) VALUES (?, ?, ?, ?)",
      ReceivedBundleUpsertBinder(room_id, sender_user_id, sender_key, bundle_json), ReceivedBundleUpsertTableNotifier)

  // write takes a plain (SqlPreparedStatement) -> Unit, so this inline binder reaches the
  // statement through it rather than as a receiver.
  public fun receivedBundleDelete(room_id: String, sender_key: String) = write(-1_062_170_186,
      "DELETE FROM received_room_key_bundle WHERE room_id = ? AND sender_key = ?", {
        it.bindString(0, room_id)
        it.bindString(1, sender_key)
      }, ReceivedBundleDeleteTableNotifier)

  public fun pendingBundleSelect(room_id: String): Query<Any> =
      PendingBundleSelectQuery(this, room_id, PendingBundleSelectCursorMapper(PendingBundleSelectRowMapper))

  public fun pendingBundleSelectAll(): Query<Any> = select("room_pending_key_bundle", "CryptoRoomKeyBundle.sq:pendingBundleSelectAll",
      "SELECT room_id, inviter, accepted_at FROM room_pending_key_bundle", PendingBundleSelectAllCursorMapper(PendingBundleSelectAllRowMapper))

  // OR REPLACE overwrites inviter and accepted_at for a conflicting row.
  public fun pendingBundleUpsert(room_id: String, inviter: String, accepted_at: Long) = write(-1_062_170_187,
      "INSERT OR REPLACE INTO room_pending_key_bundle(room_id, inviter, accepted_at) VALUES (?, ?, ?)",
      PendingBundleUpsertBinder(room_id, inviter, accepted_at), PendingBundleUpsertTableNotifier)

  public fun pendingBundleDelete(room_id: String) = write(-1_062_170_188, "DELETE FROM room_pending_key_bundle WHERE room_id = ?",
      PendingBundleDeleteBinder(room_id), PendingBundleDeleteTableNotifier)

  // CryptoDevices.sq

  public fun deviceSelectByKeysMapContains(value: String): Query<Device_info> = devices.DeviceSelectByKeysMapContainsQuery(value, deviceRow)

  public fun deviceSelectByUserIds(user_id: List<String>): Query<Device_info> = devices.DeviceSelectByUserIdsQuery(user_id, deviceRow)

  // device_tracking_status is read with !!, so a NULL status throws while mapping.
  public fun userSelectAll(): Query<Crypto_user> = select("crypto_user", "CryptoDevices.sq:userSelectAll",
      "SELECT user_id, device_tracking_status FROM crypto_user", mapper = { cursor -> Crypto_user(cursor.getString(0)!!, cursor.getLong(1)!!) })

  public fun myDeviceSelectAll(): Query<My_device_last_seen_info> = select("my_device_last_seen_info", "CryptoDevices.sq:myDeviceSelectAll",
      "SELECT device_id, display_name, last_seen_ts, last_seen_ip, last_seen_user_agent FROM my_device_last_seen_info", mapper = { cursor ->
    My_device_last_seen_info(cursor.getString(0)!!, cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4))
  })

  /** A select that re-runs when a statement emits its table's name. */
  public inner class TableQuery<out T : Any>(
    private val table: String,
    private val label: String,
    private val sql: String,
    private val binders: (SqlPreparedStatement.() -> Unit)?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listeners register under the single table name, and any write whose notifier emits that name
    // makes this query run again.
    override fun addListener(listener: Listener) {
      driver.addListener(table, listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener(table, listener = listener)
    }

    // Uses the FrameworkSqliteDriver overload that takes the SQL, the mapper and the optional
    // binders, with no identifier.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queriesDriver.executeQuery(sql, mapper, binders)

    // Returns the label handed over by select, for example CryptoDevices.sq:userSelectAll.
    override fun toString(): String = label
  }

  // Backs both roomSelectById overloads; the mapper passed in reads columns by position from the
  // SELECT in execute.
  public inner class RoomSelectByIdQuery<out T : Any>(
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("crypto_room", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("crypto_room", listener = listener)
    }

    /**
     * A null identifier asks the driver for a fresh statement rather than a cached one, and 1 is
     * the count of placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT crypto_room.room_id, crypto_room.algorithm, crypto_room.should_encrypt_for_invited_members, crypto_room.blacklist_unverified_devices, crypto_room.should_share_history, crypto_room.was_encrypted_once, crypto_room.rotation_period_ms, crypto_room.rotation_period_msgs, crypto_room.outbound_serialized_data, crypto_room.outbound_creation_time, crypto_room.outbound_should_share_history FROM crypto_room WHERE room_id = ?""",
            mapper, 1) {
          bindString(0, room_id)
        }

    override fun toString(): String = "CryptoRoom.sq:roomSelectById"
  }
  // Emptied when the session's crypto data is cleared (SqlClearCacheTask).
  public fun deleteAll() {
    // Each table is emptied by its own statement and notification, so listeners on every listed
    // table run again.
    for (table in listOf("keys_backup_data", "audit_trail", "cross_signing_info", "key_info", "identity_pin", "crypto_user", "device_info",
        "my_device_last_seen_info", "outgoing_key_request", "key_request_reply", "crypto_metadata", "crypto_room", "withheld_session",
        "shared_session", "olm_inbound_group_session", "olm_session", "received_room_key_bundle", "room_pending_key_bundle")) {
      // The table name's hashCode serves as the identifier, which gives each table's DELETE its
      // own key for both the statement and the notification.
      update(table.hashCode(), table, "DELETE FROM $table") {}
    }
  }
}
