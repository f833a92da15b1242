package im.vector.app.features.crypto.recover;

/**
 * Empty; the fragment component implements it, and Hilt_BootstrapBottomSheet casts to it on
 * attach.
 */
public interface BootstrapBottomSheet_GeneratedInjector {
}
