/*
 * Binds six withheld_session values to placeholders 0 to 5 in the order room, algorithm, session,
 * sender key, code, reason. Each index must match its placeholder's position in the paired
 * statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class WithheldInsertBinder(
  private val room_id: String?,
  private val algorithm: String?,
  private val session_id: String?,
  private val sender_key: String?,
  private val code_string: String?,
  private val reason: String?,
) : (SqlPreparedStatement) -> Unit by {
    it.bindString(0, room_id)
    it.bindString(1, algorithm)
    it.bindString(2, session_id)
    it.bindString(3, sender_key)
    it.bindString(4, code_string)
    it.bindString(5, reason)
  }
