/*
 * On each invocation, passes the string "chunk" to emit exactly once.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function1

internal object InsertNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>) {
    emit("chunk")
  }
}
