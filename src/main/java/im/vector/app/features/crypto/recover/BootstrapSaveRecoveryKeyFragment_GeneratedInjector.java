package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapSaveRecoveryKeyFragment casts to it on
 * attach.
 */
public interface BootstrapSaveRecoveryKeyFragment_GeneratedInjector {
}
