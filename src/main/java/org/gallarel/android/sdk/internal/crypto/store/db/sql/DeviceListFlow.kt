/*
 * A Flow that, when collected, collects the upstream flow through one of three collectors chosen
 * by classId: 0 and 1 map device rows to device models, any other value goes to
 * MyDevicesInfoFlowCollector.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceListFlow(
    val thisUnsafeTransform: Flow<*>,
    val store: SqlCryptoStore,
    val classId: Int
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> thisUnsafeTransform.collect(DeviceListFlowCollector(collector, store))
            // The unchecked cast lets the typed List<Device_info> collector be passed where a
            // FlowCollector<Any?> is expected.
            1 -> thisUnsafeTransform.collect(DeviceListFlowMap2Collector(collector, store) as FlowCollector<Any?>)
            else -> thisUnsafeTransform.collect(MyDevicesInfoFlowCollector(collector, store) as FlowCollector<Any?>)
        }
    }
}
