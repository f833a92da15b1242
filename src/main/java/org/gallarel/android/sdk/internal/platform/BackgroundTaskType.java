/*
 * Nine kinds of background task; getEntries returns the cached EnumEntries, which lists them in
 * declaration order, as values() does.
 */
package org.gallarel.android.sdk.internal.platform;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BackgroundTaskType {
    ADD_PUSHER,
    UPDATE_TRUST,
    UPDATE_USER,
    SYNC,
    DEACTIVATE_LIVE_LOCATION,
    SEND_EVENT,
    UPLOAD_CONTENT,
    UPLOAD_MEDIA_BYTES,
    MULTIPLE_EVENT_DISPATCHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    BackgroundTaskType() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
