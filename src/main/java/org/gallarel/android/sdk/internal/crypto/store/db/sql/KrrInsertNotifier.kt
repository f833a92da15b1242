/*
 * Emits key_request_reply, which reaches listeners that KrrSelectByRequestIdQuery registers on
 * that name.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object KrrInsertNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>): Unit {
    emit("key_request_reply")
  }
}
