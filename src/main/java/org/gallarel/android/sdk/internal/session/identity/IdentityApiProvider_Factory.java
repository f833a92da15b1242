/*
 * Builds a new IdentityApiProvider on every get() call; it needs no dependencies.
 */
package org.gallarel.android.sdk.internal.session.identity;

import dagger.internal.Provider;

public final class IdentityApiProvider_Factory implements Provider {
    @Override
    public final Object get() {
        return new IdentityApiProvider();
    }
}
