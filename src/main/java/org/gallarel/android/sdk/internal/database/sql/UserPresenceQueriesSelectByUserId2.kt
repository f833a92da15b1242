/*
 * Builds a User_presence row from seven column values, passing them to its constructor in the same
 * order they arrive.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UserPresenceQueriesSelectByUserId2 : Function7<String, Long?, String?, Long?,
    String?, String?, String, User_presence> {
  override fun invoke(
    p1: String,
    p2: Long?,
    p3: String?,
    p4: Long?,
    p5: String?,
    p6: String?,
    p7: String,
  ): User_presence = User_presence(
    p1,
    p2,
    p3,
    p4,
    p5,
    p6,
    p7
  )
}
