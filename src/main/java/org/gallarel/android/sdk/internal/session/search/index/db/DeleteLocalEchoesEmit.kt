/*
 * Emits indexed_event, the same table name that the event delete and insert emitters pass.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

internal object DeleteLocalEchoesEmit : ((String) -> Unit) -> Unit {
  public override fun invoke(emit: (String) -> Unit) {
    emit("indexed_event")
  }
}
