package org.gallarel.android.sdk.internal.crypto

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * The crypto service as the session hands it out: the DefaultCryptoService, plus what the app
 * watches change (a user's devices).
 */
internal class AndroidCryptoService(
        private val cryptoService: DefaultCryptoService,
        private val cryptoStore: IMXCryptoStore
) : CryptoService by cryptoService {
    fun verificationService() = cryptoService.verificationService()

    fun getLiveCryptoDeviceInfo(userId: String): Flow<List<CryptoDeviceInfo>> = cryptoStore.getDeviceListFlow(userId)

    fun getLiveCryptoDeviceInfo(userIds: List<String>): Flow<List<CryptoDeviceInfo>> = cryptoStore.getDeviceListFlow(userIds)

    fun crossSigningService() = cryptoService.crossSigningService()

    val roomKeysAdded get() = cryptoService.roomKeysAdded
}
