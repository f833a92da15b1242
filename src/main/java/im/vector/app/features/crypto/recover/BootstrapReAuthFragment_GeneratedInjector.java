package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapReAuthFragment casts to it on
 * attach.
 */
public interface BootstrapReAuthFragment_GeneratedInjector {
}
