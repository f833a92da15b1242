package org.gallarel.android.sdk.internal.network

import org.gallarel.android.sdk.internal.util.DefaultBackgroundDetectionObserver

/**
 * The sync thread's view of connectivity: the platform's network callbacks, the app's foreground
 * state and a ping of the homeserver.
 */
internal class DefaultNetworkConnectivityChecker(
        @Suppress("unused") private val homeServerPinger: HomeServerPinger,
        @Suppress("unused") private val backgroundDetectionObserver: DefaultBackgroundDetectionObserver,
        @Suppress("unused") private val networkCallbackStrategy: FallbackNetworkCallbackStrategy,
)
