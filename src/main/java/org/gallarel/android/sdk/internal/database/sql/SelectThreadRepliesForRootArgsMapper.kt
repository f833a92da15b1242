/*
 * Packs a required event id and an optional decryption result JSON, in that order, into a
 * SelectThreadRepliesForRoot value.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectThreadRepliesForRootArgsMapper :
    Function2<String, String?, SelectThreadRepliesForRoot> {
  override fun invoke(event_id: String, decryption_result_json: String?):
      SelectThreadRepliesForRoot = SelectThreadRepliesForRoot(event_id, decryption_result_json)
}
