package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapErrorFragment casts to it on
 * attach.
 */
public interface BootstrapErrorFragment_GeneratedInjector {
}
