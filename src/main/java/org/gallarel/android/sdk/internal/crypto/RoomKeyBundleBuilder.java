package org.gallarel.android.sdk.internal.crypto;

import androidx.multidex.ZipUtil;

import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;

public final class RoomKeyBundleBuilder {
    public final IMXCryptoStore cryptoStore;
    public final String deviceId;

    /**
     * Only cryptoStore is checked; deviceId may be null.
     */
    public RoomKeyBundleBuilder(IMXCryptoStore cryptoStore, String deviceId) {
        ZipUtil.checkNotNullParameter(cryptoStore, "cryptoStore");
        this.cryptoStore = cryptoStore;
        this.deviceId = deviceId;
    }
}
