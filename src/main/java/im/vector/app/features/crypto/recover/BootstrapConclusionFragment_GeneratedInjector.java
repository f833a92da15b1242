package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapConclusionFragment casts to it on
 * attach.
 */
public interface BootstrapConclusionFragment_GeneratedInjector {
}
