package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Reports withheld_session as the table an update changed, the same key its selects register
 * under.
 */
internal object WithheldUpdateEmitter : ((String) -> Unit) -> Unit by {
    it("withheld_session")
  }
