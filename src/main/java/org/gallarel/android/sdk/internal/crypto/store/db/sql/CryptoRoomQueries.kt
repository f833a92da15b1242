package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

/** The driver, for the query classes that run on these queries. */
internal val CryptoRoomQueries.driver: FrameworkSqliteDriver get() = queriesDriver

internal fun CryptoRoomQueries.createArguments(count: Int): String = createQueryArguments(count)

public class CryptoRoomQueries(
    driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
  internal val queriesDriver: FrameworkSqliteDriver get() = driver as FrameworkSqliteDriver

  internal fun createQueryArguments(count: Int): String = createArguments(count)

  /**
   * Arguments reach the mapper in the same order as the SELECT columns. A NULL in room_id,
   * blacklist_unverified_devices, should_share_history or outbound_should_share_history fails the
   * !! and throws NullPointerException.
   */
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

  /**
   * Overload that maps each row straight into Crypto_room, with its fields in column order.
   */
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

  /**
   * OR IGNORE leaves an existing row for room_id untouched, so repeated calls are harmless. A new
   * row gets the default for every other column.
   */
  public fun roomInsertIgnore(room_id: String) {
    driver.execute(-1651199795, """INSERT OR IGNORE INTO crypto_room(room_id) VALUES (?)""", 1) {
          bindString(0, room_id)
        }
    // Listeners are notified even when the insert was ignored and nothing changed.
    notifyQueries(-1651199795) { emit ->
      emit("crypto_room")
    }
  }

  private fun update(identifier: Int, table: String, sql: String, binders: app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit) {
    queriesDriver.execute(identifier, sql, binders)
    notifyQueries(identifier) { emit ->
      emit(table)
    }
  }

  public fun roomUpdateAlgorithm(algorithm: String?, room_id: String) {
    update(-1_062_170_115, "crypto_room", "UPDATE crypto_room SET algorithm = ? WHERE room_id = ?") {
      bindString(0, algorithm)
      bindString(1, room_id)
    }
  }

  public fun roomMarkEncryptedOnce(room_id: String) {
    update(-1_062_170_116, "crypto_room", "UPDATE crypto_room SET was_encrypted_once = 1 WHERE room_id = ?") {
      bindString(0, room_id)
    }
  }

  public fun roomUpdateBlacklist(blacklist_unverified_devices: Long, room_id: String) {
    update(-1_062_170_117, "crypto_room", "UPDATE crypto_room SET blacklist_unverified_devices = ? WHERE room_id = ?") {
      bindLong(0, blacklist_unverified_devices)
      bindString(1, room_id)
    }
  }

  public fun roomUpdateShouldEncrypt(should_encrypt_for_invited_members: Long?, room_id: String) {
    update(-1_062_170_118, "crypto_room", "UPDATE crypto_room SET should_encrypt_for_invited_members = ? WHERE room_id = ?") {
      bindLong(0, should_encrypt_for_invited_members)
      bindString(1, room_id)
    }
  }

  public fun roomUpdateShouldShareHistory(should_share_history: Long, room_id: String) {
    update(-1_062_170_119, "crypto_room", "UPDATE crypto_room SET should_share_history = ? WHERE room_id = ?") {
      bindLong(0, should_share_history)
      bindString(1, room_id)
    }
  }

  public fun withheldSelectByRoomSession(room_id: String?, session_id: String?): WithheldSelectByRoomSessionQuery<Withheld_session> =
      WithheldSelectByRoomSessionQuery(this, room_id, session_id) { cursor ->
    Withheld_session(cursor.getLong(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
        cursor.getString(4), cursor.getString(5), cursor.getString(6))
  }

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

  private val devices: CryptoDevicesQueries by lazy { CryptoDevicesQueries(queriesDriver) }

  private val deviceRow: (SqlCursor) -> Device_info = { cursor ->
    Device_info(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
        cursor.getLong(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
        cursor.getString(8), cursor.getLong(9)!!, cursor.getLong(10), cursor.getLong(11), cursor.getLong(12))
  }

  public fun deviceSelectByPrimaryKey(primary_key: String): Query<Device_info> =
      devices.DeviceSelectByPrimaryKeyQuery(primary_key, deviceRow)

  public fun deviceSelectByUserId(user_id: String?): Query<Device_info> =
      devices.DeviceSelectByUserIdQuery(user_id, deviceRow)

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
    queriesDriver.execute(-1_062_170_130, """INSERT OR REPLACE INTO device_info(primary_key, device_id, identity_key, user_id,
        |is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level,
        |trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
        devices.DeviceUpsertBinder(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json,
            keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified,
            trust_locally_verified, first_time_seen_local_ts))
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
    update(-1_062_170_132, "device_info", "DELETE FROM device_info WHERE user_id IS ?") {
      bindString(0, user_id)
    }
  }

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

  public fun userUpsertTracking(user_id: String, device_tracking_status: Int) {
    update(-1_062_170_135, "crypto_user", "INSERT OR REPLACE INTO crypto_user(user_id, device_tracking_status) VALUES (?, ?)") {
      bindString(0, user_id)
      bindLong(1, device_tracking_status.toLong())
    }
  }

  public fun myDeviceDeleteAll() {
    update(-1_062_170_136, "my_device_last_seen_info", "DELETE FROM my_device_last_seen_info") {}
  }

  public fun myDeviceUpsert(device_id: String, display_name: String?, last_seen_ts: Long?, last_seen_ip: String?, last_seen_user_agent: String?) {
    queriesDriver.execute(-1_062_170_137, """INSERT OR REPLACE INTO my_device_last_seen_info(device_id, display_name,
        |last_seen_ts, last_seen_ip, last_seen_user_agent) VALUES (?, ?, ?, ?, ?)""".trimMargin(),
        devices.MyDeviceUpsertBinder(device_id, display_name, last_seen_ts, last_seen_ip, last_seen_user_agent))
    notifyQueries(-1_062_170_137) { emit ->
      emit("my_device_last_seen_info")
    }
  }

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

  public fun olmSessionSelectIdsByDeviceKey(device_key: String?): Query<Any> =
      OlmSessionQueries.SelectIdsByDeviceKeyQuery(this, device_key) { cursor -> cursor.getString(0)!! }

  public fun olmSessionSelectLastUsedByDeviceKey(device_key: String?): Query<Any> =
      OlmSessionQueries.SelectLastUsedByDeviceKeyQuery(this, device_key) { cursor -> cursor.getString(0)!! }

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

  /**
   * Listeners register on the "crypto_room" table, so any statement that emits that name makes
   * this query re-run.
   */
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
     * The column order here must match the cursor indices 0 to 10 read in roomSelectById. If no
     * row matches room_id, the cursor is empty.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT crypto_room.room_id, crypto_room.algorithm, crypto_room.should_encrypt_for_invited_members, crypto_room.blacklist_unverified_devices, crypto_room.should_share_history, crypto_room.was_encrypted_once, crypto_room.rotation_period_ms, crypto_room.rotation_period_msgs, crypto_room.outbound_serialized_data, crypto_room.outbound_creation_time, crypto_room.outbound_should_share_history FROM crypto_room WHERE room_id = ?""",
            mapper, 1) {
          bindString(0, room_id)
        }

    override fun toString(): String = "CryptoRoom.sq:roomSelectById"
  }
}
