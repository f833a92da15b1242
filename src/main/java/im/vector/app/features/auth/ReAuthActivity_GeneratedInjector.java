/*
 * Marker interface with no members, used only to name and cast to.
 */
package im.vector.app.features.auth;

public interface ReAuthActivity_GeneratedInjector {
}
