/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package im.vector.app.features.settings.notifications.advanced;

public interface VectorSettingsAdvancedNotificationPreferenceFragment_GeneratedInjector {
}
