package org.gallarel.android.sdk.internal.crypto.dehydration

/** Takes over the user's dehydrated device from the homeserver. */
internal class DehydratedDeviceRehydrator(
        private val userId: String,
        private val dehydratedDeviceApi: DehydratedDeviceApi
)
