/*
 * Calls emit once per invocation with the constant "chunk".
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdatePrevTokenEmitter : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("chunk")
  }
}
