package org.gallarel.android.sdk.internal.platform;

import androidx.multidex.ZipUtil;

import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;

/**
 * Only holds the SecretStoringUtils instance passed in.
 */
public final class KeystoreSecureStorage {
    public final SecretStoringUtils secretStoringUtils;

    public KeystoreSecureStorage(SecretStoringUtils secretStoringUtils) {
        ZipUtil.checkNotNullParameter(secretStoringUtils, "secretStoringUtils");
        this.secretStoringUtils = secretStoringUtils;
    }
}
