package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapSetupRecoveryKeyFragment casts to it on
 * attach.
 */
public interface BootstrapSetupRecoveryKeyFragment_GeneratedInjector {
}
