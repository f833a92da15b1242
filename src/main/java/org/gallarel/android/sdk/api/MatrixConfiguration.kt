package org.gallarel.android.sdk.api

import com.google.android.exoplayer2.text.cea.CeaSubtitle
import io.noties.markwon.RegistryImpl
import okhttp3.Interceptor
import org.gallarel.android.sdk.api.crypto.MXCryptoConfig

/** How the app sets up the SDK, given once to [Matrix]. */
data class MatrixConfiguration(
        /** Goes into the user agent of every request. */
        @JvmField val applicationName: String,
        /** Base of the permalinks the SDK builds; null for the public default. */
        @JvmField val permalinkBaseUrl: String?,
        /** Names rooms that have none. */
        @JvmField val roomDisplayNameFallbackProvider: RegistryImpl,
        @JvmField val threadMessagesEnabledDefault: Boolean,
        /** Added to every HTTP client the SDK builds, in this order. */
        @JvmField val okHttpInterceptors: List<Interceptor>,
        @JvmField val syncConfig: SyncConfig,
        @JvmField val customEventTypesProvider: CeaSubtitle?,
) {
    @JvmField val cryptoConfig: MXCryptoConfig = MXCryptoConfig()
}
