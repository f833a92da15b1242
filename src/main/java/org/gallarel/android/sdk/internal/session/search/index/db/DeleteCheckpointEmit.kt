/*
 * Passes the single table name crawler_checkpoint to the given emit callback.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

internal object DeleteCheckpointEmit : ((String) -> Unit) -> Unit {
  public override fun invoke(emit: (String) -> Unit) {
    emit("crawler_checkpoint")
  }
}
