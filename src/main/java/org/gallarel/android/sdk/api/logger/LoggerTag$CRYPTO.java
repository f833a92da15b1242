package org.gallarel.android.sdk.api.logger;

/**
 * The parent tag of the crypto logs.
 */
public final class LoggerTag$CRYPTO extends LoggerTag {
    public static final LoggerTag$CRYPTO INSTANCE = new LoggerTag$CRYPTO();

    private LoggerTag$CRYPTO() {
        super("CRYPTO", null);
    }
}
