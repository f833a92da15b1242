package org.gallarel.android.sdk.internal.crypto.repository;

import dagger.internal.Provider;

/** Makes the session's WarnOnUnknownDeviceRepository, which takes no dependency. */
public final class WarnOnUnknownDeviceRepository_Factory implements Provider {
    @Override
    public final Object get() {
        return new WarnOnUnknownDeviceRepository();
    }
}
