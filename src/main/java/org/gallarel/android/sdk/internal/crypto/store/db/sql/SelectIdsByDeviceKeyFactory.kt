/*
 * Wraps one nullable session_id into a SelectIdsByDeviceKey row value.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SelectIdsByDeviceKeyFactory : (String?) -> SelectIdsByDeviceKey {
  override operator fun invoke(session_id: String?) = SelectIdsByDeviceKey(
      session_id
  )
}
