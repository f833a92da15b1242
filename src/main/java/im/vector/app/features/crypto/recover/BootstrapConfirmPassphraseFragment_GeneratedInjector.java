package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapConfirmPassphraseFragment casts to it on
 * attach.
 */
public interface BootstrapConfirmPassphraseFragment_GeneratedInjector {
}
