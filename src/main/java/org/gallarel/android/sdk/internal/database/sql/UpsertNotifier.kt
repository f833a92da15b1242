package org.gallarel.android.sdk.internal.database.sql

/**
 * Emits "filter", not "event" as the update notifiers here do.
 */
internal object UpsertNotifier : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("filter")
  }
}
