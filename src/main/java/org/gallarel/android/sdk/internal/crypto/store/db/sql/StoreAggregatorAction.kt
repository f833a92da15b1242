/*
 * Builds a transaction body that writes the aggregator's pending per-room settings into the room
 * store. It writes every share-history flag first, then every encrypt-for-invited-members flag,
 * with one store call per map entry.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.internal.crypto.store.db.CryptoStoreAggregator

internal fun StoreAggregatorAction(cryptoStoreAggregator: CryptoStoreAggregator, store: SqlCryptoStore): (TransactionWithoutReturn) -> Unit = {
    cryptoStoreAggregator.setShouldShareHistoryData.entries.forEach { (roomId, value) ->
        store.roomStore.setShouldShareHistory(roomId, value )
    }
    cryptoStoreAggregator.setShouldEncryptForInvitedMembersData.entries.forEach { (roomId, value) ->
        store.roomStore.setShouldEncryptForInvitedMembers(roomId, value )
    }
}
