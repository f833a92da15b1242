/*
 * Passes the single table name mention_hit to the given emit callback.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

internal object InsertMentionHitEmit : ((String) -> Unit) -> Unit {
  public override fun invoke(emit: (String) -> Unit) {
    emit("mention_hit")
  }
}
