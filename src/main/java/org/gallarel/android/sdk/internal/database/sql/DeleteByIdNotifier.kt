/*
 * Each invocation hands the string "chunk" to the emit callback exactly once.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function1

internal object DeleteByIdNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>) {
    emit("chunk")
  }
}
