/*
 * Reads the active session's device id and the cross-signing service's initialized and verified
 * flags into a new CurrentSessionCrossSigningInfo on every call, caching nothing.
 */
package im.vector.app.features.settings.devices

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.settings.devices.verification.CurrentSessionCrossSigningInfo
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import javax.inject.Inject

/** This device's id and the account's cross-signing state, from the active session. */
class GetCurrentSessionCrossSigningInfoUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {
    fun execute(): CurrentSessionCrossSigningInfo {
        val session = activeSessionHolder.getActiveSession()
        // If the crypto service is not an AndroidCryptoService, this cast throws
        // ClassCastException.
        val crossSigning = (session.cryptoService() as AndroidCryptoService).crossSigningService()
        // The device id becomes "" when the session params have none.
        return CurrentSessionCrossSigningInfo(
                session.sessionParams.deviceId.orEmpty(),
                crossSigning.isCrossSigningInitialized(),
                crossSigning.isCrossSigningVerified(),
        )
    }
}
