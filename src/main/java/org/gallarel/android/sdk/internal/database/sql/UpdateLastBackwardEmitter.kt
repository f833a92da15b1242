/*
 * Each call passes the fixed string "chunk" to the given emit callback once.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateLastBackwardEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("chunk")
  }
}
