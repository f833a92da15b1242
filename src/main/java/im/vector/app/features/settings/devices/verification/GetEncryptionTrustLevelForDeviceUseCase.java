package im.vector.app.features.settings.devices.verification;

import io.noties.markwon.BlockHandlerDef;

public final class GetEncryptionTrustLevelForDeviceUseCase {
    public GetEncryptionTrustLevelForDeviceUseCase(BlockHandlerDef computeDeviceGlobalTrustLevelUseCase, BlockHandlerDef computeDeviceLocalTrustLevelUseCase) {
    }
}
