/*
 * Emits outgoing_key_request, which reaches listeners registered on that name.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object OkrUpdateStateNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>): Unit {
    emit("outgoing_key_request")
  }
}
