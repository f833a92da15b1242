/*
 * Wraps a FrameworkSqliteDriver to read and write two SQLite tables: identity_data_entity (server
 * URL, token, hash lookup pepper and algorithm, consent flag) and identity_pending_binding_entity
 * (three_pid, client secret, send attempt, sid). Reads return SQLDelight Query objects that run
 * their SQL only when executed and map each cursor row through a mapper. Writes run at once
 * through driver.execute, with values bound by zero-based index to the ? placeholders in order.
 * After each write, notifyQueries emits the table it touched, so any live Query listening on that
 * table re-runs. The methods share only the driver and its listener registry.
 */
package org.gallarel.android.sdk.internal.session.identity.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

public class IdentityDataQueries(
  driver: FrameworkSqliteDriver,
) : TransacterImpl(driver) {
  /**
   * Reads at most one row. The cursor indexes 0 to 4 follow the table's own column order because
   * of SELECT *, so reordering or adding columns in the table shifts them. The first three may be
   * null. hash_lookup_algorithm and user_consent are asserted with !!, so a stored null throws
   * NullPointerException. Passing the table name to Query registers listeners on
   * identity_data_entity.
   */
  public fun <T : Any> selectFirst(mapper: (
    identity_server_url: String?,
    token: String?,
    hash_lookup_pepper: String?,
    hash_lookup_algorithm: String,
    user_consent: Long
  ) -> T): Query<T> = Query(-1_050_499_908, arrayOf("identity_data_entity"), driver,
      "IdentityData.sq", "selectFirst",
      "SELECT *\nFROM identity_data_entity\nLIMIT 1") { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!
    )
  }

  /**
   * Maps the row straight into Identity_data_entity. On an empty table the query yields no element
   * rather than failing.
   */
  public fun selectFirst(): Query<Identity_data_entity> = selectFirst { identity_server_url,
      token, hash_lookup_pepper, hash_lookup_algorithm, user_consent ->
    Identity_data_entity(
      identity_server_url,
      token,
      hash_lookup_pepper,
      hash_lookup_algorithm,
      user_consent
    )
  }

  /**
   * Adds a row instead of updating one; the columns not named here take whatever the table schema
   * gives them.
   */
  public fun insertUrl(identity_server_url: String?) {
    driver.execute(1_675_002_578, """INSERT INTO identity_data_entity (identity_server_url)
    |VALUES (?)""".trimMargin(), 1) {
          bindString(0, identity_server_url)
        }
    notifyQueries(1_675_002_578) { emit ->
      emit("identity_data_entity")
    }
  }

  /**
   * There is no WHERE clause, so the token is written to every row. On an empty table nothing is
   * changed, so a row has to exist first, for example one made by insertUrl.
   */
  public fun setToken(token: String?) {
    driver.execute(-2_130_089_018, """UPDATE identity_data_entity
    |SET token = ?""".trimMargin(), 1) {
          bindString(0, token)
        }
    notifyQueries(-2_130_089_018) { emit ->
      emit("identity_data_entity")
    }
  }

  /**
   * Uses the same whole-table UPDATE as setToken.
   */
  public fun setUserConsent(user_consent: Long) {
    driver.execute(1_952_734_952, """UPDATE identity_data_entity
    |SET user_consent = ?""".trimMargin(), 1) {
          bindLong(0, user_consent)
        }
    notifyQueries(1_952_734_952) { emit ->
      emit("identity_data_entity")
    }
  }

  /**
   * Both columns are set in one statement, so pepper and algorithm change together. Index 0 fills
   * the first ? and index 1 the second.
   */
  public fun setHashDetails(hash_lookup_pepper: String?, hash_lookup_algorithm: String) {
    driver.execute(-2_121_976_459, """UPDATE identity_data_entity
    |SET hash_lookup_pepper = ?,
    |hash_lookup_algorithm = ?""".trimMargin(), 2) {
          bindString(0, hash_lookup_pepper)
          bindString(1, hash_lookup_algorithm)
        }
    notifyQueries(-2_121_976_459) { emit ->
      emit("identity_data_entity")
    }
  }

  /**
   * Clears only identity_data_entity; rows in identity_pending_binding_entity are left in place.
   */
  public fun deleteAll() {
    driver.execute(1_490_310_141, """DELETE FROM identity_data_entity""", 0)
    notifyQueries(1_490_310_141) { emit ->
      emit("identity_data_entity")
    }
  }

  /**
   * The columns are named in the SELECT, so indexes 0 to 3 are three_pid, client_secret,
   * send_attempt and sid. All four are asserted non-null.
   */
  public fun selectByThreePid(three_pid: String): Query<Identity_pending_binding_entity> =
      SelectByThreePidQuery(three_pid) { cursor ->
    Identity_pending_binding_entity(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * With INSERT OR REPLACE, a row that conflicts with a primary key or unique constraint makes
   * SQLite delete the old row and insert this one instead of failing.
   */
  public fun upsertPendingBinding(three_pid: String, client_secret: String, send_attempt: Long, sid: String) {
    driver.execute(-1_178_911_270, """INSERT OR REPLACE INTO identity_pending_binding_entity (three_pid, client_secret, send_attempt, sid)
    |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          bindString(0, three_pid)
          bindString(1, client_secret)
          bindLong(2, send_attempt)
          bindString(3, sid)
        }
    notifyQueries(-1_178_911_270) { emit ->
      emit("identity_pending_binding_entity")
    }
  }

  /**
   * Removes every row whose three_pid equals the argument. A call that matches no rows is not an
   * error.
   */
  public fun deleteByThreePid(three_pid: String) {
    driver.execute(1_226_093_512, """DELETE FROM identity_pending_binding_entity
    |WHERE three_pid = ?""".trimMargin(), 1) {
          bindString(0, three_pid)
        }
    notifyQueries(1_226_093_512) { emit ->
      emit("identity_pending_binding_entity")
    }
  }

  // Inner so that it can reach the protected driver of the outer queries object.
  public inner class SelectByThreePidQuery<out T : Any>(
    public val three_pid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table that upsertPendingBinding and deleteByThreePid notify, so a live query
     * re-runs after either write.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("identity_pending_binding_entity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("identity_pending_binding_entity", listener = listener)
    }

    /**
     * Runs the SELECT again on every execution and binds the stored three_pid, so the result
     * reflects the table at execution time.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-293_118_944,
        """
        |SELECT identity_pending_binding_entity.three_pid, identity_pending_binding_entity.client_secret, identity_pending_binding_entity.send_attempt, identity_pending_binding_entity.sid
        |FROM identity_pending_binding_entity
        |WHERE three_pid = ?
        """.trimMargin(), mapper, 1) {
          bindString(0, three_pid)
        }

    override fun toString(): String = "IdentityPendingBinding.sq:selectByThreePid"
  }
}
