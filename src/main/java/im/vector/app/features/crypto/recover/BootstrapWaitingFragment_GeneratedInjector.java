package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapWaitingFragment casts to it on
 * attach.
 */
public interface BootstrapWaitingFragment_GeneratedInjector {
}
