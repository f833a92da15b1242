package org.gallarel.android.sdk.internal.database.sql

/**
 * Passes the seven values to User_presence by name, in the same order as the selected columns.
 */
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
    user_id = p1,
    last_active_ago = p2,
    status_message = p3,
    is_currently_active = p4,
    avatar_url = p5,
    display_name = p6,
    presence_str = p7
  )
}
