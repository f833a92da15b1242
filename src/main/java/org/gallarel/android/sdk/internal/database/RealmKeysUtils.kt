package org.gallarel.android.sdk.internal.database

import org.gallarel.android.sdk.internal.platform.KeystoreSecureStorage
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory

/** The keys of the session's databases, in the app's preferences behind the key store, which a session's cleanup drops. */
internal class RealmKeysUtils(
        private val keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory,
        private val secureStorage: KeystoreSecureStorage,
)
