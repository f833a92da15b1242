/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package im.vector.app.features.invite;

public interface VectorInviteView_GeneratedInjector {
}
