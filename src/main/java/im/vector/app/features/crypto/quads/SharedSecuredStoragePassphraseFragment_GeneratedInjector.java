package im.vector.app.features.crypto.quads;

/**
 * Empty; the fragment component implements it, and Hilt_SharedSecuredStoragePassphraseFragment casts to
 * it on attach.
 */
public interface SharedSecuredStoragePassphraseFragment_GeneratedInjector {
}
