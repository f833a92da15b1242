/*
 * Turns each emitted list of last-seen device rows into DeviceInfo objects, one per row in the
 * same order, and forwards that list. The first DeviceInfo argument is always passed as null.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo

internal class MyDevicesInfoFlowCollector(private val collector: FlowCollector<List<DeviceInfo>>,
                                 private val store: SqlCryptoStore) : FlowCollector<List<My_device_last_seen_info>> {
    override suspend fun emit(value: List<My_device_last_seen_info>) {
        collector.emit(value.map {
            DeviceInfo(null, it.device_id, it.display_name, it.last_seen_ts, it.last_seen_ip, it.last_seen_user_agent)
        })
    }
}
