package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Wraps one nullable request id in an OkrSelectRequestIdsByState, in the shape
 * OkrSelectRequestIdsByStateRowMapper's mapper takes.
 */
internal object OkrSelectRequestIdsByStateCreator : Function1<String?, OkrSelectRequestIdsByState> {
  public override fun invoke(request_id: String?): OkrSelectRequestIdsByState =
      OkrSelectRequestIdsByState(
    request_id
  )
}
