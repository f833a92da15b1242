/*
 * Invoking this calls emit exactly once with the fixed string "chunk".
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateLastForwardEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("chunk")
  }
}
