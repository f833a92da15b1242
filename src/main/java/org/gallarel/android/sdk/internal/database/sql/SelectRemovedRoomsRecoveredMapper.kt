/*
 * Turns the current cursor row into the Long in column 0. A cursor that is not a FrameworkCursor
 * fails the cast, and a null value throws at !!.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal object SelectRemovedRoomsRecoveredMapper : Function1<@ParameterName(name = "cursor") SqlCursor, Long> {
    override operator fun invoke(cursor: SqlCursor): Long = (cursor as FrameworkCursor).getLong(0)!!
}
