package org.gallarel.android.sdk.internal.crypto.dehydration

import dagger.Lazy
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler

/**
 * The session's dehydrated device: the creator makes one and the rehydrator takes one over. The
 * secret storage that keeps the device's key is handed in lazily, as are account data and crypto.
 */
internal class DefaultDehydratedDeviceService(
        private val dehydratedDeviceApi: DehydratedDeviceApi,
        private val globalErrorHandler: GlobalErrorHandler,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val sharedSecretStorageService: Lazy<*>,
        private val sessionAccountDataService: Lazy<SessionAccountDataService>,
        private val cryptoService: Lazy<CryptoService>,
        private val creator: DehydratedDeviceCreator,
        private val rehydrator: DehydratedDeviceRehydrator
)
