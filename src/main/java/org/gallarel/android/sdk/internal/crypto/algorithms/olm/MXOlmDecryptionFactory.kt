/*
 * Makes MXOlmDecryption instances, each sharing this factory's olm device and user id.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.olm

import org.gallarel.android.sdk.internal.crypto.MXOlmDevice

internal class MXOlmDecryptionFactory(
        private val olmDevice: MXOlmDevice,
        private val userId: String
) {
    fun create(): MXOlmDecryption = MXOlmDecryption(olmDevice, userId)
}
