/*
 * Three-state notification status; `getEntries` returns an EnumEntries list built once from
 * `values()`, in declaration order.
 */
package im.vector.app.features.settings.devices.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationsStatus {
    ENABLED,
    DISABLED,
    NOT_SUPPORTED;

    private static final EnumEntries<NotificationsStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationsStatus> getEntries() {
        return ENTRIES;
    }
}
