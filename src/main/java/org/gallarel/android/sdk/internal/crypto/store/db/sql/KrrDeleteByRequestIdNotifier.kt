/*
 * Emits key_request_reply, the name that KrrSelectByRequestIdQuery listeners register under.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object KrrDeleteByRequestIdNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>): Unit {
    emit("key_request_reply")
  }
}
