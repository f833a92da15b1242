/*
 * Binds the query's user_id to the single ? placeholder at index 0 when
 * UserPresenceQueriesSelectByUserIdQuery runs its select.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/** Query function lambda used internally by [UserPresenceQueriesSelectByUserIdQuery]. */
internal class UserPresenceQueriesSelectByUserIdQueryExecute1(
        private val query: UserPresenceQueriesSelectByUserIdQuery,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The cast fails unless the driver passes a FrameworkProgramBinder.
   */
  override fun invoke(executeQuery: SqlPreparedStatement) {
    (executeQuery as FrameworkProgramBinder).bindString(0, query.user_id)
  }
}
