package org.gallarel.android.sdk.internal.platform;

import androidx.multidex.ZipUtil;

import java.io.InputStream;

import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;

/**
 * The device's secure storage: reads secrets back through the SecretStoringUtils instance passed in.
 */
public final class KeystoreSecureStorage {
    public final SecretStoringUtils secretStoringUtils;

    public KeystoreSecureStorage(SecretStoringUtils secretStoringUtils) {
        ZipUtil.checkNotNullParameter(secretStoringUtils, "secretStoringUtils");
        this.secretStoringUtils = secretStoringUtils;
    }

    public final <T> T loadSecureSecret(InputStream inputStream, String keyAlias) {
        return this.secretStoringUtils.loadSecureSecret(inputStream, keyAlias);
    }
}
