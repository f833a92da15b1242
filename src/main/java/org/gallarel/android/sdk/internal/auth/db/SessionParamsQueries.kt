/*
 * Stores and reads one row of login-session settings per user in the session_params_entity table
 * through a SQLDelight driver. Reads return lazy Query objects that run their SQL only when
 * executed and map each cursor row by column position. Writes run their SQL at once and then call
 * notifyQueries with the table name, which reaches every query listener registered under that name
 * so observers re-run. Column positions 0 to 5 in the mappers must match the SELECT column order.
 */
package org.gallarel.android.sdk.internal.auth.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class SessionParamsQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * The mapper gets every column with a non-null assertion, so a NULL in any of the six columns
   * throws when the row is mapped rather than reaching the caller.
   */
  public fun <T : Any> selectById(session_id: String, mapper: (
    session_id: String,
    user_id: String,
    credentials_json: String,
    home_server_connection_config_json: String,
    is_token_valid: Long,
    login_type: String,
  ) -> T): Query<T> = SelectByIdQuery(session_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Builds Session_params_entity by position, so the lambda's argument order must match the entity
   * constructor's parameter order.
   */
  public fun selectById(session_id: String): Query<Session_params_entity> = selectById(session_id) { session_id_, user_id, credentials_json, home_server_connection_config_json, is_token_valid, login_type ->
    Session_params_entity(
      session_id_,
      user_id,
      credentials_json,
      home_server_connection_config_json,
      is_token_valid,
      login_type
    )
  }

  /**
   * The count comes from the first column of the single row that count(*) always returns, so a
   * session_id that is not stored gives 0 rather than an empty result.
   */
  public fun countById(session_id: String): Query<Long> = CountByIdQuery(session_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Holds the bound session_id so that each execute call runs the same lookup, while the mapper
   * passed to the constructor turns cursor rows into T.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val session_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any write that emits session_params_entity re-notifies
     * this query, even one that touched a different session.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("session_params_entity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("session_params_entity", listener = listener)
    }

    /**
     * The mapper passed here wraps the cursor walk, so single or list results are produced by the
     * Query helpers that call execute.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 2075736423,
      sql = """
            |SELECT session_params_entity.session_id, session_params_entity.user_id, session_params_entity.credentials_json, session_params_entity.home_server_connection_config_json, session_params_entity.is_token_valid, session_params_entity.login_type
            |FROM session_params_entity
            |WHERE session_id = ?
            """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The bind index is 0-based, so it fills the only placeholder in the WHERE clause.
      bindString(0, session_id)
    }

    override fun toString(): String = "SessionParams.sq:selectById"
  }

  /**
   * Takes the same session_id binding and table-name listener keying as SelectByIdQuery; only the
   * SQL and its mapper differ.
   */
  private inner class CountByIdQuery<out T : Any>(
    public val session_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("session_params_entity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("session_params_entity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 518062863,
      sql = """
            |SELECT count(*)
            |FROM session_params_entity
            |WHERE session_id = ?
            """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, session_id)
    }

    override fun toString(): String = "SessionParams.sq:countById"
  }

  /**
   * Conflicts are matched on user_id, not session_id, so SQLite needs a unique index on user_id. A
   * second login for the same user updates the existing row, including its session_id, and keeps
   * its rowid.
   */
  public fun upsert(
    session_id: String,
    user_id: String,
    credentials_json: String,
    home_server_connection_config_json: String,
    is_token_valid: Long,
    login_type: String,
  ) {
    // The identifier given here is also the one passed to notifyQueries below, so the statement
    // and its notification use the same key.
    driver.execute(
      identifier = -1269833343,
      sql = """
          |
          |            INSERT INTO session_params_entity(
          |                session_id,
          |                user_id,
          |                credentials_json,
          |                home_server_connection_config_json,
          |                is_token_valid,
          |                login_type
          |            )
          |            VALUES(?,?,?,?,?,?)
          |            ON CONFLICT(user_id)
          |            DO UPDATE SET session_id=excluded.session_id,
          |                credentials_json=excluded.credentials_json,
          |                home_server_connection_config_json=excluded.home_server_connection_config_json,
          |                is_token_valid=excluded.is_token_valid,
          |                login_type=excluded.login_type
          |        
          """.trimMargin(),
      parameters = 6
    ) {
      // The bind order follows the column list in the INSERT, not the SET clause; is_token_valid
      // is bound as a Long.
      bindString(0, session_id)
      bindString(1, user_id)
      bindString(2, credentials_json)
      bindString(3, home_server_connection_config_json)
      bindLong(4, is_token_valid)
      bindString(5, login_type)
    }
    // Notification comes after the write finishes, so listeners that re-query see the new or
    // updated row.
    notifyQueries(-1269833343) { emit ->
      emit("session_params_entity")
    }
  }

  /**
   * Writes 0 into is_token_valid and leaves the other columns untouched; a session_id with no row
   * updates nothing.
   */
  public fun setTokenInvalid(session_id: String) {
    driver.execute(
      identifier = -209890997,
      sql = """
          |
          |            UPDATE session_params_entity
          |            SET is_token_valid = 0
          |            WHERE session_id = ?
          |        
          """.trimMargin(),
      parameters = 1
    ) {
      bindString(0, session_id)
    }
    // Notifies even when no row matched, so observers may re-run and get an unchanged result.
    notifyQueries(-209890997) { emit ->
      emit("session_params_entity")
    }
  }

  /**
   * Removes only rows whose session_id matches; rows for other users stay in place.
   */
  public fun deleteById(session_id: String) {
    driver.execute(
      identifier = 676753299,
      sql = """
          |DELETE FROM session_params_entity
          |            WHERE session_id = ?
          """.trimMargin(),
      parameters = 1
    ) {
      bindString(0, session_id)
    }
    // After a delete, selectById and countById for that id give no row and 0 once they re-run.
    notifyQueries(676753299) { emit ->
      emit("session_params_entity")
    }
  }

  /**
   * Uses SELECT *, so the mapper's positions 0 to 5 depend on the table's declared column order
   * rather than on a column list in the query.
   */
  public fun <T : Any> selectAll(mapper: (
    session_id: String,
    user_id: String,
    credentials_json: String,
    home_server_connection_config_json: String,
    is_token_valid: Long,
    login_type: String,
  ) -> T): Query<T> = Query(1764418164, arrayOf("session_params_entity"), driver, "SessionParams.sq", "selectAll", """
  |SELECT *
  |            FROM session_params_entity
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Maps every stored session into Session_params_entity, one element per row.
   */
  public fun selectAll(): Query<Session_params_entity> = selectAll { session_id, user_id, credentials_json, home_server_connection_config_json, is_token_valid, login_type ->
    Session_params_entity(
      session_id,
      user_id,
      credentials_json,
      home_server_connection_config_json,
      is_token_valid,
      login_type
    )
  }

  /**
   * Picks the highest rowid. Because upsert keeps the rowid on conflict, if user A was inserted as
   * rowid 1 and user B as rowid 2, a new login by A updates row 1 and this still returns B.
   */
  public fun <T : Any> selectLast(mapper: (
    session_id: String,
    user_id: String,
    credentials_json: String,
    home_server_connection_config_json: String,
    is_token_valid: Long,
    login_type: String,
  ) -> T): Query<T> = Query(746331668, arrayOf("session_params_entity"), driver, "SessionParams.sq", "selectLast", """
  |SELECT *
  |            FROM session_params_entity
  |            ORDER BY rowid DESC
  |            LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Gives no row when the table is empty, so callers using a single-result accessor must handle
   * null.
   */
  public fun selectLast(): Query<Session_params_entity> = selectLast { session_id, user_id, credentials_json, home_server_connection_config_json, is_token_valid, login_type ->
    Session_params_entity(
      session_id,
      user_id,
      credentials_json,
      home_server_connection_config_json,
      is_token_valid,
      login_type
    )
  }
}
