package im.vector.app.features.crypto.quads;

/**
 * Empty; the fragment component implements it, and Hilt_SharedSecuredStorageResetAllFragment casts to
 * it on attach.
 */
public interface SharedSecuredStorageResetAllFragment_GeneratedInjector {
}
