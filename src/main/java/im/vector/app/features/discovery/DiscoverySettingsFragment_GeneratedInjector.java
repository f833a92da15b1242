/*
 * An empty interface: it declares nothing, so it serves only as a type.
 */
package im.vector.app.features.discovery;

public interface DiscoverySettingsFragment_GeneratedInjector {
}
