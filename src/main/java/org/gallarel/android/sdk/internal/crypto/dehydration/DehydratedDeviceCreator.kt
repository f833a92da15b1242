package org.gallarel.android.sdk.internal.crypto.dehydration

import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/** Makes a new dehydrated device for the user, its keys signed with the user's self-signing key. */
internal class DehydratedDeviceCreator(
        private val userId: String,
        private val crossSigningOlm: CrossSigningOlm,
        private val cryptoStore: IMXCryptoStore
)
