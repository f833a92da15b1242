package org.gallarel.android.sdk.internal.session.contentscanner;

import dagger.internal.Provider;

/** Makes the content scanner service of a session without a scanner. */
public final class DisabledContentScannerService_Factory implements Provider {
    @Override
    public final Object get() {
        return new DisabledContentScannerService();
    }
}
