/*
 * Names shared_session as the changed table, the same key its select queries register listeners
 * under.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object SharedDeleteExactEmitter : ((String) -> Unit) -> Unit by {
    it("shared_session")
  }
