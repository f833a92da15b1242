package org.gallarel.android.sdk.internal.crypto.verification

import dagger.Lazy
import org.gallarel.android.sdk.internal.crypto.DefaultCryptoService

/**
 * Once a verification with another device of the user is done, the crypto service gives that
 * device the room keys it asked for while it was not verified yet.
 */
internal class SelfVerificationListener(
        private val cryptoService: Lazy<DefaultCryptoService>,
        verificationService: DefaultVerificationService
) : DefaultVerificationService.Listener {
    init {
        verificationService.addListener(this)
    }

    override fun verificationRequestUpdated(request: PendingVerificationRequest) {
        val otherDeviceId = request.otherDeviceId ?: return
        if (request.state == PendingVerificationRequest.State.DONE) cryptoService.get().onOwnDeviceVerified(request.otherUserId, otherDeviceId)
    }
}
