package im.vector.app.features.crypto.quads;

/**
 * Empty interface that the activity's component must implement; it declares no members.
 */
public interface SharedSecureStorageActivity_GeneratedInjector {
}
