package org.gallarel.android.sdk.internal.crypto.store

import org.gallarel.android.sdk.api.session.crypto.crosssigning.UserIdentity
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo

/** Devices and cross-signing identities of several users, written to the store in one transaction. */
data class UserDataToStore(
    val userDevices: MutableMap<String, Map<String, CryptoDeviceInfo>> = mutableMapOf(),
    val userIdentities: MutableMap<String, UserIdentity> = mutableMapOf(),
)
