package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Wraps one nullable request id in an OkrSelectRequestIdsOlderThan, in the shape
 * OkrSelectRequestIdsOlderThanRowMapper's mapper takes.
 */
internal object OkrSelectRequestIdsOlderThanCreator :
    Function1<String?, OkrSelectRequestIdsOlderThan> {
  public override fun invoke(request_id: String?): OkrSelectRequestIdsOlderThan =
      OkrSelectRequestIdsOlderThan(
    request_id
  )
}
