package org.gallarel.android.sdk.internal.crypto.verification

import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * Picks out of the to-device messages the verification messages meant for this device (not the
 * ones it sent itself) and hands them to the verification service.
 */
internal class VerificationMessageProcessor(
        private val verificationService: DefaultVerificationService,
        private val userId: String,
        private val deviceId: String
) {
    fun shouldProcess(event: Event): Boolean {
        if (event.type?.startsWith(VERIFICATION_EVENT_PREFIX) != true) return false
        return !(event.senderId == userId && event.content?.get("from_device") == deviceId)
    }

    suspend fun process(event: Event) {
        if (shouldProcess(event)) verificationService.onToDeviceEvent(event)
    }

    companion object {
        const val VERIFICATION_EVENT_PREFIX = "m.key.verification."
    }
}
