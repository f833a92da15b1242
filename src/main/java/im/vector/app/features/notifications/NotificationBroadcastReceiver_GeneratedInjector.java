/*
 * An interface with one method that takes a NotificationBroadcastReceiver.
 */
package im.vector.app.features.notifications;

public interface NotificationBroadcastReceiver_GeneratedInjector {
    void injectNotificationBroadcastReceiver(NotificationBroadcastReceiver receiver);
}
