/*
 * Emits outgoing_key_request, so listeners registered on that table name hear of the write.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object OkrDeleteOlderThanNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>): Unit {
    emit("outgoing_key_request")
  }
}
