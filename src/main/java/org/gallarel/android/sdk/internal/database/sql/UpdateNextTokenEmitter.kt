/*
 * Every invocation reports the single string "chunk" through emit, once.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateNextTokenEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("chunk")
  }
}
