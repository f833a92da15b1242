/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package im.vector.app.features.location;

public interface LocationSharingFragment_GeneratedInjector {
}
