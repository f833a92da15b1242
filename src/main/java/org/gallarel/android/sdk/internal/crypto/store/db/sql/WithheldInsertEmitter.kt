package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Reports withheld_session as the changed table, the key its select queries listen on.
 */
internal object WithheldInsertEmitter : ((String) -> Unit) -> Unit by {
    it("withheld_session")
  }
