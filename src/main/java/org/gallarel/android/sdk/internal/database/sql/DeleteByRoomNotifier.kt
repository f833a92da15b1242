/*
 * Calls the emit callback once with "chunk" on every invocation, ignoring any other state.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.Function1

internal object DeleteByRoomNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>) {
    emit("chunk")
  }
}
