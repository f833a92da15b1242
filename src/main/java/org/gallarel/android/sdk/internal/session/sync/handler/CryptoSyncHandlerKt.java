/*
 * Holds a single shared logger tag for crypto sync handling, placed under the crypto tag category.
 */
package org.gallarel.android.sdk.internal.session.sync.handler;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$CRYPTO;

public abstract class CryptoSyncHandlerKt {
    public static final LoggerTag loggerTag = new LoggerTag("CryptoSyncHandler", LoggerTag$CRYPTO.INSTANCE);
}
