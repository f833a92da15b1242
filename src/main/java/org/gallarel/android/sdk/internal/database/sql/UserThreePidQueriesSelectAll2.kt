/*
 * Builds a User_three_pid, reordering the arguments so p4 and p5 come before p2 and p3; a null p1
 * throws.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UserThreePidQueriesSelectAll2 : Function5<Long?, String, String, Long, Long,
    User_three_pid> {
  override fun invoke(
    p1: Long?,
    p2: String,
    p3: String,
    p4: Long,
    p5: Long,
  ): User_three_pid = User_three_pid(
    p1!!,
    p4,
    p5,
    p2,
    p3
  )
}
