/*
 * Holds one shared LoggerTag named SyncTask, built with the LoggerTag$SYNC instance.
 */
package org.gallarel.android.sdk.internal.session.sync;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$SYNC;

public abstract class SyncTaskKt {
    public static final LoggerTag loggerTag = new LoggerTag("SyncTask", LoggerTag$SYNC.INSTANCE);
}
