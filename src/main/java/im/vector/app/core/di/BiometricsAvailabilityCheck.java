package im.vector.app.core.di;

/**
 * The lock screen's check of what biometrics the device offers, over the context holder.
 */
public final class BiometricsAvailabilityCheck {
    public final ApplicationContextHolder contextHolder;

    public BiometricsAvailabilityCheck(ApplicationContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }
}
