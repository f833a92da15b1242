/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package im.vector.app.features.settings.push;

public interface PushGatewaysFragment_GeneratedInjector {
}
