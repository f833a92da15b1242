/*
 * An empty marker type that the fragment component is cast to before injection.
 */
package im.vector.app.features.settings.notifications.troubleshoot;

public interface VectorSettingsNotificationsTroubleshootFragment_GeneratedInjector {
}
