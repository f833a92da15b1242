/*
 * Empty interface with no members, so it declares no injection methods.
 */
package im.vector.app.features.crypto.quads;

public interface SharedSecureStorageActivity_GeneratedInjector {
}
