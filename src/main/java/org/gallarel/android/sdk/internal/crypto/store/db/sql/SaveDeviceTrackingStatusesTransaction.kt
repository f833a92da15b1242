/*
 * Writes each user's device tracking status to that user's row with userUpsertTracking, one upsert
 * per map entry, all inside the single SQLDelight transaction that invokes it.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn

internal class SaveDeviceTrackingStatusesTransaction(
    private val statuses: Map<String, Int>,
    private val store: DeviceSqlStore
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(tx: TransactionWithoutReturn) {
        for ((userId, trackingStatus) in statuses.entries) {
            store.queries.userUpsertTracking(user_id = userId, device_tracking_status = trackingStatus)
        }
    }
}
