package org.gallarel.android.sdk.internal.crypto.store.db.sql

// Names the table changed by an upsert so its queries get notified.
internal object UpsertTableNotifier : ((String) -> Unit) -> Unit {
  override operator fun invoke(emit: (String) -> Unit) {
    // This must match the name the olm_session queries listen on.
    emit.invoke("olm_session")
  }
}
