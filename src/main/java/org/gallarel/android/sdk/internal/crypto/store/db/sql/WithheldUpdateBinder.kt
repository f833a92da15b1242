/*
 * Binds sender_key, code_string and reason at indices 0 to 2, then room, session and algorithm at
 * 3 to 5. Each index must match its placeholder's position in the paired update.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class WithheldUpdateBinder(
  private val sender_key: String?,
  private val code_string: String?,
  private val reason: String?,
  private val room_id: String?,
  private val session_id: String?,
  private val algorithm: String?,
) : (SqlPreparedStatement) -> Unit by {
    it.bindString(0, sender_key)
    it.bindString(1, code_string)
    it.bindString(2, reason)
    it.bindString(3, room_id)
    it.bindString(4, session_id)
    it.bindString(5, algorithm)
  }
