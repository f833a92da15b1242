package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapEnterPassphraseFragment casts to it on
 * attach.
 */
public interface BootstrapEnterPassphraseFragment_GeneratedInjector {
}
