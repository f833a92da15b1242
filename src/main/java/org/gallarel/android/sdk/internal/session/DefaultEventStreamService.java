package org.gallarel.android.sdk.internal.session;

import androidx.multidex.ZipUtil;

/**
 * Holds only the stream events manager. The constructor checks for a null manager before setting
 * the field.
 */
public final class DefaultEventStreamService {
    public final StreamEventsManager streamEventsManager;

    public DefaultEventStreamService(StreamEventsManager streamEventsManager) {
        super();
        ZipUtil.checkNotNullParameter(streamEventsManager, "streamEventsManager");
        this.streamEventsManager = streamEventsManager;
    }
}
