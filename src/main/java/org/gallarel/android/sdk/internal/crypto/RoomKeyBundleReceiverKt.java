/*
 * Holds the logger tag for room key bundle receiving, nested under the crypto tag.
 */
package org.gallarel.android.sdk.internal.crypto;

import org.gallarel.android.sdk.api.logger.LoggerTag;
import org.gallarel.android.sdk.api.logger.LoggerTag$CRYPTO;

public abstract class RoomKeyBundleReceiverKt {
    public static final LoggerTag loggerTag = new LoggerTag("RoomKeyBundleReceiver", LoggerTag$CRYPTO.INSTANCE);
}
