/*
 * Calls emit exactly once, with the single key "event".
 */
package org.gallarel.android.sdk.internal.database.sql

internal object UpdateDecryptionResultByEventIdListener : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit.invoke("event")
  }
}
