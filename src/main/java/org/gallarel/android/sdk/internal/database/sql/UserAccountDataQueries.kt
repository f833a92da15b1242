/*
 * Backs reads and writes of the user_account_data table through a SQLDelight driver. The two query
 * classes run SELECTs that return type and content_str. They also subscribe their listeners to
 * changes under the table name "user_account_data". The cursor mappers read those two columns in
 * SELECT order, and the row mappers turn the values into User_account_data. Statement binders fill
 * the parameters of a delete and an upsert, and the emitters report the same table name
 * afterwards, so subscribed queries are told to re-run.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class UserAccountDataQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Single-type lookup; the type string is bound as the only parameter, so callers pass the value
   * without quoting or escaping it.
   */
  public class SelectByTypeQuery<out T : Any>(
    public val queries: UserQueries,
    public val type: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, which has to match the string the emitters report, or
     * writes will not reach this query.
     */
    override fun addListener(listener: Query.Listener) {
      queries.driver.addListener("user_account_data", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      queries.driver.removeListener("user_account_data", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(identifier = null, sql =
        "SELECT user_account_data.type, user_account_data.content_str FROM user_account_data WHERE type = ?",
        parameters = 1, binders = {
      bindString(0, type)
    }, mapper = mapper)

    override fun toString(): String = "UserAccountData.sq:selectByType"
  }

  /**
   * Multi-type lookup: the IN clause is built from type.size, and the parameter count uses the
   * same size, so placeholders and bound values always agree in number.
   */
  public class SelectByTypesQuery<out T : Any>(
    public val queries: UserQueries,
    public val type: Collection<kotlin.String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      queries.driver.addListener("user_account_data", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      queries.driver.removeListener("user_account_data", listener = listener)
    }

    /**
     * Example: a collection of three types gives createArguments(count = 3) and parameters = 3,
     * then three bindString calls at indexes 0, 1 and 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(identifier = null, sql =
        "SELECT user_account_data.type, user_account_data.content_str FROM user_account_data WHERE type IN ${queries.createArguments(count = type.size)}",
        parameters = type.size, binders = {
      var _argIndex = 0
      for (type_value in type) {
        // Indexes start at 0 and follow the collection's iteration order, one per element,
        // duplicates included.
        bindString(_argIndex, type_value)
        _argIndex++
      }
    }, mapper = mapper)

    override fun toString(): String = "UserAccountData.sq:selectByTypes"
  }

  /**
   * Binds the type to be deleted as parameter index 0, the only parameter.
   */
  private class DeleteByTypeStatementBinder(
    public val type: kotlin.String,
  ) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
      statement.bindString(0, type)
    }
  }

  // Reports the table touched by deleteByType to the query listeners
  private object DeleteByTypeEmitter : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
      emit("user_account_data")
    }
  }

  /**
   * Column 0 is type and column 1 is content_str, as in the SELECT. The !! throws if type comes
   * back null, while content_str may stay null.
   */
  private class SelectAllCursorMapper<out T : Any>(
    private val mapper: (type: kotlin.String, content_str: kotlin.String?) -> T,
  ) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  /**
   * Default row shape, used when a caller wants User_account_data objects rather than a custom
   * type.
   */
  private object SelectAllRowMapper : (String, String?) -> User_account_data {
    override fun invoke(type: String, content_str: String?): User_account_data = User_account_data(
      type,
      content_str
    )
  }

  private class SelectByTypeCursorMapper<out T : Any>(
    private val mapper: (type: kotlin.String, content_str: kotlin.String?) -> T,
  ) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  private object SelectByTypeRowMapper : (String, String?) -> User_account_data {
    override fun invoke(type: String, content_str: String?): User_account_data = User_account_data(
      type,
      content_str
    )
  }

  private class SelectByTypesCursorMapper<out T : Any>(
    private val mapper: (type: kotlin.String, content_str: kotlin.String?) -> T,
  ) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T = mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  private object SelectByTypesRowMapper : (String, String?) -> User_account_data
      {
    override fun invoke(type: String, content_str: String?): User_account_data =
        User_account_data(
      type,
      content_str
    )
  }

  /**
   * Binds type at index 0 and contentStr at index 1; contentStr may be null and is passed through
   * as is.
   */
  private class UpsertStatementBinder(
    public val type: kotlin.String,
    public val contentStr: kotlin.String?,
  ) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
      statement.bindString(0, type)
      statement.bindString(1, contentStr)
    }
  }

  // Reports the table touched by upsert to the query listeners
  private object UpsertEmitter : ((String) -> Unit) -> Unit {
    /**
     * Runs after the upsert so that queries subscribed to user_account_data re-execute.
     */
    override fun invoke(emit: (String) -> Unit) {
      emit("user_account_data")
    }
  }
}
