/*
 * Defines one static logger tag, named MXMegolmDecryption and placed under the crypto tag
 * category.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.megolm;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$CRYPTO;

public abstract class MXMegolmDecryptionKt {

    public static final LoggerTag loggerTag = new LoggerTag("MXMegolmDecryption", LoggerTag$CRYPTO.INSTANCE);
}
