package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

internal class CryptoRoomQueries(
    driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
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
