/*
 * Replaces the stored last-seen records of the own account's devices with the given list. It runs
 * as one SQLDelight transaction, so the wipe and the reinsert are committed together.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.internal.crypto.store.db.model.MyDeviceLastSeenInfoEntity

internal class SaveMyDevicesInfoTransaction(private val store: DeviceSqlStore, private val entities: List<MyDeviceLastSeenInfoEntity>) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Clearing the table first means any device missing from the new list disappears.
        store.queries.myDeviceDeleteAll()
        entities.forEach {
            val deviceId = it.deviceId
            // Entries without a device id are skipped, so they end up absent from the table.
            if (deviceId != null) {
                with(it) {
                    store.queries.myDeviceUpsert(
                        device_id = deviceId,
                        display_name = displayName,
                        last_seen_ts = lastSeenTs,
                        last_seen_ip = lastSeenIp,
                        last_seen_user_agent = lastSeenUserAgent
                    )
                }
            }
        }
    }
}
