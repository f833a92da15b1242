package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the room id of the query to its single placeholder.
internal class ReadMarkerQueriesSelectByRoomQueryExecute1(
  private val `query`: ReadMarkerQueriesSelectByRoomQuery,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    // Index 0 is the only placeholder; executeQuery is told to expect exactly one parameter.
    executeQuery.bindString(0, `query`.room_id)
  }
}
