/*
 * Turns each emitted Crypto_room row into a Boolean that is true only when
 * blacklist_unverified_devices is 1; a null row yields false.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector

class BlockUnverifiedDevicesFlowCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val bl: Boolean = (value as Crypto_room?)?.blacklist_unverified_devices == 1L
        downstream.emit(bl)
    }
}
