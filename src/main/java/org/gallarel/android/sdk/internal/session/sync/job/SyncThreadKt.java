/*
 * Holds one static logger tag named "SyncThread" whose parent is the sync tag, created when the
 * class loads.
 */
package org.gallarel.android.sdk.internal.session.sync.job;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$SYNC;

public abstract class SyncThreadKt {

    public static final LoggerTag loggerTag = new LoggerTag("SyncThread", LoggerTag$SYNC.INSTANCE);
}
