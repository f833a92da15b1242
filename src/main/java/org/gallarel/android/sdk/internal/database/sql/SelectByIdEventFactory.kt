/*
 * Builds an Event from 25 positional values that follow the column layout SelectByIdCursorMapper
 * reads, so it can serve as that mapper. Each argument is cast to the type the Event constructor
 * expects, and the casts are nullable only where the cursor side also allows null.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

internal object SelectByIdEventFactory : FunctionN<Event> {
  /**
   * Reports 25, the same count that invoke requires.
   */
  override val arity: Int
    get() = 25

  override fun invoke(vararg args: Any?): Event {
    // A wrong argument count fails here with IllegalArgumentException, before any cast runs.
    require(args.size == 25) { "Expected 25 arguments" }
    return Event(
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
        args[24] as kotlin.String?
    )
  }
}
