package im.vector.app.features.discovery.change;

/**
 * Empty interface with no members; it serves only as a type.
 */
public interface SetIdentityServerFragment_GeneratedInjector {
}
