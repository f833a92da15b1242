/*
 * Passes the single table name indexed_event to the given emit callback.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

internal object InsertEventEmit : ((String) -> Unit) -> Unit {
  public override fun invoke(emit: (String) -> Unit) {
    emit("indexed_event")
  }
}
