/*
 * Passes the single key "event" to the given emit callback once on each call.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateEchoByEventIdNotifier : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("event")
  }
}
