/*
 * Emits outgoing_key_request, the name the Okr select queries register their listeners under.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object OkrDeleteByRequestIdNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>): Unit {
    emit("outgoing_key_request")
  }
}
