/*
 * Pass-through wrapper: both methods forward their arguments unchanged to SecretStoringUtils, so
 * stream format and key handling are decided there.
 */
package org.gallarel.android.sdk.internal.platform;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.io.OutputStream;

import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;

/**
 * The device's secure storage: keeps secrets and reads them back through the SecretStoringUtils
 * instance passed in.
 */
public final class KeystoreSecureStorage {
    public final SecretStoringUtils secretStoringUtils;

    public KeystoreSecureStorage(SecretStoringUtils secretStoringUtils) {
        Intrinsics.checkNotNullParameter(secretStoringUtils, "secretStoringUtils");
        this.secretStoringUtils = secretStoringUtils;
    }

    /**
     * T is inferred from the caller's target type; nothing here checks the loaded object against
     * it.
     */
    public final <T> T loadSecureSecret(InputStream inputStream, String keyAlias) {
        return this.secretStoringUtils.loadSecureSecret(inputStream, keyAlias);
    }

    public final void securelyStoreObject(Object any, String keyAlias, OutputStream output) {
        this.secretStoringUtils.securelyStoreObject(any, keyAlias, output);
    }
}
