/*
 * Marks a batch of inbound Megolm sessions as backed up when run as a SQLDelight transaction body.
 * For each wrapper it reads the session id, builds the entity primary key from that id and the
 * sender key, and flags that row through the store's megolm store.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.store.db.model.OlmInboundGroupSessionEntity
import org.gallarel.android.sdk.internal.crypto.store.db.model.createPrimaryKey
import timber.log.Timber

internal class MarkBackupDoneAction(private val olmInboundGroupSessionWrappers: List<MXInboundMegolmSessionWrapper>,
                           private val store: SqlCryptoStore) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        olmInboundGroupSessionWrappers.forEach {
            // A session whose identifier throws is logged and skipped, so one bad session does not
            // stop the rest of the batch from being marked.
            val sessionId = try {
                it.session.sessionIdentifier()
            } catch (e: Throwable) {
                Timber.e(e, "markBackupDone sessionIdentifier")
                null
            }
            // Sessions are handled in list order, and an empty list makes no writes.
            sessionId?.let { key ->
                store.megolmStore.setBackedUp(
                        OlmInboundGroupSessionEntity.createPrimaryKey(
                                key,
                                it.sessionData.senderKey
                        )
                )
            }
        }
    }
}
