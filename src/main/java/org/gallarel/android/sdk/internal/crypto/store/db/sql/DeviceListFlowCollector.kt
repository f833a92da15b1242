package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.internal.crypto.store.db.model.CryptoMapper

class DeviceListFlowCollector(
    val downstream: FlowCollector<Any?>,
    val store: SqlCryptoStore
) : FlowCollector<Any?> {
    /**
     * Each row is turned into its entity form first, because CryptoMapper builds the model from
     * the entity.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit((value as List<Device_info>).map { CryptoMapper.mapToModel(DeviceSqlStore.toEntity(it)) })
    }
}
