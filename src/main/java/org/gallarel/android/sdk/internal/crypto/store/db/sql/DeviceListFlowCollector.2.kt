package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.db.model.CryptoMapper

/**
 * Each emitted list of rows becomes a list of CryptoDeviceInfo of the same size and order, via the
 * entity mapper.
 */
class DeviceListFlowCollector(private val collector: FlowCollector<List<CryptoDeviceInfo?>>,
                              private val store: SqlCryptoStore) : FlowCollector<List<Device_info>> {
    override suspend fun emit(value: List<Device_info>) {
        collector.emit(value.map { CryptoMapper.mapToModel(DeviceSqlStore.toEntity(it)) })
    }
}
