package org.gallarel.android.sdk.api

import okhttp3.Interceptor
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig
import org.gallarel.android.sdk.api.provider.CustomEventTypesProvider
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider

/** How the app sets up the SDK, given once to [Matrix]. */
data class MatrixConfiguration(
        /** Goes into the user agent of every request. */
        @JvmField val applicationName: String,
        /** Base of the permalinks the SDK builds; null for the public default. */
        @JvmField val permalinkBaseUrl: String?,
        /** Names rooms that have none. */
        @JvmField val roomDisplayNameFallbackProvider: RoomDisplayNameFallbackProvider,
        /** Whether threads are on until the user changes it (see the lightweight settings). */
        @JvmField val threadMessagesEnabledDefault: Boolean,
        /** Added to every HTTP client the SDK builds, in this order. */
        @JvmField val okHttpInterceptors: List<Interceptor>,
        @JvmField val syncConfig: SyncConfig,
        @JvmField val customEventTypesProvider: CustomEventTypesProvider?,
) {
    /** How end-to-end encryption behaves where the protocol leaves a choice. */
    @JvmField val cryptoConfig: MXCryptoConfig = MXCryptoConfig()
}
