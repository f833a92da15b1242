package org.gallarel.android.sdk.internal.network

import android.content.BroadcastReceiver
import android.content.Context

/**
 * Watches connectivity: from API 24 through the connectivity manager's callback, before that with
 * [receiver] on the connectivity broadcast.
 */
class FallbackNetworkCallbackStrategy(
        private val context: Context,
        private val receiver: BroadcastReceiver?,
) {
    constructor(context: Context) : this(context, null)
}
