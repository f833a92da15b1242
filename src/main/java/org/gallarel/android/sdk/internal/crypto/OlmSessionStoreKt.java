/*
 * Holds a single shared logger tag, named OlmSessionStore under the crypto category.
 */
package org.gallarel.android.sdk.internal.crypto;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$CRYPTO;

public abstract class OlmSessionStoreKt {
    public static final LoggerTag loggerTag = new LoggerTag("OlmSessionStore", LoggerTag$CRYPTO.INSTANCE);
}
