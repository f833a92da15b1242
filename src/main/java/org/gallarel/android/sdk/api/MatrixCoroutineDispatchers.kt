package org.gallarel.android.sdk.api

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the SDK runs its work on. */
data class MatrixCoroutineDispatchers(
        @JvmField val io: CoroutineDispatcher,
        @JvmField val computation: CoroutineDispatcher,
        @JvmField val main: CoroutineDispatcher,
        /** The crypto thread: olm is not thread safe, so all crypto work goes through this one. */
        @JvmField val crypto: CoroutineDispatcher,
        /** One thread for device verification. */
        @JvmField val dmVerif: CoroutineDispatcher,
)
