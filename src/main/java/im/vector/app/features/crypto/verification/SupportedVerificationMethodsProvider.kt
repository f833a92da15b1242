package im.vector.app.features.crypto.verification

import im.vector.app.core.di.ApplicationContextHolder
import javax.inject.Inject

/**
 * The verification methods this device offers.
 */
class SupportedVerificationMethodsProvider @Inject constructor(
        private val contextHolder: ApplicationContextHolder,
)
