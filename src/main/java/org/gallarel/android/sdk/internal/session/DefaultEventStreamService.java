/*
 * Wraps a single StreamEventsManager, which the constructor rejects with an exception if null, and
 * exposes it as a public final field.
 */
package org.gallarel.android.sdk.internal.session;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultEventStreamService {
    public final StreamEventsManager streamEventsManager;

    public DefaultEventStreamService(StreamEventsManager streamEventsManager) {
        super();
        Intrinsics.checkNotNullParameter(streamEventsManager, "streamEventsManager");
        this.streamEventsManager = streamEventsManager;
    }
}
