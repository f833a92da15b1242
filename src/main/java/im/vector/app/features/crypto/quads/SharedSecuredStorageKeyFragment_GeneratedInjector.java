package im.vector.app.features.crypto.quads;

/**
 * Empty; the fragment component implements it, and Hilt_SharedSecuredStorageKeyFragment casts to
 * it on attach.
 */
public interface SharedSecuredStorageKeyFragment_GeneratedInjector {
}
