/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package im.vector.app.features.settings.notifications;

public interface VectorSettingsNotificationFragment_GeneratedInjector {
}
