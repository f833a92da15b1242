package im.vector.app.features.settings.devices.verification;

import im.vector.app.core.di.BlockHandlerDef;

public final class GetEncryptionTrustLevelForDeviceUseCase {
    public GetEncryptionTrustLevelForDeviceUseCase(BlockHandlerDef computeDeviceGlobalTrustLevelUseCase, BlockHandlerDef computeDeviceLocalTrustLevelUseCase) {
    }
}
