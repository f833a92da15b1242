/*
 * Builds a SelectByIdsForTimeline from the 26 positional values that
 * SelectByIdsForTimelineCursorMapper produces. The first 25 casts follow the same layout as the
 * Event factories and the last adds a non-null Long, so the two types stay in step only while both
 * lists keep the same order.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

internal object SelectByIdsForTimelineFactory : FunctionN<SelectByIdsForTimeline> {
  override val arity: Int
    get() = 26

  override fun invoke(vararg args: Any?): SelectByIdsForTimeline {
    // Passing a 25-value Event row fails here with IllegalArgumentException.
    require(args.size == 26) { "Expected 26 arguments" }
    return SelectByIdsForTimeline(
        args[0] as kotlin.Long,
        args[1] as kotlin.String,
        args[2] as kotlin.String,
        args[3] as kotlin.String,
        args[4] as kotlin.String?,
        args[5] as kotlin.String?,
        args[6] as kotlin.Long,
        args[7] as kotlin.String?,
        args[8] as kotlin.Long?,
        args[9] as kotlin.String?,
        args[10] as kotlin.String?,
        args[11] as kotlin.Long?,
        args[12] as kotlin.String?,
        args[13] as kotlin.String?,
        args[14] as kotlin.String?,
        args[15] as kotlin.Long?,
        args[16] as kotlin.Long,
        args[17] as kotlin.String?,
        args[18] as kotlin.Long,
        args[19] as kotlin.Long?,
        args[20] as kotlin.Long?,
        args[21] as kotlin.String,
        args[22] as kotlin.String,
        args[23] as kotlin.String?,
        args[24] as kotlin.String?,
        args[25] as kotlin.Long
    )
  }
}
