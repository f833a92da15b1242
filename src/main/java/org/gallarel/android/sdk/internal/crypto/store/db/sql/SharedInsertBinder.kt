/*
 * Fills the seven placeholders of a shared_session insert, each at a zero-based index. Algorithm
 * comes before session_id here, unlike in the delete binder, so each index must follow its own
 * statement's placeholder order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SharedInsertBinder(
  private val room_id: String?,
  private val algorithm: String?,
  private val session_id: String?,
  private val user_id: String?,
  private val device_id: String?,
  private val device_identity_key: String?,
  private val chain_index: Long?,
) : (SqlPreparedStatement) -> Unit by {
    it.bindString(0, room_id)
    it.bindString(1, algorithm)
    it.bindString(2, session_id)
    it.bindString(3, user_id)
    it.bindString(4, device_id)
    it.bindString(5, device_identity_key)
    /**
     * chain_index is the only numeric value, so it is the one bound with bindLong, at index 6.
     */
    it.bindLong(6, chain_index)
  }
