package im.vector.app.features.pin.lockscreen.biometrics;

import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration;

/**
 * Makes a {@link BiometricHelper} for a lock screen configuration.
 */
public interface BiometricHelper$BiometricHelperFactory {
    BiometricHelper create(LockScreenConfiguration lockScreenConfiguration);
}
