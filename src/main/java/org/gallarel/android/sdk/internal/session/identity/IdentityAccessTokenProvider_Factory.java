package org.gallarel.android.sdk.internal.session.identity;

import dagger.internal.Provider;
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore;

/** Makes the provider of the session's identity server token over the identity store. */
public final class IdentityAccessTokenProvider_Factory implements Provider {
    public final javax.inject.Provider identityStoreProvider;

    public IdentityAccessTokenProvider_Factory(javax.inject.Provider identityStoreProvider) {
        this.identityStoreProvider = identityStoreProvider;
    }

    @Override
    public final Object get() {
        return new IdentityAccessTokenProvider((SqlIdentityStore) identityStoreProvider.get());
    }
}
