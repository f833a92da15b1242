/*
 * Wraps SQL access to the scalar_token table: inserting a server_url and token pair, deleting rows
 * by server_url, and selecting matching rows. Each write executes through the driver with a binder
 * that fills the ? placeholders. It then emits "scalar_token" via notifyQueries, the key under
 * which SelectByServerUrlQuery registers its listeners, so live queries re-run after writes.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class ScalarTokenQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Runs a plain INSERT with server_url bound at index 0 and token at index 1, matching the column
   * list.
   */
  public fun upsert(server_url: String, token: String): Unit {
    driver.execute(193158247, """
        |INSERT INTO scalar_token (server_url, token)
        |VALUES (?, ?)
        """.trimMargin(), 2, UpsertBinder(server_url, token))
    notifyQueries(193158247) { emit ->
      emit("scalar_token")
    }
  }

  /**
   * Deletes every row whose server_url matches, then notifies scalar_token listeners.
   */
  public fun deleteByServerUrl(server_url: String): Unit {
    driver.execute(-1620364539, "DELETE FROM scalar_token WHERE server_url = ?", 1, DeleteByServerUrlBinder(server_url))
    notifyQueries(-1620364539) { emit ->
      emit("scalar_token")
    }
  }

  /**
   * The !! on both columns throws if the cursor returns null for either one.
   */
  public fun <T : Any> selectByServerUrl(server_url: String, mapper: (server_url: String, token: String) -> T): Query<T> = SelectByServerUrlQuery(server_url)
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Builds Scalar_token rows by passing its constructor as the mapper.
   */
  public fun selectByServerUrl(server_url: String): Query<Scalar_token> = selectByServerUrl(server_url)
      { server_url_, token ->
    Scalar_token(
      server_url_,
      token
    )
  }

  /**
   * Being inner, it reaches the outer driver instead of holding its own reference.
   */
  private inner class SelectByServerUrlQuery<out T : Any>(
    public val server_url: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("scalar_token", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("scalar_token", listener = listener)
    }

    /**
     * Binds server_url to the single placeholder at index 0, and the parameter count of 1 matches
     * it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1262781356,
        """SELECT scalar_token.server_url, scalar_token.token FROM scalar_token WHERE server_url = ?""",
        mapper, 1) {
      bindString(0, server_url)
    }

    override fun toString(): String = "ScalarToken.sq:selectByServerUrl"
  }

  private inner class UpsertBinder(
    private val server_url: String,
    private val token: String,
  ) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
      it.bindString(0, server_url)
      it.bindString(1, token)
    }
  }

  /**
   * Binds its one value at index 0, the only placeholder in the DELETE statement.
   */
  private inner class DeleteByServerUrlBinder(
    private val `value`: String,
  ) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
      it.bindString(0, value)
    }
  }
}
