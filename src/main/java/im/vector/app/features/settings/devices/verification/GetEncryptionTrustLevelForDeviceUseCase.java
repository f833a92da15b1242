/*
 * Declares a final use-case class whose only member is a constructor taking two SimpleUseCase
 * arguments.
 */
package im.vector.app.features.settings.devices.verification;

import im.vector.app.core.di.SimpleUseCase;

public final class GetEncryptionTrustLevelForDeviceUseCase {
    public GetEncryptionTrustLevelForDeviceUseCase(SimpleUseCase computeDeviceGlobalTrustLevelUseCase, SimpleUseCase computeDeviceLocalTrustLevelUseCase) {
    }
}
