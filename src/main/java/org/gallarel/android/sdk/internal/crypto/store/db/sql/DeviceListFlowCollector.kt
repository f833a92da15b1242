/*
 * Both collectors turn each emitted list of Device_info rows into CryptoDeviceInfo models,
 * converting every row to an entity with the device store's toEntity extension and then mapping it
 * with CryptoMapper; the first takes untyped values, the second typed lists.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.db.model.CryptoMapper

internal class DeviceListFlowCollector(
    val downstream: FlowCollector<Any?>,
    val store: SqlCryptoStore
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Order and size are kept, so an empty list emits an empty list.
        downstream.emit((value as List<Device_info>).map { CryptoMapper.mapToModel(with(store.deviceStore) { it.toEntity() }) })
    }
}

internal class DeviceListFlowMap2Collector(private val collector: FlowCollector<List<CryptoDeviceInfo?>>,
                              private val store: SqlCryptoStore) : FlowCollector<List<Device_info>> {
    override suspend fun emit(value: List<Device_info>) {
        collector.emit(value.map { CryptoMapper.mapToModel(with(store.deviceStore) { it.toEntity() }) })
    }
}
