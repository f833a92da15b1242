/*
 * Converts each emitted Crypto_metadata row into a PrivateKeysInfo holding its master, self-signed
 * and user private keys, wrapped in Optional for the downstream collector.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.api.util.Optional

class CrossSigningPrivateKeysFlowCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(
            Optional(
                (value as Crypto_metadata?)?.let { entity ->
                    PrivateKeysInfo(
                        master = entity.x_sign_master_private_key,
                        selfSigned = entity.x_sign_self_signed_private_key,
                        user = entity.x_sign_user_private_key
                    )
                }
            )
        )
    }
}
