/*
 * Defines the logger tag named SlidingSyncTask, built with the SYNC tag instance, for sliding-sync
 * log output.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$SYNC;

public abstract class SlidingSyncTaskKt {
    public static final LoggerTag loggerTag = new LoggerTag("SlidingSyncTask", LoggerTag$SYNC.INSTANCE);
}
