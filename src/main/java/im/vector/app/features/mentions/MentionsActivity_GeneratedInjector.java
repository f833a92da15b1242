/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package im.vector.app.features.mentions;

public interface MentionsActivity_GeneratedInjector {
}
