/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package im.vector.app.features.location.live.map;

public interface LiveLocationMapViewFragment_GeneratedInjector {
}
