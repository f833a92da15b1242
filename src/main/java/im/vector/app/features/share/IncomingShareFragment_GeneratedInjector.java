/*
 * An empty interface with no methods, so implementing it requires nothing.
 */
package im.vector.app.features.share;

public interface IncomingShareFragment_GeneratedInjector {
}
