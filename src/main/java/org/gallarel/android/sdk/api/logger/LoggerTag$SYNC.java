package org.gallarel.android.sdk.api.logger;

/**
 * The parent tag of the sync logs.
 */
public final class LoggerTag$SYNC extends LoggerTag {
    public static final LoggerTag$SYNC INSTANCE = new LoggerTag$SYNC();

    private LoggerTag$SYNC() {
        super("SYNC", null);
    }
}
