package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import org.gallarel.android.sdk.internal.crypto.DeviceListManager

/** Holds room keys forwarded without a request until their sender's devices are known. */
internal class UnRequestedForwardManager(private val deviceListManager: DeviceListManager)
