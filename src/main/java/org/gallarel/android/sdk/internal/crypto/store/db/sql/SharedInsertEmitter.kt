/*
 * Reports shared_session as the table an insert changed, matching its queries' listener key.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SharedInsertEmitter : ((String) -> Unit) -> Unit by {
    it("shared_session")
  }
