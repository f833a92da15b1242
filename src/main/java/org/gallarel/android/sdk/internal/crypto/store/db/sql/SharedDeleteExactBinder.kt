/*
 * Writes the six key values of a shared_session row into a prepared statement, binding each to a
 * zero-based placeholder index in the order room, session, algorithm, user, device, identity key.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SharedDeleteExactBinder(
  private val room_id: String?,
  private val session_id: String?,
  private val algorithm: String?,
  private val user_id: String?,
  private val device_id: String?,
  private val device_identity_key: String?,
) : (SqlPreparedStatement) -> Unit by {
    it.bindString(0, room_id)
    it.bindString(1, session_id)
    it.bindString(2, algorithm)
    it.bindString(3, user_id)
    it.bindString(4, device_id)
    it.bindString(5, device_identity_key)
  }
