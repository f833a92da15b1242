/*
 * Wraps the nullable session_id of the newest session into a SelectLastUsedByDeviceKey value.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SelectLastUsedByDeviceKeyFactory : (String?) -> SelectLastUsedByDeviceKey {
  override operator fun invoke(session_id: String?) = SelectLastUsedByDeviceKey(
      session_id
  )
}
